/*
 * Converts Price to and from any kotlinx.serialization format, in the shape the serialization
 * plugin would generate. The descriptor fixes four element indexes, and childSerializers,
 * deserialize and serialize all follow that order. Decoding sets one mask bit per element seen;
 * the mask then enforces that M and P were present and tells an absent Low apart from an explicit
 * null. Encoding drops Low and DiscountText when they hold their defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PriceSerializer : GeneratedSerializer<Price> {
    /**
     * Element names are the serial keys; the Boolean marks whether an element may be absent, true
     * only for Low and DiscountText, which have constructor defaults.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.product.Price", this, 4).apply {
            addElement("Low", true)
            addElement("M", false)
            addElement("P", false)
            addElement("DiscountText", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer().nullable, Int.serializer(), Int.serializer(), String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Price {
        @Suppress("NAME_SHADOWING")
        val decoder = decoder.beginStructure(descriptor)
        var Low: Int? = null
        var M: Int = 0
        var P: Int = 0
        var DiscountText: String? = null
        // Bit n is set when element n is decoded: 0x1 Low, 0x2 M, 0x4 P, 0x8 DiscountText.
        var bitMask0 = 0
        var loop = true
        while (loop) {
            when (val i = decoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    // A present null is stored as null and still sets bit 0x1, so the default 0
                    // below does not replace it.
                    Low = decoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), Low)
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    M = decoder.decodeIntElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    P = decoder.decodeIntElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    DiscountText = decoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), DiscountText)
                    bitMask0 = bitMask0 or 0x8
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decoder.endStructure(descriptor)
        // M and P are required
        if ((bitMask0 and 0x6) != 0x6) {
            // 0x6 covers M and P; for input holding only Low and M the mask is 0x3, and 0x3 and
            // 0x6 gives 0x2, so this throws.
            throwMissingFieldException(bitMask0, 0x6, descriptor)
        }
        // When Low is absent it becomes 0, so input with only M=100 and P=80 yields Price(0, 100,
        // 80, null).
        return Price(if ((bitMask0 and 0x1) == 0) 0 else Low, M, P, DiscountText)
    }

    override fun serialize(encoder: Encoder, value: Price) {
        val output = encoder.beginStructure(descriptor)
        // Low is written unless it equals 0 and the format skips defaults; null differs from 0, so
        // it is written and survives a round trip.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.Low == null || value.Low != 0) {
            output.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.Low)
        }
        output.encodeIntElement(descriptor, 1, value.M)
        output.encodeIntElement(descriptor, 2, value.P)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.DiscountText != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.DiscountText)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
