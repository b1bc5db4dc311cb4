/*
 * Singleton bottom-navigation entry for the home tab, taking module path, route and lowercased
 * destination name from HomeDest.INSTANCE plus fixed tracking labels. Any HomeNavItem is equal,
 * with a constant hash.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.R

object HomeNavItem : NavItem(
    iconRes = R.drawable.ic_nav_home,
    labelRes = R.string.nav_home,
    modulePath = HomeDest.INSTANCE.buildDestination().path,
    route = HomeDest.INSTANCE.route,
    navName = HomeDest.INSTANCE.navDest.name.lowercase(),
    buttonTrackingEvent = "common_button_index",
    analyticsScreenName = "home",
    tabName = "Index",
    sstNavName = "home"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HomeNavItem
    }

    override fun hashCode(): Int = -1816739241

    override fun toString(): String = "Home"
}
