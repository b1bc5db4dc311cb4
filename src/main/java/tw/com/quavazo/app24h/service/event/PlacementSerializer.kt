/*
 * Handles kotlinx.serialization for Placement, whose only element is an optional id string.
 * Encoding writes id only when it is not empty or the format encodes defaults, so an empty id
 * produces an empty structure. Decoding returns a Placement with an empty id when no element is
 * present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.app24h.service.event

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object PlacementSerializer : GeneratedSerializer<Placement> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Placement") {
        element<String>("id", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer())

    override fun serialize(encoder: Encoder, value: Placement) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Placement = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var id = ""
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    // Assigning 1 outright gives the same result as or-ing it in, because index 0
                    // is the only element. The mask is 0 when id was absent and 1 when it was
                    // present.
                    bits = 1
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        // The mask comes first in the constructor call, ahead of id.
        Placement(bits, id)
    }
}
