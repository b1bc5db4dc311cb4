/*
 * Suspend block that passes the captured page context to the cart state when it runs; the
 * coroutine scope argument goes unused.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.CartState

class CartSyncCoroutine(private val cartState: CartState, private val sstContext: SstPageContext) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cartState.setSstContext(sstContext)
    }
}
