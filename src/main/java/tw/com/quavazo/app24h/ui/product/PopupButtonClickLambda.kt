/*
 * Forwards the current popup type to the click callback, and skips the call when the type is NONE.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

suspend fun PopupButtonClickLambda(
    onButtonClick: (PaymentPopupEnum) -> Unit,
    popupType: MutableState<PaymentPopupEnum>
) {
    if (popupType.value != PaymentPopupEnum.NONE) {
        onButtonClick(popupType.value)
    }
}
