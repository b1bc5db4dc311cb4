/*
 * Hands the page context to the product view model when this object is invoked with no arguments,
 * so it can be passed around as a plain callback.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductViewModel

/**
 * 將 [sstContext] 設定到 [cartState]（[ProductViewModel.setSstContext]）。
 */
class CartSyncLambda(
    private val cartState: ProductViewModel,
    private val sstContext: SstPageContext
) {
    operator fun invoke() {
        cartState.setSstContext(sstContext)
    }
}
