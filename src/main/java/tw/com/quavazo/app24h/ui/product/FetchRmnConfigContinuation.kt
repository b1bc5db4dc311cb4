package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.W_2
import androidx.compose.runtime.MutableState

/**
 * Clears the popup only when animVisibleState.c reads false; otherwise popupType keeps its value.
 */
suspend fun FetchRmnConfigContinuation(
    animVisibleState: W_2,
    popupType: MutableState<PaymentPopupEnum>
) {
    if (!animVisibleState.c.value) {
        popupType.value = PaymentPopupEnum.NONE
    }
}
