/*
 * Requests page 1 of featured comments, newest first, and uses only the summary fields to replace
 * the view model's UI state. A missing response falls back to a zero total and a 0.0 average. The
 * other fields of the new state take their default values.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail

import tw.com.quavazo.shared24h.client.ProductCommentOrder
import tw.com.quavazo.shared24h.client.ProductCommentType

/**
 * 載入精選評論，僅用於更新評論總覽（平均星數、評論數與各星比例）。
 */
internal suspend fun FeaturedCommentsLoader(viewModel: CommentDetailViewModel) {
    val response = viewModel.repository.fetchComments(
        productId = viewModel.productId,
        reviewsType = ProductCommentType.TYPE_FEATURED,
        orderType = ProductCommentOrder.ORDER_NEW,
        photo = false,
        pageId = 1,
        pageSize = 10
    )
    val total = response?.total ?: 0
    val avgLikes = response?.avgLikes ?: 0.0
    val fraction = response?.qualityList?.run {
        // Star counts are passed from five stars down to one.
        FractionVo(
            Rating_5.count,
            Rating_4.count,
            Rating_3.count,
            Rating_2.count,
            Rating_1.count
        )
    } ?: FractionVo(0, 0, 0, 0, 0)
    viewModel.mutableState.value = ProductCommentUiState(
        totalFraction = avgLikes,
        totalComment = total,
        fraction = fraction
    )
}
