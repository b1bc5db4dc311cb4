/*
 * Singleton bottom-navigation entry for the notification tab, built from
 * NotificationDest.INSTANCE's module path, route and lowercased destination name plus fixed
 * analytics and SST labels. Equality depends only on type, and hashCode is a constant to agree
 * with it.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.R

object NotificationNavItem : NavItem(
    iconRes = R.drawable.ic_nav_notification,
    labelRes = R.string.nav_notification,
    modulePath = NotificationDest.INSTANCE.buildDestination().path,
    route = NotificationDest.INSTANCE.route,
    navName = NotificationDest.INSTANCE.navDest.name.lowercase(),
    buttonTrackingEvent = "common_button_notice",
    analyticsScreenName = "notifications",
    tabName = "Notice",
    sstNavName = "CAMPAIGN_NOTIFY"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NotificationNavItem
    }

    override fun hashCode(): Int = -1359520157

    override fun toString(): String = "Notification"
}
