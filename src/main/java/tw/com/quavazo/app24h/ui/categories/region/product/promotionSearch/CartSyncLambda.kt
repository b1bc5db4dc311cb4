/*
 * Passes the stored SstPageContext to the ProductViewModel when the block runs, and leaves the
 * CoroutineScope argument unused.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

class CartSyncLambda(val cartState: ProductViewModel, val sstContext: SstPageContext) : suspend (CoroutineScope) -> Unit  {

    override suspend fun invoke(p1: CoroutineScope) {
        cartState.setSstContext(sstContext)
    }
}
