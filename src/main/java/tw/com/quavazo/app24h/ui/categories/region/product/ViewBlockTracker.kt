/*
 * Suspend function object that, when run, opens the product list labelled view_block with its
 * stored list type.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope

class ViewBlockTracker(
    private val productViewModel: ProductListViewModel,
    private val it: ProductListEnum
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        productViewModel.openProductList("view_block", listType = it)
    }
}
