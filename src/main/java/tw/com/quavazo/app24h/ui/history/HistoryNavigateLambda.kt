/*
 * A suspend block that ignores its CoroutineScope and passes onNavigateTo a region destination.
 * NavRoute.buildDestination builds it with "Id" set to the stored string and "isPick" set to true.
 */
package tw.com.quavazo.app24h.ui.history

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination
import tw.com.quavazo.app24h.service.NavigationVo

class HistoryNavigateLambda(
    private val onNavigateTo: (NavigationVo) -> Unit,
    private val it: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p: CoroutineScope) {
        this.onNavigateTo.invoke(
            NavRoute.buildDestination(
                RegionDestination, mapOf(
                    Pair("Id", it),
                    Pair("isPick", true)
                )
            )
        )
    }
}
