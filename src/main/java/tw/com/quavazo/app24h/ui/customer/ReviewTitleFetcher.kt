/*
 * Yields the review reward slogan only when the reward exists and is active, and otherwise an
 * empty string.
 */
package tw.com.quavazo.app24h.ui.customer

internal class ReviewTitleFetcher(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke(): String {
        val reward = viewModel.bannerClient.fetchReviewReward()
        return if (reward?.isActive == true) reward.slogan else ""
    }
}
