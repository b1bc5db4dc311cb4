/*
 * Routes a link by its first path segment: a region route, closing the promo when the segment
 * equals the current product id, or a route from NavigationState otherwise.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.NavigationState

fun LinkNavigationLambda(
    path: String,
    onNavigateTo: (route: NavRoute) -> Unit,
    productId: String,
    showPromoModel: androidx.compose.runtime.MutableState<Boolean>,
) {
    val segment = path.split("/").firstOrNull().orEmpty()
    // A four-character segment is passed on as the destination id.
    if (path.split("/").firstOrNull()?.length == 4) {
        onNavigateTo(NavRoute.build(RegionDestination, newArguments = ("Id" to path.split("/").firstOrNull().orEmpty())))
    } else if (segment == productId) {
        showPromoModel.value = false
    } else {
        onNavigateTo(NavigationState.requestBlocking(path))
    }
}
