/*
 * Builds a route to RegionDestination from the given Id with isPick set to true, and hands its
 * route string to onNavigateTo each time the object is invoked.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination

class NavigateToProductLambda(
    val onNavigateTo: (String) -> Unit,
    val id: String
) {
    operator fun invoke() {
        onNavigateTo(
            NavRoute.buildDestination(
                RegionDestination, mapOf(
                    "Id" to id,
                    "isPick" to true
                )
            ).route
        )
    }
}
