/*
 * Holds one review as read by ReviewsInfoSerializer: likes, user and vendor comments, optional
 * tags and attachments, an Int isModified, and reviewsDate kept as an unparsed String.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.Serializable

@Serializable(with = ReviewsInfoSerializer::class)
data class ReviewsInfo(
    val id: String,
    val likes: Like,
    val tagsInfo: List<ReviewTagsInfo>?,
    val comments: Comment,
    val attachments: Attachment?,
    val isModified: Int,
    val reviewsDate: String
) {
    // Prints the serial names of the fields
    override fun toString(): String =
        "ReviewsInfo(Id=$id, Likes=$likes, TagsInfo=$tagsInfo, Comments=$comments, Attachments=$attachments, isModified=$isModified, ReviewsDate=$reviewsDate)"
}
