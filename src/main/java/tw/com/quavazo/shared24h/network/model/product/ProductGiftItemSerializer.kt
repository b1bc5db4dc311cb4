/*
 * Encodes and decodes ProductGiftItem as a structure of eight elements in the order Seq, Id, Name,
 * Spec, Group, Pic, Qty, Volume. The descriptor, childSerializers, the when branches and serialize
 * share these indices, so reordering one without the others sends values to the wrong field. Pic
 * is handled by the serializer returned from ProductGiftItemPicData.serializer(), and Volume by
 * ProductGiftItemVolumeDataSerializer. The other fields are ints and strings. Decoding takes
 * elements in any order, sets one mask bit for each and throws unless all eight arrived.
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
object ProductGiftItemSerializer: GeneratedSerializer<ProductGiftItem> {
    /**
     * The eight addElement calls match the count of 8. All are required, which is what the 0xff
     * check enforces.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductGiftItem", this, 8).apply {
        addElement("Seq", isOptional = false)
        addElement("Id", isOptional = false)
        addElement("Name", isOptional = false)
        addElement("Spec", isOptional = false)
        addElement("Group", isOptional = false)
        addElement("Pic", isOptional = false)
        addElement("Qty", isOptional = false)
        addElement("Volume", isOptional = false)
    }

    /**
     * Lists one serializer per element index, used for the element descriptors. Indices 5 and 7
     * are the nested picture and volume serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        ProductGiftItemPicData.serializer(),
        IntSerializer,
        ProductGiftItemVolumeDataSerializer
    )

    override fun deserialize(decoder: Decoder): ProductGiftItem {
        var seq = 0
        var id: String? = null
        var name: String? = null
        var spec: String? = null
        var group: String? = null
        var pic: ProductGiftItemPicData? = null
        var qty = 0
        var volume: ProductGiftItemVolumeData? = null
        // Bit n marks element n, from 1 for Seq to 128 for Volume.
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
                    // Gets the picture serializer through the companion on each use, both here and
                    // in serialize.
                    pic = cursor.decodeSerializableElement(descriptor, 5, ProductGiftItemPicData.serializer(), pic)
                    seen1 = seen1 or 32
                }
                6 -> {
                    qty = cursor.decodeIntElement(descriptor, 6)
                    seen1 = seen1 or 64
                }
                7 -> {
                    // If a Volume element was already read, that earlier volume is passed as the
                    // previous value.
                    volume = cursor.decodeSerializableElement(descriptor, 7, ProductGiftItemVolumeDataSerializer, volume)
                    seen1 = seen1 or 128
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        cursor.endStructure(descriptor)
        // Every element is required
        if (255 != (seen1 and 0xff)) {
            // 0xff is 255, the eight low bits. Example: input without Volume leaves seen1 at 127.
            // Then 127 and 255 is 127, not 255, so this throws.
            throwMissingFieldException(seen1, 255, descriptor)
        }
        // With all bits set, every nullable local was assigned, so the not-null assertions cannot
        // fail here.
        return ProductGiftItem(seq, id!!, name!!, spec!!, group!!, pic!!, qty, volume!!)
    }

    /**
     * Writes all eight elements in index order every time. Nested objects go through the same
     * serializers used for decoding.
     */
    override fun serialize(encoder: Encoder, value: ProductGiftItem) {
        val cursor = encoder.beginStructure(descriptor)
        cursor.encodeIntElement(descriptor, 0, value.Seq)
        cursor.encodeStringElement(descriptor, 1, value.Id)
        cursor.encodeStringElement(descriptor, 2, value.Name)
        cursor.encodeStringElement(descriptor, 3, value.Spec)
        cursor.encodeStringElement(descriptor, 4, value.Group)
        cursor.encodeSerializableElement(descriptor, 5, ProductGiftItemPicData.serializer(), value.Pic)
        cursor.encodeIntElement(descriptor, 6, value.Qty)
        cursor.encodeSerializableElement(descriptor, 7, ProductGiftItemVolumeDataSerializer, value.Volume)
        cursor.endStructure(descriptor)
    }
}
