/*
 * Requests the first page of the WAITING review list from the view model's banner client, with a
 * limit of 20 entries.
 */
package tw.com.quavazo.app24h.ui.customer

import model.ReviewListResponse
import tw.com.quavazo.shared24h.client.ReviewListType

internal class WaitingReviewListFetcher(private val viewModel: CustomerHomeViewModel) {
    suspend operator fun invoke(): ReviewListResponse = viewModel.bannerClient.fetchReviewList(
        ReviewListType.WAITING,
        page = 1,
        limit = 20,
    )
}
