/*
 * Loads the member's traced products into the home view model. It turns each response row into a
 * minimal ProductSearchVo, fetches full details for those products, sorts them with
 * TraceProductComparator and stores the first eight in newsState.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.coroutineScope

import tw.com.quavazo.app24h.service.ProductDetailsFetchCoroutine
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.MemberProductsType

class LoadTraceListCoroutine(private val viewModel: CustomerHomeViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        val response = viewModel.cartClient
            .fetchTracedProducts(MemberProductsType.TRACE, 1, 50, null)

        val rows = response?.d ?: emptyList()
        val products = rows.map { row ->
            ProductSearchVo(row.a, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0, null, null, -2, 262143)
        }
        // A null response or an empty list clears newsState and skips the detail fetch.
        if (products.isEmpty()) {
            viewModel.newsState.value = emptyList<ProductSearchVo>()
            return
        }
        // coroutineScope waits for the detail fetch to finish before the results are sorted and
        // trimmed.
        val details = coroutineScope(ProductDetailsFetchCoroutine(products, true, false))
        viewModel.newsState.value = details.sortedWith(TraceProductComparator()).take(8)
    }
}
