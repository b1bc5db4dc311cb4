/*
 * Builds a destination from the region route with the item id and a pick flag, then hands it to
 * the navigation callback.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination.INSTANCE as RegionDestination
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * 導向目的頁，並帶入 Id 與 isPick 參數。
 */
class NavigateToProductLambda(
    private val onNavigateTo: (NavigationVo) -> Unit,
    private val itemId: String
) {
    operator fun invoke() {
        // isPick is always sent as true.
        onNavigateTo(RegionDestination.buildDestination(mapOf("Id" to itemId, "isPick" to true)))
    }
}
