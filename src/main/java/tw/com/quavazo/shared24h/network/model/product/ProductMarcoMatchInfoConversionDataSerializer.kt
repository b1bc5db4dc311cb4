/*
 * Converts ProductMarcoMatchInfoConversionData to and from a structure of five required strings:
 * Type, Id, Label, LinkIdIos and LinkIdAndroid, at indices 0 to 4. deserialize reads elements in
 * whatever order the decoder yields them, keeps each in a nullable local and marks its bit. Once
 * the decoder signals it is done, deserialize closes the structure, insists on all five bits and
 * builds the object. serialize emits the same five elements in index order. Renaming or reordering
 * an element means changing the descriptor, the when branches and the encode calls together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ProductMarcoMatchInfoConversionDataSerializer : GeneratedSerializer<ProductMarcoMatchInfoConversionData> {
    /**
     * The serial name and the five element names are the keys and identity a format sees; the
     * element count, 5, must match the number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductMarcoMatchInfoConversionData", this, 5).also {
            it.addElement("Type", false)
            it.addElement("Id", false)
            it.addElement("Label", false)
            it.addElement("LinkIdIos", false)
            it.addElement("LinkIdAndroid", false)
        }

    /**
     * Five String serializers, one per descriptor index.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ProductMarcoMatchInfoConversionData {
        val dec = decoder.beginStructure(descriptor)
        // Bits 1, 2, 4, 8 and 16 mark Type, Id, Label, LinkIdIos and LinkIdAndroid; input lacking
        // LinkIdIos ends with seen = 23, and 23 and 31 = 23, not 31, so decoding throws.
        var seen = 0
        var type: String? = null
        var id: String? = null
        var label: String? = null
        var linkIdIos: String? = null
        var linkIdAndroid: String? = null
        while (true) {
            val index = dec.decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            // A repeated key overwrites the earlier value, while an index outside 0 to 4 throws
            // UnknownFieldException.
            when (index) {
                0 -> {
                    type = dec.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    id = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    label = dec.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    linkIdIos = dec.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    linkIdAndroid = dec.decodeStringElement(descriptor, 4)
                    seen = seen or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Closing the structure comes before the presence check.
        dec.endStructure(descriptor)
        // Every element is required
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
        // Every !! here is covered by the full-mask check just above.
        return ProductMarcoMatchInfoConversionData(type!!, id!!, label!!, linkIdIos!!, linkIdAndroid!!)
    }

    /**
     * Writes each property as a string element, so the output always has all five keys in index
     * order.
     */
    override fun serialize(encoder: Encoder, value: ProductMarcoMatchInfoConversionData) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.Type)
        enc.encodeStringElement(descriptor, 1, value.Id)
        enc.encodeStringElement(descriptor, 2, value.Label)
        enc.encodeStringElement(descriptor, 3, value.LinkIdIos)
        enc.encodeStringElement(descriptor, 4, value.LinkIdAndroid)
        enc.endStructure(descriptor)
    }
}
