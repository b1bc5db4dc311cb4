/*
 * Suspend callback that asks the product list view model to open the product list, passing the tag
 * click_breadcrumb and position 1.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope

class BreadcrumbClickLambda(
    private val productViewModel: ProductListViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        productViewModel.openProductList("click_breadcrumb", position = 1)
    }
}
