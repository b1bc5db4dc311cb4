/*
 * Meant to be called with the popup's transition state each time it is evaluated; it acts only
 * when the transition is idle and showPopup is false.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

// Clears the popup's input state once it has finished animating out.
fun popupStateResetEffect(
    popupState: MutableTransitionState<Boolean>,
    showPopup: Boolean,
    onAnimateFinished: () -> Unit,
    isConfirm: MutableState<Boolean>,
    errorType: MutableState<ResErrorEnum>,
    code: MutableState<String>,
    auth: MutableState<String>,
    resultErrorMsg: MutableState<String>,
) {
    // Equal current and target states mean the transition is idle. This also holds before the
    // popup was ever shown, so onAnimateFinished can run repeatedly, and it runs before the fields
    // are reset.
    if (popupState.currentState == popupState.targetState && !showPopup) {
        onAnimateFinished()
        isConfirm.value = false
        errorType.value = ResErrorEnum.CODE
        code.value = ""
        auth.value = ""
        resultErrorMsg.value = ""
    }
}
