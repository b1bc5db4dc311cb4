/*
 * Sets the payment popup to NONE whenever the transition's current state is anything but true,
 * including null.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState

suspend fun FetchRmnConfigContinuation(
    animVisibleState: androidx.compose.animation.core.MutableTransitionState<Any?>,
    popupType: MutableState<PaymentPopupEnum>
) {
    if (animVisibleState.currentState != true) {
        popupType.value = PaymentPopupEnum.NONE
    }
}
