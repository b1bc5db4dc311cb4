/*
 * Converts Price to and from a structure of three optional integer keys, Low, M and P, at indices
 * 0 to 2. serialize omits a field equal to its default 0 unless the encoder asks for defaults, but
 * writes null explicitly. deserialize records in a bit mask which keys were read and fills each
 * absent key with 0. Absent and null therefore stay distinct: absent becomes 0, while null stays
 * null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.index.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PriceSerializer : GeneratedSerializer<Price> {
    /**
     * The 0 compared here must equal the constructor defaults in Price, and deserialize repeats it
     * below. Keep all three in step.
     */
    override fun serialize(encoder: Encoder, value: Price) {
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor)
        // Example with defaults not requested: Price(5, 0, null) writes Low=5 and P=null and
        // leaves out M.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.low == null || value.low != 0) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, value.low)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.mid == null || value.mid != 0) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable, value.mid)
        }
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.price == null || value.price != 0) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, Int.serializer().nullable, value.price)
        }
        compositeEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Price {
        var flag: Boolean = true
        var index: Int = 0
        var low: Int? = null
        var mid: Int? = null
        var price: Int? = null
        // bit n is set once element n has been read
        var seenMask: Int = 0
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        while (flag) {
            index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> flag = false
                0 -> {
                    low = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer().nullable, low)
                    seenMask = seenMask or 1
                }
                1 -> {
                    mid = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Int.serializer().nullable, mid)
                    seenMask = seenMask or 2
                }
                2 -> {
                    price = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Int.serializer().nullable, price)
                    seenMask = seenMask or 4
                }
                else -> {
                    // Any index other than -1 or 0 to 2 stops decoding with UnknownFieldException.
                    throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        val result: Price
        // A clear bit 0 means Low never appeared, so it takes the default 0, while a Low read as
        // null stays null. M and P follow the same rule with bits 1 and 2.
        val resolvedLow: Int?
        if (seenMask and 1 == 0) {
            resolvedLow = 0
        } else {
            resolvedLow = low
        }
        val resolvedMid: Int?
        if (seenMask and 2 == 0) {
            resolvedMid = 0
        } else {
            resolvedMid = mid
        }
        val resolvedPrice: Int?
        if (seenMask and 4 == 0) {
            resolvedPrice = 0
        } else {
            resolvedPrice = price
        }
        // Example: {"M":null,"P":7} gives seenMask 6, so the result is Price(0, null, 7).
        result = Price(resolvedLow, resolvedMid, resolvedPrice)
        return result
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One nullable Int serializer per element, in index order.
        return arrayOf(Int.serializer().nullable, Int.serializer().nullable, Int.serializer().nullable)
    }

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.index.Price", this, 3).apply {
        // true marks each key optional, so deserialize resolves a missing key to 0 instead of
        // rejecting it.
        addElement("Low", true)
        addElement("M", true)
        addElement("P", true)
    }
}
