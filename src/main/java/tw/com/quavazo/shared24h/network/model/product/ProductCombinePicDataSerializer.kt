/*
 * Encodes and decodes ProductCombinePicData as a three-element structure whose elements B, S and W
 * are all optional and nullable. Decoding collects each element the input supplies and tracks
 * which ones arrived in a bit mask. It then substitutes an empty string for any element that did
 * not arrive, so an absent key and an explicit null give different results. Encoding skips an
 * element equal to the empty default unless the format asks for defaults, which mirrors that
 * fallback.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductCombinePicDataSerializer : GeneratedSerializer<ProductCombinePicData> {
    override val descriptor: SerialDescriptor

    init {
        val obj = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductCombinePicData", this, 3)
        // true marks the element optional, so a missing key is not reported as an error.
        obj.addElement("B", true)
        obj.addElement("S", true)
        obj.addElement("W", true)
        descriptor = obj
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Each element is wrapped as nullable, so null values are accepted for B, S and W.
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): ProductCombinePicData {
        val descriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        var picB: String? = null
        var reading = true
        var mask = 0
        var picS: String? = null
        var picW: String? = null
        while (reading) {
            val flag = composite.decodeElementIndex(descriptor)
            if (flag == -1) {
                reading = false
            } else if (flag == 0) {
                // The current value is passed in as the previous one, and bit 1 records that B was
                // present even when it decoded to null.
                picB = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), picB)
                mask = mask or 1
            } else if (flag == 1) {
                picS = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), picS)
                mask = mask or 2
            } else if (flag == 2) {
                picW = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), picW)
                mask = mask or 4
            } else {
                throw UnknownFieldException(flag)
            }
        }
        // Worked case: input holding only S as null leaves mask at 2, which produces B = "", S =
        // null and W = "".
        composite.endStructure(descriptor)
        // Fields absent from the input fall back to an empty string
        return ProductCombinePicData(
            if ((mask and 1) == 0) "" else picB,
            if ((mask and 2) == 0) "" else picS,
            if ((mask and 4) == 0) "" else picW
        )
    }

    override fun serialize(encoder: Encoder, value: ProductCombinePicData) {
        val picW = value.W
        val picS = value.S
        val picB = value.B
        val descriptor = this.descriptor
        val composite = encoder.beginStructure(descriptor)
        // An element is written when the format encodes defaults or when its value differs from
        // ""; null differs, so B = null is emitted while B = "" is dropped by default.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || picB != "") {
            composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), picB)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 1) || picS != "") {
            composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), picS)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || picW != "") {
            composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), picW)
        }
        composite.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
