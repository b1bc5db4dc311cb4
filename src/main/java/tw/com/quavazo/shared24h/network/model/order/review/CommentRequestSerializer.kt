/*
 * Converts CommentRequest to and from an eight-element structure keyed OrdId, OrdNo, Quality,
 * Logistics, Picture, Comments, TagsInfo and Token. Element positions 0 to 7 are shared by the
 * descriptor, childSerializers, the decode branches and the encode calls, so a new field must be
 * added at the same index in each. Decoding collects values in local variables and records each
 * element it reads as one bit in seen. It builds the object only when all eight bits are set.
 * Encoding always writes all eight elements in index order.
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
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.*

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CommentRequestSerializer : GeneratedSerializer<CommentRequest> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.CommentRequest") {
        element<String>("OrdId")
        element<String>("OrdNo")
        element<Int>("Quality")
        element<Int>("Logistics")
        // Picture may hold null, but because it is not optional it must still be present; encoding
        // writes it even when it is null.
        element("Picture", ListSerializer(String.serializer()).nullable.descriptor, isOptional = false)
        element<String>("Comments")
        element("TagsInfo", ListSerializer(ReviewTagsInfo.serializer()).descriptor, isOptional = false)
        element<String>("Token")
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        ListSerializer(String.serializer()).nullable,
        String.serializer(),
        ListSerializer(ReviewTagsInfo.serializer()),
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CommentRequest {
        return decoder.decodeStructure(descriptor) {
            // Bit n is set when element n is read, from OrdId at 0x1 up to Token at 0x80, so all
            // eight together give 0xff.
            var seen = 0
            var ordId: String? = null
            var ordNo: String? = null
            // Quality and Logistics start at 0 only to satisfy the compiler; the 0xff check below
            // rejects any input where either was never read.
            var quality: Int = 0
            var logistics: Int = 0
            var picture: List<String>? = null
            var comments: String? = null
            var tagsInfo: List<ReviewTagsInfo>? = null
            var token: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        ordId = decodeStringElement(descriptor, index)
                        seen = seen or 0x1
                    }
                    1 -> {
                        ordNo = decodeStringElement(descriptor, index)
                        seen = seen or 0x2
                    }
                    2 -> {
                        quality = decodeIntElement(descriptor, index)
                        seen = seen or 0x4
                    }
                    3 -> {
                        logistics = decodeIntElement(descriptor, index)
                        seen = seen or 0x8
                    }
                    4 -> {
                        picture = decodeNullableSerializableElement(descriptor, 4, ListSerializer(String.serializer()), picture)
                        seen = seen or 0x10
                    }
                    5 -> {
                        comments = decodeStringElement(descriptor, index)
                        seen = seen or 0x20
                    }
                    6 -> {
                        // A list decoded earlier for this index is passed along, and the format
                        // decides whether to use it.
                        tagsInfo = decodeSerializableElement(descriptor, index, ListSerializer(ReviewTagsInfo.serializer()), tagsInfo)
                        seen = seen or 0x40
                    }
                    7 -> {
                        token = decodeStringElement(descriptor, index)
                        seen = seen or 0x80
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Example: input lacking Token leaves seen at 0x7f, and 0x7f and 0xff gives 0x7f
            // rather than 0xff, so the call below reports the missing element using the
            // descriptor.
            if ((seen and 0xff) != 0xff) {
                throwMissingFieldException(seen, 0xff, descriptor)
            }
            // These non-null assertions cannot fail here, because passing the mask check means
            // each string and list variable was assigned by its branch.
            CommentRequest(ordId!!, ordNo!!, quality, logistics, picture, comments!!, tagsInfo!!, token!!)
        }
    }

    override fun serialize(encoder: Encoder, value: CommentRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.ordId)
            encodeStringElement(descriptor, 1, value.ordNo)
            encodeIntElement(descriptor, 2, value.quality)
            encodeIntElement(descriptor, 3, value.logistics)
            encodeNullableSerializableElement(descriptor, 4, ListSerializer(String.serializer()), value.picture)
            encodeStringElement(descriptor, 5, value.comments)
            encodeSerializableElement(descriptor, 6, ListSerializer(ReviewTagsInfo.serializer()), value.tagsInfo)
            encodeStringElement(descriptor, 7, value.token)
        }
    }
}
