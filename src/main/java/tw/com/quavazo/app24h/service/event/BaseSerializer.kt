/*
 * Reads and writes Base through kotlinx.serialization as a structure of three optional elements:
 * eventId, eventName and timestamp. The descriptor fixes their order, and deserialize and
 * serialize both address elements by those indices 0 to 2. Decoding records in a bitmask which
 * elements appeared and gives absent ones "" or 0L. Encoding skips any element equal to that
 * default unless the format asks for defaults, so a round trip yields the same Base.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object BaseSerializer : kotlinx.serialization.internal.GeneratedSerializer<Base> {
    /**
     * Indices follow the addElement order, and the true flag marks each element optional, so input
     * may leave out any of them.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
            PluginGeneratedSerialDescriptor("tw.com.quavazo.app24h.service.event.Base", this, 3)
                    .also {
                        it.addElement("eventId", true)
                        it.addElement("eventName", true)
                        it.addElement("timestamp", true)
                    }

    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> =
            arrayOf(
                    String.serializer(),
                    String.serializer(),
                    Long.serializer()
            )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Base {
        val dec = decoder.beginStructure(descriptor)
        var `eventId`: kotlin.String? = null
        var `eventName`: kotlin.String? = null
        var `timestamp`: kotlin.Long? = null
        // Bits 1, 2 and 4 record eventId, eventName and timestamp; input holding only a timestamp
        // ends with seen0 = 4.
        var seen0 = 0
        loop@ while (true) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                // Decoding stops on DECODE_DONE, and any index other than 0 to 2 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    eventId = dec.decodeStringElement(descriptor, index)
                    seen0 = seen0.or(1)
                }
                1 -> {
                    eventName = dec.decodeStringElement(descriptor, index)
                    seen0 = seen0.or(2)
                }
                2 -> {
                    timestamp = dec.decodeLongElement(descriptor, index)
                    seen0 = seen0.or(4)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure must be closed before the result is built, so the decoder can finish
        // reading its input.
        dec.endStructure(descriptor)
        // With seen0 = 4, eventId and eventName become "" and timestamp keeps the decoded value;
        // each !! runs only when its bit is set, so that var was assigned.
        return Base(
                eventId = if ((seen0 and 0x1) == 0) "" else eventId!!,
                eventName = if ((seen0 and 0x2) == 0) "" else eventName!!,
                timestamp = if ((seen0 and 0x4) == 0) 0L else timestamp!!
        )
    }

    override fun serialize(
            encoder: kotlinx.serialization.encoding.Encoder,
            value: Base
    ) {
        val output = encoder.beginStructure(descriptor)
        // An eventId of "" is left out unless the format encodes defaults, and decoding restores
        // it as "".
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.eventId != ""
        ) {
            output.encodeStringElement(descriptor, 0, value.eventId)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.eventName != ""
        ) {
            output.encodeStringElement(descriptor, 1, value.eventName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.timestamp != 0L
        ) {
            output.encodeLongElement(descriptor, 2, value.timestamp)
        }
        output.endStructure(descriptor)
    }

    /**
     * Base has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
