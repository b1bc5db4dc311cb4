/*
 * Writes ETicketRepository.isAdultRegion2 for the view model's channelId into stateFlow, then
 * reloads; the flow is set before reloadAfterStateChange runs.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.ETicketRepository

internal class LoadStateSuspend(
    private val viewModel: PromotionSearchViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.stateFlow.value = ETicketRepository.isAdultRegion2(viewModel.channelId)
        viewModel.reloadAfterStateChange()
    }
}
