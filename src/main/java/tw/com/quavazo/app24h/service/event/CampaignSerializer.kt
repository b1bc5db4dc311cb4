/*
 * Converts Campaign values to and from a structure with two string elements, id and name, for
 * kotlinx.serialization, in the same shape the plugin generates. Encoding writes a field only when
 * the format asks for defaults or the field is not empty. Decoding reads the fields in whatever
 * order the format yields them and records which ones arrived in a bit mask. That mask goes to the
 * Campaign constructor.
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
object CampaignSerializer : GeneratedSerializer<Campaign> {
    /**
     * Element indexes 0 for id and 1 for name come from this order and must match the indexes used
     * in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Campaign") {
        element<String>("id", isOptional = true)
        element<String>("name", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: Campaign) {
        encoder.beginStructure(descriptor).apply {
            // With a format that omits defaults, an empty id is left out entirely, and decoding
            // then keeps the empty-string starting value.
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.name != "") {
                encodeStringElement(descriptor, 1, value.name)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Campaign = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var id = ""
        var name = ""
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }

                1 -> {
                    name = decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        // For input holding only name, id stays empty and bits ends at 2; the mask is passed
        // between id and name.
        Campaign(id, bits, name)
    }
}
