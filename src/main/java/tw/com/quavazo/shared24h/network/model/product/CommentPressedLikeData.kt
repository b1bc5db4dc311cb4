/*
 * Serializable pair of a review id and its integer PressedLike value.
 */
package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

@Serializable data class CommentPressedLikeData (
    val ReviewsId: String,
    val PressedLike: Int
) {
    companion object
}
