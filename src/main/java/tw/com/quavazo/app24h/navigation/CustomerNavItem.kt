/*
 * Singleton bottom-navigation entry for the customer tab, built from
 * CustomerDestination.INSTANCE's module path, route and lowercased destination name plus fixed
 * analytics and SST labels. Equality is by type, with a constant hash to match.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.R

object CustomerNavItem : NavItem(
    iconRes = R.drawable.ic_nav_customer,
    labelRes = R.string.nav_customer,
    modulePath = CustomerDestination.INSTANCE.buildDestination().path,
    route = CustomerDestination.INSTANCE.route,
    navName = CustomerDestination.INSTANCE.navDest.name.lowercase(),
    buttonTrackingEvent = "common_button_member",
    analyticsScreenName = "customer-center",
    tabName = "Member",
    sstNavName = "ecvip"
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CustomerNavItem
    }

    override fun hashCode(): Int = -1131163306

    override fun toString(): String = "Customer"
}
