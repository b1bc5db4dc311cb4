package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.model.product.CommentPressLikeRequest
import tw.com.quavazo.shared24h.network.model.product.ProductCommentsData

/**
 * Product data the pages load besides the main data (see [ProductRepository]): the comments of a
 * product and the member's likes of them.
 */
class ProductClient : BaseClient() {

    private val productApi: ProductApi by lazy { ProductApi(networkClient) }

    /**
     * One page ([pageId], from 1, of [pageSize]) of [productId]'s comments of [reviewsType], sorted
     * by [orderType]; with [photo] only those with pictures. Null when the request fails.
     */
    suspend fun fetchComments(
        productId: String,
        reviewsType: ProductCommentType,
        orderType: ProductCommentOrder,
        photo: Boolean,
        pageId: Int,
        pageSize: Int,
    ): ProductCommentsData? =
        productApi.fetchProductComments(productId, reviewsType.value, orderType.value, photo, pageId, pageSize)

    /** Whether the member liked each of [reviewIds], by review id; null when the request fails. */
    suspend fun fetchLikeStatus(reviewIds: List<String>): Map<String, Boolean>? =
        try {
            productApi.queryCommentPressedLike(reviewIds)?.associate { it.ReviewsId to (it.PressedLike == 1) }
        } catch (e: Exception) {
            null
        }

    /** Likes ([isLike]) or unlikes the comment [commentId] of [productId] for the member. */
    suspend fun updateCommentLike(productId: String, commentId: String, isLike: Boolean): Any? =
        productApi.modifyCommentPressedLike(productId, CommentPressLikeRequest(commentId, if (isLike) 1 else 0))
}
