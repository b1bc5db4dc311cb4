/*
 * Builds the mobile login route from the given number, with the fromEmailPage flag set to true,
 * and hands it to onNavigateTo.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.NavigationVo

internal suspend fun LoginMobileNavigator(
    loginMobile: String,
    onNavigateTo: Function1<NavigationVo, Unit>
) {
    val route = NavRoute.buildDestination(
        dest = MobileLoginDest.INSTANCE,
        arguments = mapOf(
            "loginMobile" to loginMobile,
            "fromEmailPage" to true
        )
    )
    onNavigateTo(route)
}
