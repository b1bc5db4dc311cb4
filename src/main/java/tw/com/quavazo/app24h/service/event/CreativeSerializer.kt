/*
 * Serializes Creative's id, type and name strings as a structure of optional elements and rebuilds
 * Creative from one. Writing skips each empty string unless the format requests defaults, so under
 * default settings a Creative with only a name yields just that one element. Reading accepts the
 * elements in any order and leaves unseen ones as empty strings. It gives the constructor a bit
 * mask of the elements it found as its first argument.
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
object CreativeSerializer : GeneratedSerializer<Creative> {
    /**
     * The serial name and the element order fixed here define indexes 0, 1 and 2, which the encode
     * and decode branches use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Creative") {
        element<String>("id", isOptional = true)
        element<String>("type", isOptional = true)
        element<String>("name", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun serialize(encoder: Encoder, value: Creative) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.id != "") {
                encodeStringElement(descriptor, 0, value.id)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.type != "") {
                encodeStringElement(descriptor, 1, value.type)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.name != "") {
                encodeStringElement(descriptor, 2, value.name)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Creative = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var id = ""
        var type = ""
        var name = ""
        // A repeated element overwrites the earlier value; its bit is already set, so the mask
        // does not change.
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    id = decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }

                1 -> {
                    type = decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }

                2 -> {
                    name = decodeStringElement(descriptor, 2)
                    bits = bits or 4
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        // Input with id and name but no type gives bits 1 or 4 = 5, and type stays empty.
        Creative(bits, id, type, name)
    }
}
