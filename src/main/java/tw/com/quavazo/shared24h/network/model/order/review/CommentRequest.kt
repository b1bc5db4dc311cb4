/*
 * Carries the fields of a review submission. CommentRequestSerializer writes all eight under
 * capitalised keys and, when decoding, requires every one; Picture may be null but not absent.
 */
package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.Serializable

@Serializable(with = CommentRequestSerializer::class)
data class CommentRequest(
    val ordId: String,
    val ordNo: String,
    val quality: Int,
    val logistics: Int,
    val picture: List<String>?,
    val comments: String,
    val tagsInfo: List<ReviewTagsInfo>,
    val token: String
) {
    // Prints the serial names of the fields
    override fun toString(): String =
        "CommentRequest(OrdId=$ordId, OrdNo=$ordNo, Quality=$quality, Logistics=$logistics, Picture=$picture, Comments=$comments, TagsInfo=$tagsInfo, Token=$token)"
}
