/*
 * When run as a coroutine body, navigates to the region destination with the id under "Id" and
 * isPick set to true as route arguments. The coroutine scope parameter is not used.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.navigation.NavDestination
import tw.com.quavazo.app24h.navigation.NavRoute

class PickNavigationLambda(
    private val onNavigateTo: Function1<Any?, Any?>,
    private val id: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        onNavigateTo.invoke(
            NavRoute.createRoute(
                NavDestination.REGION,
                mapOf(
                    Pair("Id", id),
                    Pair("isPick", true)
                ),
                null,
                null,
                false,
                30
            )
        )
    }
}
