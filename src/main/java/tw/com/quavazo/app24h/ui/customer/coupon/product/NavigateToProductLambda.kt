/*
 * Builds a RegionDestination route for the given product id and hands it to the caller's
 * navigation callback.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import tw.com.quavazo.app24h.navigation.Destination
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.createRoute

private fun navigateToProduct(onNavigateTo: (NavRoute) -> Unit, id: String) {
    // The param map always sets isPick to true.
    val route = createRoute(destination = Destination.RegionDestination, param = mapOf("Id" to id , "isPick" to true))
    onNavigateTo(route)
}
