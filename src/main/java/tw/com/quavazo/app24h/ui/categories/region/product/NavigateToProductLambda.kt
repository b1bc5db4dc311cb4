/*
 * Being a suspend function taking a CoroutineScope, it can be passed wherever such a block is
 * expected, for example to launch.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.navigation.NavDestination
import tw.com.quavazo.app24h.navigation.NavRoute

/**
 * Navigates to [NavDestination.RegionDestination] with the given id as the "Id" argument.
 */
class NavigateToProductLambda(
    private val onNavigateTo: (String) -> Unit,
    private val productId: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Nothing here suspends and p1 is ignored; the route is built and handed to onNavigateTo
     * straight away.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        onNavigateTo(
            NavRoute.buildRoute(
                NavDestination.RegionDestination,
                mapOf("Id" to productId)
            )
        )
    }
}
