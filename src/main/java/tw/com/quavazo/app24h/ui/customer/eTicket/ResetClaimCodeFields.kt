/*
 * Clears all claim-code entry state each time the dialog is shown; calls made while it is hidden
 * change nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.runtime.MutableState

fun ResetClaimCodeFields(
    isShow: Boolean,
    claimCode: MutableState<MutableList<String>>,
    combinedCode: MutableState<String>,
    isLocalErrorVisible: MutableState<Boolean>,
    errorMessage: MutableState<String?>
) {
    if (isShow) {
        // A new list replaces the old one rather than being edited in place, so the MutableState
        // registers the change.
        claimCode.value = MutableList(6) { "" }
        combinedCode.value = ""
        isLocalErrorVisible.value = false
        errorMessage.value = ""
    }
}
