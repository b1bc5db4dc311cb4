/*
 * Builds a route to the region destination that carries the product id with isPick set to true,
 * and passes it to the onNavigateTo callback.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import tw.com.quavazo.app24h.navigation.Destination
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.buildNavRoute

fun navigateToProductLambda(onNavigateTo: (NavRoute) -> Unit, id: String) {
    onNavigateTo(
        buildNavRoute(
            Destination.RegionDestination,
            mapOf("Id" to id, "isPick" to true)
        )
    )
}
