/*
 * Converts PointInfo to and from a four-element structure in which only the last element,
 * decimalDigits, is optional. deserialize fills locals as indices arrive and, after endStructure,
 * checks only the low three bits, so decimalDigits may be missing. serialize drops a null
 * decimalDigits unless the encoder asks for default values. That keeps encoded output and decoding
 * in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package network.model.member

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object PointInfoSerializer : GeneratedSerializer<PointInfo> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.PointInfo", this, 4).apply {
        addElement("Coin", false)
        addElement("PlatformCoin", false)
        addElement("Point", false)
        // true marks decimalDigits as optional; the other three flags are false, which matches the
        // 0x7 mask in deserialize.
        addElement("decimalDigits", true)
    }
    /**
     * Point is a plain Int with no null form; decimalDigits is the only nullable element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
        String.serializer(), Int.serializer(), String.serializer().nullable)
    override fun deserialize(decoder: Decoder): PointInfo {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local1: String? = null
        var bitMask1 = 0
        var local3: String? = null
        var bitMask2 = 0
        // Starts at 0, but the mask check ensures a decoded value replaces it before the
        // constructor sees it.
        var local5 = 0
        var bitMask3 = 0
        var local7: String? = null
        var input = true
        while (input) when (val index = dec.decodeElementIndex(descriptor)) {
            -1 -> input = false
            0 -> {
                local1 = dec.decodeStringElement(descriptor, index)
                bitMask0 = bitMask0 or (1 shl index)
            }
            1 -> {
                local3 = dec.decodeStringElement(descriptor, index)
                bitMask1 = bitMask1 or (1 shl index)
            }
            2 -> {
                local5 = dec.decodeIntElement(descriptor, index)
                bitMask2 = bitMask2 or (1 shl index)
            }
            3 -> {
                local7 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local7)
                bitMask3 = bitMask3 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // only decimalDigits may be absent
        val seen = bitMask0 or bitMask1 or bitMask2 or bitMask3
        // 0x7 covers bits 0 to 2 only. For example, seen = 0b0111 passes with decimalDigits
        // absent.
        if (0x7 != (seen and 0x7)) throwMissingFieldException(seen, 0x7, descriptor)
        // An absent decimalDigits leaves local7 null, the same result as an explicit JSON null.
        return PointInfo(Coin = local1!!, PlatformCoin = local3!!, Point = local5,
            decimalDigits = local7
        )
    }
    override fun serialize(encoder: Encoder, value: PointInfo) {
        val enc = encoder.beginStructure(descriptor)
        val local0 = value.Coin
        // decimalDigits is read once into local1, so the null test and the write use the same
        // value.
        val local1 = value.decimalDigits
        enc.encodeStringElement(descriptor, 0, local0)
        enc.encodeStringElement(descriptor, 1, value.PlatformCoin)
        enc.encodeIntElement(descriptor, 2, value.Point)
        // Example: with decimalDigits = null and shouldEncodeElementDefault returning false, the
        // test is false || false, so element 3 is skipped, and decoding that output gives null
        // again through the absent path; a value of "2" is written either way.
        if (enc.shouldEncodeElementDefault(descriptor, 3) || local1 != null) enc.encodeNullableSerializableElement(descriptor, 3, String.serializer(), local1)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
