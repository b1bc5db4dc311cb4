/*
 * Returns a suspend block that, when run in a coroutine scope, passes the page context to
 * setSstContext.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

fun CartSyncCoroutine(
    cartState: ProductViewModel,
    sstContext: SstPageContext
): suspend CoroutineScope.() -> Unit = {
    cartState.setSstContext(sstContext)
}
