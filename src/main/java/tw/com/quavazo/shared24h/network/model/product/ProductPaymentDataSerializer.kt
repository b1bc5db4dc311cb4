/*
 * Converts ProductPaymentData to and from serial form, matching the shape the serialization plugin
 * would generate. The descriptor lists four required string elements, and deserialize and
 * serialize use the same indexes 0 to 3. Decoding records each element in a bit mask and rejects
 * input lacking any of them; encoding always writes all four strings.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ProductPaymentDataSerializer : GeneratedSerializer<ProductPaymentData> {
    /**
     * All four elements are non-optional, so a format must find each key; their indexes map to
     * mask bits 0x1, 0x2, 0x4 and 0x8.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.ProductPaymentData", this, 4).apply {
            addElement("Payment", false)
            addElement("Durat", false)
            addElement("Ratio", false)
            addElement("Name", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): ProductPaymentData {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var Payment: String? = null
        var Durat: String? = null
        var Ratio: String? = null
        var Name: String? = null
        // Bit 0x1 Payment, 0x2 Durat, 0x4 Ratio, 0x8 Name; a repeated key overwrites the value
        // without changing the mask.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    Payment = decoder.decodeStringElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    Durat = decoder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    Ratio = decoder.decodeStringElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    Name = decoder.decodeStringElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decoder.endStructure(descriptor)
        // All four elements are required
        if ((bitMask0 and 0xf) != 0xf) {
            // With Name missing the mask is 0x7, which differs from 0xf, so this throws naming the
            // absent element.
            throwMissingFieldException(bitMask0, 0xf, descriptor)
        }
        // Each assertion holds because the full mask proves every local was set from
        // decodeStringElement, which returns a non-null string.
        return ProductPaymentData(Payment!!, Durat!!, Ratio!!, Name!!)
    }

    /**
     * Writes all four strings in index order; no element has a default, so none is skipped.
     */
    override fun serialize(encoder: Encoder, value: ProductPaymentData) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.Payment)
        output.encodeStringElement(descriptor, 1, value.Durat)
        output.encodeStringElement(descriptor, 2, value.Ratio)
        output.encodeStringElement(descriptor, 3, value.Name)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
