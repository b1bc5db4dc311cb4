package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope

/**
 * Breadcrumb click tracking lambda
 * Tracks breadcrumb navigation clicks
 */
class BreadcrumbClickLambda(
    private val productViewModel: ProductViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is ignored, and every call sends one click_breadcrumb event with position 3.
        productViewModel.sendEvent("click_breadcrumb", position = 3)
    }
}
