/*
 * Converts Comment to and from a two-element structure keyed User and Vendor. Both keys must
 * appear in the input; Vendor may carry null, but User may not. Indices 0 and 1 are shared by the
 * descriptor, childSerializers and both conversion methods.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CommentSerializer : GeneratedSerializer<Comment> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.Comment") {
        element<String>("User")
        // The nullable type gives Vendor a nullable descriptor, yet the element stays required
        // because no isOptional is set.
        element<String?>("Vendor")
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): Comment {
        return decoder.decodeStructure(descriptor) {
            var seen = 0
            var user: String? = null
            var vendor: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        user = decodeStringElement(descriptor, index)
                        seen = seen or 0x1
                    }
                    1 -> {
                        // Vendor is read through the nullable path, so an explicit null value is
                        // accepted.
                        vendor = decodeNullableSerializableElement(descriptor, index, String.serializer(), vendor)
                        seen = seen or 0x2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Example: {"User":"a"} leaves seen at 0x1, which fails against 0x3, while
            // {"User":"a","Vendor":null} sets both bits and yields Comment("a", null).
            if ((seen and 0x3) != 0x3) {
                throwMissingFieldException(seen, 0x3, descriptor)
            }
            Comment(user!!, vendor)
        }
    }

    override fun serialize(encoder: Encoder, value: Comment) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.user)
            // Vendor is always written, null included, so encoded output stays readable by
            // deserialize, which requires the key.
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.vendor)
        }
    }
}
