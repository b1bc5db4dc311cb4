/*
 * Singleton bottom-navigation entry for the category tab. It hands NavItem the module path, route
 * pattern and lowercased destination name of CategoryRoute.categoryRoute, plus fixed tracking
 * labels, and treats every CategoryNavItem as equal.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.R

object CategoryNavItem : NavItem(
    iconRes = R.drawable.ic_nav_category,
    labelRes = R.string.nav_category,
    modulePath = CategoryRoute.categoryRoute.buildDestination().path,
    route = CategoryRoute.categoryRoute.route,
    navName = CategoryRoute.categoryRoute.navDest.name.lowercase(),
    buttonTrackingEvent = "common_button_category",
    analyticsScreenName = "categories",
    tabName = "CategoryTab",
    sstNavName = "cate"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CategoryNavItem
    }

    /**
     * A fixed hash keeps hashCode consistent with equals, since every CategoryNavItem compares
     * equal.
     */
    override fun hashCode(): Int = -1686827402

    override fun toString(): String = "Category"
}
