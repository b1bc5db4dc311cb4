/*
 * Coroutine body that builds a route to RegionDestination and passes it to onNavigateTo. id goes
 * under the "Id" key and regionId under "region". The scope argument is not used.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination

/**
 * 帶著 Id 與 region 參數導向 RegionDestination。
 */
class RegionNavigationLambda(
    val onNavigateTo: (NavRoute) -> Unit,
    val id: String,
    val regionId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onNavigateTo(
            NavRoute.create(
                destination = RegionDestination,
                params = mapOf(
                    "Id" to id,
                    "region" to regionId
                )
            )
        )
    }
}
