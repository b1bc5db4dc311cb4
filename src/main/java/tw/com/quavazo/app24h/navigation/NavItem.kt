package tw.com.quavazo.app24h.navigation

/**
 * A tab of the bottom navigation bar: its icon and label, the route it shows and the names its
 * clicks are tracked under, named as the home, category, notification and
 * customer items do; the cart item maps its own names onto these.
 */
abstract class NavItem(
    val iconRes: Int,
    val labelRes: Int,
    /** What the tab navigates to: its destination's path, or a built route with arguments. */
    val modulePath: String,
    /** The route pattern of the tab's destination, which marks the tab selected. */
    val route: String,
    val navName: String,
    val buttonTrackingEvent: String,
    val analyticsScreenName: String,
    val tabName: String,
    val sstNavName: String,
) {
    val titleRes: Int get() = labelRes

    /** The test tag of the tab's label, e.g. "nav_item_home" or "nav_item_categories". */
    val testTag: String get() = "nav_item_$analyticsScreenName"
}
