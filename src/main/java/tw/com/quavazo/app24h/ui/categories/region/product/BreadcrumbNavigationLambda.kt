/*
 * Handles a breadcrumb tap. It first awaits the product list view model's click_breadcrumb call at
 * level 2, then navigates to the region destination with it as the Id argument.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.util.routeArg
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination

class BreadcrumbNavigationLambda(
    private val productViewModel: ProductListViewModel,
    private val onNavigateTo: (NavRoute) -> Unit,
    private val it: String,
) {
    suspend operator fun invoke() {
        productViewModel.openProductList(enterType = "click_breadcrumb", breadcrumbLevel = 2)
        onNavigateTo(NavRoute.to(RegionDestination, routeArg("Id", it)))
    }
}
