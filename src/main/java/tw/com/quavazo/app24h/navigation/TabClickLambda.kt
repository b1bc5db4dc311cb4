/*
 * Carries a tapped NavItem plus the route and arguments it was built with. Each run logs
 * tab_button_click with the tab name as item_name, then passes the item, route and arguments to
 * trackNavigationClick.
 */
package tw.com.quavazo.app24h.navigation

import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.event.AnalyticsTracker

class TabClickLambda(
    private val context: Context,
    private val navItem: NavItem,
    private val currentRoute: String,
    private val currentArgs: Bundle?,
) : suspend (CoroutineScope) -> Unit {

    // logs the tab tap, then hands the tab over to navigation
    override suspend fun invoke(scope: CoroutineScope) {
        val bundle = Bundle()
        bundle.putString("item_name", navItem.tabName)
        AnalyticsTracker.logEvent("tab_button_click", bundle)
        trackNavigationClick(navItem, currentRoute, currentArgs)
    }
}
