/*
 * Maps Content's title, image and description strings to a three-element structure and back for
 * kotlinx.serialization. serialize drops any field that is empty unless the format asks for
 * defaults. deserialize loops over element indexes until the decoder reports the end and keeps
 * empty strings for fields never seen. It passes a mask of the seen fields as the first
 * constructor argument.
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
object ContentSerializer : GeneratedSerializer<Content> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.app24h.service.event.Content") {
        element<String>("title", isOptional = true)
        element<String>("image", isOptional = true)
        element<String>("description", isOptional = true)
    }

    /**
     * One String serializer serves all three positions; the array order follows the descriptor's
     * element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(stringSerializer, stringSerializer, stringSerializer)
    }

    override fun serialize(encoder: Encoder, value: Content) {
        encoder.beginStructure(descriptor).apply {
            if (shouldEncodeElementDefault(descriptor, 0) || value.title != "") {
                encodeStringElement(descriptor, 0, value.title)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.image != "") {
                encodeStringElement(descriptor, 1, value.image)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.description != "") {
                encodeStringElement(descriptor, 2, value.description)
            }
            endStructure(descriptor)
        }
    }

    override fun deserialize(decoder: Decoder): Content = decoder.beginStructure(descriptor).run {
        var isDecoding = true
        var bits = 0
        var title = ""
        var image = ""
        var description = ""
        // The loop stops on -1, the decoder's done marker; any index outside 0 to 2 fails with a
        // SerializationException and is not skipped.
        while (isDecoding) {
            when (val index = decodeElementIndex(descriptor)) {
                -1 -> isDecoding = false
                0 -> {
                    title = decodeStringElement(descriptor, 0)
                    bits = bits or 1
                }

                1 -> {
                    image = decodeStringElement(descriptor, 1)
                    bits = bits or 2
                }

                2 -> {
                    description = decodeStringElement(descriptor, 2)
                    // Each field owns one bit: title 1, image 2, description 4. For input carrying
                    // image and description, the mask ends as 6.
                    bits = bits or 4
                }

                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        endStructure(descriptor)
        Content(bits, title, image, description)
    }
}
