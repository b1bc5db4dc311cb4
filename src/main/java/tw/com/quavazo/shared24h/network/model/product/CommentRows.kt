/*
 * Holds one product review as decoded by kotlinx.serialization, with the property names used as
 * the JSON keys exactly as written.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/**
 * Only TagsInfo has a default, so it alone may be absent from the input; any other missing key
 * fails decoding.
 */
@Serializable
data class CommentRows(
    val ReviewsId: String,
    val MakeName: String,
    val QualityLikes: Int,
    val Comments: RowsComments,
    val ReviewsDate: String,
    val ProdName: String,
    val SpecName: String,
    val Attachments: RowsAttachments,
    val Likes: Int,
    val TagsInfo: List<CommentTagsInfo>? = null
)
