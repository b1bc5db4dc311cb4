/*
 * Asks the order client for the review reward campaign and publishes it as a RewardInfoVo in
 * mutableSubmitResult. A null response returns early and leaves the earlier value in place.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import tw.com.quavazo.app24h.ui.customer.productreview.RewardInfoVo

class ReviewDetailFetcher(private val viewModel: ProductReviewDetailViewModel) {
    suspend fun fetch() {
        val response = viewModel.orderClient.fetchReviewReward() ?: return
        viewModel.mutableSubmitResult.value = RewardInfoVo(
            title = response.title,
            description = response.description,
            slogan = response.slogan,
            rules = response.rules.map { it.toString() },
            noticeText = response.noticeText,
            startDate = response.startDate,
            endDate = response.endDate,
            isActive = response.isActive,
        )
    }
}
