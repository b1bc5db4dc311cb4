/*
 * Page-load step that logs a page view and, when enabled is null, fills favoriteState from the
 * adult-product check. It then stores the lookup result in selectedState and refreshes and records
 * view history only if that result is false.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.EventTracker3

class ProductLoadLambda(private val viewModel: ProductViewModel) {
    suspend operator fun invoke() {
        EventTracker3.trackPageView(viewModel.context)
        if (viewModel.enabled == null) {
            viewModel.favoriteState.value = ETicketRepository.isAdultProduct(viewModel.pageId)
        }
        val result = SessionPrefsManager.resolveLookup(
            viewModel.pageId,
            viewModel.context,
            viewModel.favoriteState.value
        )
        viewModel.selectedState.value = result
        // A null lookup result is not false, so refresh and history are skipped.
        if (viewModel.selectedState.value == false) {
            viewModel.refresh()
            SessionPrefsManager.addHistoryProductView(viewModel.context, viewModel.pageId)
        }
    }
}
