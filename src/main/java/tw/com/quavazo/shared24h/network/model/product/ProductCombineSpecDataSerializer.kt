/*
 * Encodes and decodes ProductCombineSpecData as a structure of nine elements in a fixed order:
 * Seq, Id, Name, Spec, Group, Pic, Qty, isPreOrder24h, PreOrdDate. The descriptor indices, the
 * childSerializers array, the when branches in deserialize and the writes in serialize must all
 * use the same index for each field. Otherwise values land in the wrong property. Pic is a nested
 * object handled by ProductCombinePicDataSerializer; the other fields are plain ints and strings.
 * Decoding accepts elements in any order, tracks each with one mask bit and fails unless all nine
 * appeared.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductCombineSpecDataSerializer: GeneratedSerializer<ProductCombineSpecData> {
    /**
     * The 9 passed here must equal the number of addElement calls below. Every element is
     * non-optional, which matches the all-bits check in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCombineSpecData", this, 9).apply {
        addElement("Seq", isOptional = false)
        addElement("Id", isOptional = false)
        addElement("Name", isOptional = false)
        addElement("Spec", isOptional = false)
        addElement("Group", isOptional = false)
        addElement("Pic", isOptional = false)
        addElement("Qty", isOptional = false)
        addElement("isPreOrder24h", isOptional = false)
        addElement("PreOrdDate", isOptional = false)
    }

    /**
     * Lists one serializer per element index, used to build the element descriptors. Index 5 is
     * the nested picture serializer; the others match each field's Int or String type.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        ProductCombinePicDataSerializer,
        IntSerializer,
        IntSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): ProductCombineSpecData {
        // Int fields start at 0 and reference fields at null. The mask, not these defaults, shows
        // whether a field was present.
        var seq = 0
        var id: String? = null
        var name: String? = null
        var spec: String? = null
        var group: String? = null
        var pic: ProductCombinePicData? = null
        var qty = 0
        var isPreOrder24h = 0
        var preOrdDate: String? = null
        // Bit n is set when element n is read, giving powers of two from 1 for Seq up to 256 for
        // PreOrdDate.
        var seen1 = 0
        var cursor = decoder.beginStructure(descriptor)
        loop@ while (true) {
            when (val index = cursor.decodeElementIndex(descriptor)) {
                0 -> {
                    seq = cursor.decodeIntElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    id = cursor.decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                2 -> {
                    name = cursor.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    spec = cursor.decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 8
                }
                4 -> {
                    group = cursor.decodeStringElement(descriptor, 4)
                    seen1 = seen1 or 16
                }
                5 -> {
                    // The current pic, null the first time, is passed as the previous value in
                    // case the Pic element repeats.
                    pic = cursor.decodeSerializableElement(descriptor, 5, ProductCombinePicDataSerializer, pic)
                    seen1 = seen1 or 32
                }
                6 -> {
                    qty = cursor.decodeIntElement(descriptor, 6)
                    seen1 = seen1 or 64
                }
                7 -> {
                    isPreOrder24h = cursor.decodeIntElement(descriptor, 7)
                    seen1 = seen1 or 128
                }
                8 -> {
                    preOrdDate = cursor.decodeStringElement(descriptor, 8)
                    seen1 = seen1 or 256
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        // Every element is required
        if (511 != (seen1 and 0x1ff)) {
            // 0x1ff is 511, the nine low bits. Example: input without Pic leaves seen1 at 511
            // minus 32, which is 479. That differs from 511, so the exception reports the missing
            // element.
            throwMissingFieldException(seen1, 511, descriptor)
        }
        // This line is reached only when all nine bits are set, so every nullable local was
        // assigned and the not-null assertions hold.
        return ProductCombineSpecData(seq, id!!, name!!, spec!!, group!!, pic!!, qty, isPreOrder24h, preOrdDate!!)
    }

    /**
     * Writes every element, always, in index order, so the output has all nine fields. Pic is
     * written through ProductCombinePicDataSerializer.
     */
    override fun serialize(encoder: Encoder, value: ProductCombineSpecData) {
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeIntElement(descriptor, 0, value.Seq)
        cursor.encodeStringElement(descriptor, 1, value.Id)
        cursor.encodeStringElement(descriptor, 2, value.Name)
        cursor.encodeStringElement(descriptor, 3, value.Spec)
        cursor.encodeStringElement(descriptor, 4, value.Group)
        cursor.encodeSerializableElement(descriptor, 5, ProductCombinePicDataSerializer, value.Pic)
        cursor.encodeIntElement(descriptor, 6, value.Qty)
        cursor.encodeIntElement(descriptor, 7, value.isPreOrder24h)
        cursor.encodeStringElement(descriptor, 8, value.PreOrdDate)
        cursor.endStructure(descriptor)
    }
}
