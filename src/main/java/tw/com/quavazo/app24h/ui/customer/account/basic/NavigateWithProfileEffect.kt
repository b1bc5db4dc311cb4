/*
 * Builds a MobileLoginDest route that carries the member's mobile, login email and contact email,
 * with fromEmailPage set to true. It marks the route as coming from the mobile page and passes it
 * to the navigation callback.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.navigation.NavRoute

internal suspend fun NavigateWithProfileEffect(
    memberProfile: State<MemberLoginInfoVo>,
    onNavigateTo: (Any?) -> Unit
) {
    // The profile fields are read from State.value at call time.
    val nav = NavRoute.buildDestination(
        dest = MobileLoginDest,
        args = mapOf(
            "loginMobile" to memberProfile.value.mobile,
            "loginEmail" to memberProfile.value.emailAccount,
            "contactEmail" to memberProfile.value.emailContact,
            "fromEmailPage" to true
        )
    )
    nav.fromMobilePage = true
    nav.popUpTo = MobileLoginDest.route
    onNavigateTo.invoke(nav)
}
