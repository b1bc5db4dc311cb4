/*
 * Converts Attachment to and from a structure with one element, Picture, which is a nullable list
 * of strings. The descriptor, childSerializers and both conversion methods all use index 0 for
 * that element, so they must change together. Decoding requires the key to be present even when
 * its value is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AttachmentSerializer : GeneratedSerializer<Attachment> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.Attachment") {
        // No isOptional is given, so Picture counts as required: it must appear in the input,
        // though its value may be null.
        element("Picture", ListSerializer(String.serializer()).nullable.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ListSerializer(String.serializer()).nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Attachment {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            var picture: List<String>? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // Any earlier value for the same index is handed to the decoder, and the
                        // format decides whether to use it.
                        picture = decodeNullableSerializableElement(descriptor, index, ListSerializer(String.serializer()), picture)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Bit 0x1 is the only bit and is set only when Picture was read, so input such as an
            // empty object leaves seen at 0 and fails here.
            if ((seen and 0x1) != 0x1) {
                throwMissingFieldException(seen, 0x1, descriptor)
            }
            Attachment(picture)
        }
    }

    override fun serialize(encoder: Encoder, value: Attachment) {
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, ListSerializer(String.serializer()), value.picture)
        }
    }
}
