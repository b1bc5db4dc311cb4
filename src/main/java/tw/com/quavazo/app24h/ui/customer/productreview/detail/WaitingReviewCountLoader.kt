/*
 * Fetches the WAITING review list through the order client and returns its token, or an empty
 * string when the token is null.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import tw.com.quavazo.shared24h.client.ReviewListType

suspend fun loadWaitingReviewCount(viewModel: ProductReviewDetailViewModel): String {
    return viewModel.orderClient.fetchReviewList(
        ReviewListType.WAITING,
        1,
        1
    ).token.orEmpty()
}
