/*
 * Converts InvoicePrize to and from a seven-element structure. deserialize keeps one local and one
 * bit flag per element and fills them in whatever order the decoder supplies indices. After
 * endStructure it ORs the flags together and requires all seven bits. Elements 2, 5 and 6
 * (isPrint, PrintDTM and Store) accept null values but must still be present, while the other four
 * must be non-null strings. serialize writes all seven elements in index order, nulls included, so
 * its output always passes that check.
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
internal object InvoicePrizeSerializer : GeneratedSerializer<InvoicePrize> {
    /**
     * The addElement order fixes indices 0 to 6. These must line up with childSerializers, the
     * when branches and the serialize calls, and every element is marked non-optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tw.com.quavazo.shared24h.network.model.member.InvoicePrize", this, 7).apply {
        addElement("OrderId", false)
        addElement("InvoiceId", false)
        addElement("isPrint", false)
        addElement("PrizeName", false)
        addElement("PrizeAmt", false)
        addElement("PrintDTM", false)
        addElement("Store", false)
    }
    /**
     * Element 2 is a nullable Int and elements 5 and 6 are nullable Strings; the rest are plain
     * Strings, so PrizeAmt is carried as a String, not a number.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
        String.serializer(), Int.serializer().nullable, String.serializer(), String.serializer(), String.serializer().nullable, String.serializer().nullable)
    override fun deserialize(decoder: Decoder): InvoicePrize {
        val dec = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var local1: String? = null
        var bitMask1 = 0
        var local3: String? = null
        var bitMask2 = 0
        var local5: Int? = null
        var bitMask3 = 0
        var local7: String? = null
        var bitMask4 = 0
        var local9: String? = null
        var bitMask5 = 0
        var local11: String? = null
        var bitMask6 = 0
        var local13: String? = null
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
                // isPrint is decoded as a nullable Int, so a JSON null yields null instead of
                // failing, and it still sets bit 2.
                local5 = dec.decodeNullableSerializableElement(descriptor, index, Int.serializer(), local5)
                bitMask2 = bitMask2 or (1 shl index)
            }
            3 -> {
                local7 = dec.decodeStringElement(descriptor, index)
                bitMask3 = bitMask3 or (1 shl index)
            }
            4 -> {
                local9 = dec.decodeStringElement(descriptor, index)
                bitMask4 = bitMask4 or (1 shl index)
            }
            5 -> {
                local11 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local11)
                bitMask5 = bitMask5 or (1 shl index)
            }
            6 -> {
                local13 = dec.decodeNullableSerializableElement(descriptor, index, String.serializer(), local13)
                bitMask6 = bitMask6 or (1 shl index)
            }
            else -> throw UnknownFieldException(index)
        }
        dec.endStructure(descriptor)
        // every element is required, including the nullable ones
        val seen = bitMask0 or bitMask1 or bitMask2 or bitMask3 or bitMask4 or bitMask5 or bitMask6
        // Example: input without Store sets only bits 0 to 5, giving seen = 0x3f; 0x3f and 0x7f is
        // 0x3f, not 0x7f, so decoding throws.
        if (0x7f != (seen and 0x7f)) throwMissingFieldException(seen, 0x7f, descriptor)
        // The !! on the four String locals cannot fail after the mask check, and the nullable
        // locals pass through as decoded.
        return InvoicePrize(OrderId = local1!!, InvoiceId = local3!!, isPrint = local5, PrizeName = local7!!, PrizeAmt = local9!!, PrintDTM = local11, Store = local13
        )
    }
    override fun serialize(encoder: Encoder, value: InvoicePrize) {
        val enc = encoder.beginStructure(descriptor)
        enc.encodeStringElement(descriptor, 0, value.OrderId)
        enc.encodeStringElement(descriptor, 1, value.InvoiceId)
        // isPrint is written even when it is null, which keeps element 2 present for decoding.
        enc.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.isPrint)
        enc.encodeStringElement(descriptor, 3, value.PrizeName)
        enc.encodeStringElement(descriptor, 4, value.PrizeAmt)
        enc.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.PrintDTM)
        enc.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.Store)
        enc.endStructure(descriptor)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
