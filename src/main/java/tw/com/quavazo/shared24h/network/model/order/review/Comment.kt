package tw.com.quavazo.shared24h.network.model.order.review

import kotlinx.serialization.Serializable

/**
 * Encoded with the keys User and Vendor through CommentSerializer.
 */
@Serializable(with = CommentSerializer::class)
data class Comment(
    val user: String,
    val vendor: String?
) {
    // Prints the serial names of the fields
    override fun toString(): String = "Comment(User=$user, Vendor=$vendor)"
}
