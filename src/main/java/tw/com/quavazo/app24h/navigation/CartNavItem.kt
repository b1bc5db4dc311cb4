/*
 * Defines the cart tab as a NavItem whose instances all compare equal, with one shared preset in
 * the companion. The constructor passes its arguments on under other names: route becomes
 * modulePath, path becomes route, topMenuRes becomes labelRes, localBase becomes tabName,
 * topmenuId becomes sstNavName and icon becomes analyticsScreenName.
 */
package tw.com.quavazo.app24h.navigation

import tw.com.quavazo.app24h.R

class CartNavItem(
    iconRes: Int,
    topMenuRes: Int,
    route: String,
    path: String,
    destinationName: String,
    buttonId: String,
    localBase: String,
    topmenuId: String,
    icon: String,
) : NavItem(
    iconRes = iconRes,
    labelRes = topMenuRes,
    modulePath = route,
    route = path,
    navName = destinationName,
    buttonTrackingEvent = buttonId,
    analyticsScreenName = icon,
    tabName = localBase,
    sstNavName = topmenuId,
) {
    // Behaves as a single item: every instance is equal to every other.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartNavItem) return false
        return true
    }

    /**
     * A fixed hash keeps hashCode consistent with equals, since every instance is equal to every
     * other.
     */
    override fun hashCode(): Int = -1816901480

    override fun toString(): String = "Cart"

    companion object {
        /**
         * Built from CartRoute.cartRoute: modulePath takes the route of the built destination,
         * route takes the raw route, and navName takes the destination name in lower case.
         */
        val cart: CartNavItem =
            CartNavItem(
                iconRes = R.drawable.ic_nav_cart,
                topMenuRes = R.string.nav_cart,
                route = CartRoute.cartRoute.buildDestination().route,
                path = CartRoute.cartRoute.route,
                destinationName = CartRoute.cartRoute.navDest.name.lowercase(),
                buttonId = "common_button_cart",
                localBase = "Cart",
                topmenuId = "ecssl_itemList",
                icon = "shopping-cart",
            )
    }
}
