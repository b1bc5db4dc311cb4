/*
 * Fills the email form from the loaded member profile, but only when contactEmail is blank. A
 * stored address with an unverified mobile opens in Edit and keeps the saved newsletter choices.
 * Otherwise both subscriptions default to true and emailStatus is left unchanged.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun MemberProfileLoader(
    contactEmail: String,
    isVerifyMobileNum: Boolean,
    memberProfile: State<MemberLoginInfoVo>,
    newEmail: MutableState<String>,
    emailStatus: MutableState<ContactEmailStatus>,
    subActivityNewLetter: MutableState<Boolean>,
    subPersonalNewsLetter: MutableState<Boolean>
) {
    if (contactEmail.isBlank()) {
        newEmail.value = memberProfile.value.emailContact
        if (newEmail.value.isNotBlank() && !isVerifyMobileNum) {
            emailStatus.value = ContactEmailStatus.Edit
            subActivityNewLetter.value = memberProfile.value.isSubActivityNew
            subPersonalNewsLetter.value = memberProfile.value.isSubPersonalNews
        } else {
            subActivityNewLetter.value = true
            subPersonalNewsLetter.value = true
        }
    }
}
