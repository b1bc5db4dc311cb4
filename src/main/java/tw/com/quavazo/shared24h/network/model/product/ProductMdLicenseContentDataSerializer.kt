/*
 * Converts ProductMdLicenseContentData to and from a two-element structure named Explain and Pic.
 * Explain is a string, and Pic is a nested ProductMdLicensePicData read and written through that
 * class's serializer(). Indices 0 and 1 from the descriptor are used the same way by
 * childSerializers, deserialize and serialize. Decoding fills two locals, notes each arrival in a
 * bitmask, and throws unless both were read before it constructs the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class)
object ProductMdLicenseContentDataSerializer : GeneratedSerializer<ProductMdLicenseContentData> {
    // The serial names Explain and Pic are what appear in the encoded form; serialize fills them
    // from the explain and pic properties.
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductMdLicenseContentData", this, 2).apply {
            addElement("Explain", false)
            addElement("Pic", false)
        }

    public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        ProductMdLicensePicData.serializer()
    )

    public override fun deserialize(decoder: Decoder): ProductMdLicenseContentData {
        var bitMask0 = 0
        var local0: String? = null
        var local1: ProductMdLicensePicData? = null
        var input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        loop@ while (true) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    local0 = input.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or 0b1
                }
                1 -> {
                    // Pic is decoded as a whole nested structure by its own serializer, with any
                    // earlier value handed over as the previous value.
                    local1 = input.decodeSerializableElement(descriptor, index, ProductMdLicensePicData.serializer(), local1)
                    bitMask0 = bitMask0 or 0b10
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Every field is required; each bit marks one that was read
        if (bitMask0 != 0b11) {
            // Example: input with Explain but no Pic gives mask 0b01 against 0b11, so Pic is
            // reported missing and no object is built.
            throwMissingFieldException(bitMask0, 0b11, descriptor)
        }
        return ProductMdLicenseContentData(
        local0!!,
        local1!!
        )
    }

    public override fun serialize(encoder: Encoder, value: ProductMdLicenseContentData) {
        var output: CompositeEncoder = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.explain)
        output.encodeSerializableElement(descriptor, 1, ProductMdLicensePicData.serializer(), value.pic)
        output.endStructure(descriptor)
    }

    public override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
