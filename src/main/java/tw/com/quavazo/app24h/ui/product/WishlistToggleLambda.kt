/*
 * Records a wishlist add or delete for the current product page through SessionPrefsManager. The
 * action is chosen from the track flag in the captured ProductUiState. An SST event for the
 * bottom-bar placement is attached only on additions.
 */
package tw.com.quavazo.app24h.ui.product

import app.shipping.SstEventDetailVo
import app.shipping.SstEventPlacementVo
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.ProductSource
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.shared24h.client.ActionType

class WishlistToggleLambda(
    private val productViewModel: ProductViewModel,
    private val currentState: ProductUiState,
) {
    suspend operator fun invoke() {
        val sstEvent = SstEventDetailVo(
            SstEventTracker.resolveSessionId().orEmpty(),
            AppScreen.sessionTag,
            SstEventPlacementVo("prod-app-bottom-bar"),
            "prod",
            productViewModel.pageId,
            productViewModel.uiState.value.productMain.productId,
        )
        // When isTrack is true the product is already tracked, so this sends DELETE, skips
        // startSearch and passes a null event; when it is false, this sends ADD with the event.
        val shouldRemove = currentState.isTrack
        if (!shouldRemove) {
            productViewModel.startSearch("add_to_wishlist")
        }
        val context = productViewModel.context
        val action = if (shouldRemove) ActionType.DELETE else ActionType.ADD
        SessionPrefsManager.recordAction(
            context,
            action,
            productViewModel.pageId,
            ProductSource.PRODUCT,
            sstEvent.takeIf { !shouldRemove },
        )
    }
}
