/*
 * Copies a non-blank member email into the email field; a blank value changes nothing.
 */
package tw.com.quavazo.app24h.ui.customer.order.modifyShipping

import androidx.compose.runtime.State

// Auto-fill email from profile
fun fillMemberEmail(
    formVo: ModifyShipFormVo,
    memberEmail: State<String>
) {
    if (!memberEmail.value.isBlank()) {
        formVo.email.onTextInput(memberEmail.value)
    }
}
