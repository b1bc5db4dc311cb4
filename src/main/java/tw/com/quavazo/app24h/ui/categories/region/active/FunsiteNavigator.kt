/*
 * Resolves a non-blank string from the observed state into navigation data and passes that on with
 * the region route as the route to pop up to; a null or blank value leads to no navigation.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.NavigationVo

internal class FunsiteNavigator(
    private val isFunsite: State<String?>,
    private val onNavigateTo: (NavigationVo) -> Unit
) {
    suspend fun run() {
        isFunsite.value?.takeIf { it.isNotBlank() }?.let { event ->
            val navigationVo: NavigationVo = NavigationState.requestBlocking(url = event)

            onNavigateTo(navigationVo.copy(popUpToRoute = RegionDestination.INSTANCE.route))
        }
    }
}
