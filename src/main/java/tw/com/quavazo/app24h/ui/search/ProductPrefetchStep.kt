/*
 * Suspending step that ProductClickHandler2 runs in mode 0 on the IO dispatcher.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.SingleFetcher

/**
 * 先將 productMain.adProdClick 交給 rmnClient，再以 index + 1 呼叫 cartClick。
 */
class ProductPrefetchStep(
    private val productMain: ProductSearchVo,
    private val cartClick: (ProductSearchVo, Int) -> Unit,
    private val index: Int,
    private val rmnClient: SingleFetcher
) {
    suspend fun invoke() {
        // If adProdClick is null, nothing is submitted but cartClick still runs. Because submitAll
        // is suspending, the cart callback waits for it to finish.
        productMain.adProdClick?.let { rmnClient.submitAll(it) }

        cartClick(productMain, index + 1)
    }
}
