/*
 * Builds a RegionDestination route that carries the given Id with isPick set to true, and hands it
 * to the caller's navigation callback.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.NavigationVo

fun pickNavigation(
    onNavigateTo: (NavigationVo) -> Unit,
    id: String
) {
    onNavigateTo.invoke(
        NavRoute.buildDestination(
            RegionDestination.INSTANCE,
            mapOf(
                "Id" to id,
                "isPick" to true
            )
        )
    )
}
