package tw.com.quavazo.shared24h.network.model.product

import kotlinx.serialization.Serializable

/** The body that sets whether the member likes a product review ([pressedLike] 1) or not (0). */
@Serializable(with = CommentPressLikeRequestSerializer::class)
data class CommentPressLikeRequest(
    val reviewsId: String,
    val pressedLike: Int,
)
