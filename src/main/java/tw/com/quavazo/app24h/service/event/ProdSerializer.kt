/*
 * Converts Prod, a record of product id, name, integer price, status and three nullable integer
 * positions, to and from a seven-element structure for kotlinx.serialization. serialize compares
 * each field to its default (empty string, 0 or null) and writes it only when it differs or the
 * format requests defaults. deserialize walks the element indexes the decoder returns and uses a
 * typed decode call for each field. It sets one bit for each field seen and passes that mask as
 * the first constructor argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object ProdSerializer : GeneratedSerializer<Prod> {
    /**
     * price is a non-null Int while pos, mixpos and adpos are nullable, and childSerializers
     * mirrors that in the same seven positions.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Prod") {
        element<String>("pid", isOptional = true)
        element<String>("name", isOptional = true)
        element<Int>("price", isOptional = true)
        element<String>("status", isOptional = true)
        element<Int?>("pos", isOptional = true)
        element<Int?>("mixpos", isOptional = true)
        element<Int?>("adpos", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        // The three nullable wrappers are separate vals, but all of them wrap the same Int
        // serializer.
        val posSerializer = intSerializer.nullable
        val mixposSerializer = intSerializer.nullable
        val adposSerializer = intSerializer.nullable
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(
            stringSerializer,
            stringSerializer,
            intSerializer,
            stringSerializer,
            posSerializer,
            mixposSerializer,
            adposSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: Prod) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.pid != "") {
                encodeStringElement(descriptor, 0, value.pid)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            // A price of 0 counts as the default and is left out under default settings, so a
            // decoded Prod gets 0 back from the starting value.
            if (shouldEncodeElementDefault(descriptor, 2) || value.price != 0) {
                encodeIntElement(descriptor, 2, value.price)
            }
            if (shouldEncodeElementDefault(descriptor, 3) || value.status != "") {
                encodeStringElement(descriptor, 3, value.status)
            }
            // A null position is skipped. A non-null one goes through the Int serializer via the
            // nullable-element call, which writes null itself when defaults are forced.
            if (shouldEncodeElementDefault(descriptor, 4) || value.pos != null) {
                encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.pos)
            }
            if (shouldEncodeElementDefault(descriptor, 5) || value.mixpos != null) {
                encodeNullableSerializableElement(descriptor, 5, Int.serializer(), value.mixpos)
            }
            if (shouldEncodeElementDefault(descriptor, 6) || value.adpos != null) {
                encodeNullableSerializableElement(descriptor, 6, Int.serializer(), value.adpos)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Prod = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var pid = ""
        var name = ""
        var price = 0
        var status = ""
        var pos: Int? = null
        var mixpos: Int? = null
        var adpos: Int? = null
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    pid = decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }

                1 -> {
                    name = decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }

                2 -> {
                    price = decodeIntElement(descriptor, 2)
                    bits = bits or 4
                }

                3 -> {
                    status = decodeStringElement(descriptor, 3)
                    bits = bits or 8
                }

                4 -> {
                    // The current value is passed as the previous-value argument. An explicit null
                    // in the input sets pos to null and still sets bit 0x10.
                    pos = decodeNullableSerializableElement(descriptor, 4, Int.serializer(), pos)
                    bits = bits or 0x10
                }

                5 -> {
                    mixpos = decodeNullableSerializableElement(descriptor, 5, Int.serializer(), mixpos)
                    bits = bits or 0x20
                }

                6 -> {
                    adpos = decodeNullableSerializableElement(descriptor, 6, Int.serializer(), adpos)
                    // Bits run 1, 2, 4, 8, 0x10, 0x20, 0x40 for indexes 0 to 6. Input with pid,
                    // price and adpos yields 1 or 4 or 0x40 = 0x45, which is 69.
                    bits = bits or 0x40
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        Prod(bits, pid, name, price, status, pos, mixpos, adpos)
    }
}
