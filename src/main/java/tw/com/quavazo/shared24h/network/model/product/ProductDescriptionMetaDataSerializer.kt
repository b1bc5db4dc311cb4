/*
 * Serializer for ProductDescriptionMetaData that maps five required keys to descriptor indices 0
 * to 4. It reads key indices until the input is done, decodes each key into a local and sets one
 * mask bit per key. It builds the object only if all five bits are set. The list fields at indices
 * 3 and 4 reuse serializers taken from ProductDescriptionMetaData.childSerializers at the same
 * positions. MarcoMatchName is kept as an untyped JsonElement tree.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonElement

@OptIn(InternalSerializationApi::class)
object ProductDescriptionMetaDataSerializer : GeneratedSerializer<ProductDescriptionMetaData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductDescriptionMetaData", this, 5).apply {
            addElement("Brand", false)
            addElement("BrandEng", false)
            addElement("MarcoMatchName", false)
            addElement("MarcoMatchInfo", false)
            addElement("BrandNames", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        val genericSerializers = ProductDescriptionMetaData.childSerializers
        // The slot order matches the descriptor. Entries 3 and 4 are read from the companion array
        // at the same indices, so that array must keep those positions.
        return arrayOf(String.serializer(), String.serializer(), JsonElement.serializer(), genericSerializers[3], genericSerializers[4])
    }

    override fun deserialize(decoder: Decoder): ProductDescriptionMetaData {
        val composite = decoder.beginStructure(descriptor)
        val genericSerializers = ProductDescriptionMetaData.childSerializers
        var index: Int
        var seenMask = 0
        var brand: String? = null
        var brandEng: String? = null
        var marcoMatchName: JsonElement? = null
        var marcoMatchInfo: List<String>? = null
        var brandNames: List<String>? = null
        loop@while(true) {
            index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> break@loop
                0 -> brand = composite.decodeStringElement(descriptor, 0)
                1 -> brandEng = composite.decodeStringElement(descriptor, 1)
                // JsonElement accepts any JSON value, whether object, array, string, number or the
                // null literal, so this key is never rejected for its shape. Its serializer works
                // only with a Json decoder.
                2 -> marcoMatchName = composite.decodeSerializableElement(descriptor, 2, JsonElement.serializer(), marcoMatchName)
                3 -> marcoMatchInfo = composite.decodeSerializableElement(descriptor, 3, genericSerializers[3], marcoMatchInfo)
                4 -> brandNames = composite.decodeSerializableElement(descriptor, 4, genericSerializers[4], brandNames)
                else -> throw UnknownFieldException(index)
            }
            // Unknown indices threw above, so only bits 0 to 4 can be set here.
            seenMask = seenMask or (1 shl index)
        }
        composite.endStructure(descriptor)
        // every element is required
        if (seenMask != 0x1F) {
            throwMissingFieldException(seenMask, 0x1F, descriptor)
        }
        // The mask check guarantees that each local was assigned, so these !! operators do not
        // throw.
        return ProductDescriptionMetaData(brand!!, brandEng!!, marcoMatchName!!, marcoMatchInfo!!, brandNames!!)
    }

    override fun serialize(encoder: Encoder, value: ProductDescriptionMetaData) {
        val composite = encoder.beginStructure(descriptor)
        val genericSerializers = ProductDescriptionMetaData.childSerializers
        composite.encodeStringElement(descriptor, 0, value.Brand)
        composite.encodeStringElement(descriptor, 1, value.BrandEng)
        composite.encodeSerializableElement(descriptor, 2, JsonElement.serializer(), value.MarcoMatchName)
        composite.encodeSerializableElement(descriptor, 3, genericSerializers[3], value.MarcoMatchInfo)
        composite.encodeSerializableElement(descriptor, 4, genericSerializers[4], value.BrandNames)
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
