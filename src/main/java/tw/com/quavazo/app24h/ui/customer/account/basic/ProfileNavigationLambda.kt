/*
 * Creates a handler that opens the email contact page with the member's contact email, both
 * newsletter flags and login mobile, with fromMobilePage always true.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.service.NavigationVo

/**
 * memberProfile.value is read each time the handler runs, so the current profile is passed.
 */
private fun ProfileNavigationLambda(
    memberProfile: State<MemberLoginInfoVo>,
    onNavigateTo: (NavigationVo) -> Unit
) = {
    val value = EmailContactDestination.INSTANCE.buildDestination(
        arguments = mapOf(
            "contactEmail" to memberProfile.value.emailContact,
            "subActivityNewLetter" to memberProfile.value.isSubActivityNew,
            "subPersonalNewsLetter" to memberProfile.value.isSubPersonalNews,
            "loginmobile" to memberProfile.value.mobile,
            "fromMobilePage" to true
        )
    )
    onNavigateTo(value)
}
