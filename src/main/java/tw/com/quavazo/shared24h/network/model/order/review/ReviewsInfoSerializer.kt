/*
 * Converts ReviewsInfo to and from a seven-element structure, passing Likes to LikeSerializer,
 * Comments to Comment's serializer and Attachments to a nullable Attachment serializer. TagsInfo
 * is the only optional element: decoding accepts input without it and leaves the property null,
 * and encoding leaves it out when it is null unless the format asks for defaults. Every other
 * element, including the nullable Attachments, must be present when decoding and is always written
 * when encoding. Element indices 0 to 6 must stay aligned across the descriptor, childSerializers
 * and both conversion methods.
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
object ReviewsInfoSerializer : GeneratedSerializer<ReviewsInfo> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("tw.com.quavazo.shared24h.network.model.order.review.ReviewsInfo") {
        element<String>("Id")
        element("Likes", LikeSerializer.descriptor)
        element("TagsInfo", ListSerializer(ReviewTagsInfo.serializer()).nullable.descriptor, isOptional = true)
        element<Comment>("Comments")
        element<Attachment?>("Attachments")
        // The key is written exactly as isModified, starting in lower case, unlike the other keys.
        element<Int>("isModified")
        element<String>("ReviewsDate")
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        LikeSerializer,
        ListSerializer(ReviewTagsInfo.serializer()).nullable,
        Comment.serializer(),
        Attachment.serializer().nullable,
        Int.serializer(),
        String.serializer()
    )

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): ReviewsInfo {
        return decoder.decodeStructure(descriptor) {
            // Bit n marks element n as read; the required mask 0x7b is 0x7f with the TagsInfo bit
            // 0x4 cleared, which is binary 111 1011.
            var seen = 0
            var id: String? = null
            var likes: Like? = null
            var tagsInfo: List<ReviewTagsInfo>? = null
            var comments: Comment? = null
            var attachments: Attachment? = null
            // Starts at 0 only to satisfy the compiler; the mask check guarantees it was read.
            var isModified = 0
            var reviewsDate: String? = null

            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        id = decodeStringElement(descriptor, index)
                        seen = seen or 0x1
                    }
                    1 -> {
                        likes = decodeSerializableElement(descriptor, index, LikeSerializer, likes)
                        seen = seen or 0x2
                    }
                    2 -> {
                        // This is the only branch whose bit lies outside the mask, so tagsInfo
                        // keeps its initial null when the key is absent.
                        tagsInfo = decodeNullableSerializableElement(descriptor, index, ListSerializer(ReviewTagsInfo.serializer()), tagsInfo)
                        seen = seen or 0x4
                    }
                    3 -> {
                        comments = decodeSerializableElement(descriptor, index, Comment.serializer(), comments)
                        seen = seen or 0x8
                    }
                    4 -> {
                        attachments = decodeNullableSerializableElement(descriptor, index, Attachment.serializer(), attachments)
                        seen = seen or 0x10
                    }
                    5 -> {
                        isModified = decodeIntElement(descriptor, index)
                        seen = seen or 0x20
                    }
                    6 -> {
                        reviewsDate = decodeStringElement(descriptor, index)
                        seen = seen or 0x40
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Every field except TagsInfo is required
            if ((seen and 0x7b) != 0x7b) {
                // Example: input with every key but TagsInfo gives seen = 0x1 or 0x2 or 0x8 or
                // 0x10 or 0x20 or 0x40 = 0x7b and passes, while also dropping Attachments gives
                // 0x6b and lands here.
                throwMissingFieldException(seen, 0x7b, descriptor)
            }
            // tagsInfo and attachments are passed without assertion because both properties are
            // nullable; the other asserted values were all set once the mask check passed.
            ReviewsInfo(id!!, likes!!, tagsInfo, comments!!, attachments, isModified, reviewsDate!!)
        }
    }

    override fun serialize(encoder: Encoder, value: ReviewsInfo) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.id)
            encodeSerializableElement(descriptor, 1, LikeSerializer, value.likes)
            // shouldEncodeElementDefault lets the format force the element out even when it is
            // null; otherwise a null list is skipped, which deserialize accepts because TagsInfo
            // is optional.
            if (shouldEncodeElementDefault(descriptor, 2) ||
                value.tagsInfo != null) {
                encodeNullableSerializableElement(descriptor, 2, ListSerializer(ReviewTagsInfo.serializer()), value.tagsInfo)
            }
            encodeSerializableElement(descriptor, 3, Comment.serializer(), value.comments)
            encodeNullableSerializableElement(descriptor, 4, Attachment.serializer(), value.attachments)
            encodeIntElement(descriptor, 5, value.isModified)
            encodeStringElement(descriptor, 6, value.reviewsDate)
        }
    }
}
