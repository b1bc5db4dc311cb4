package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination

/**
 * Opens RegionDestination for the given id with isPick set to true.
 */
fun pickNavigation(
    onNavigateTo: (NavRoute) -> Unit,
    id: String
) {
    onNavigateTo.invoke(
        NavRoute.buildDestination(
            RegionDestination,
            mapOf(
                "Id" to id,
                "isPick" to true
            )
        )
    )
}
