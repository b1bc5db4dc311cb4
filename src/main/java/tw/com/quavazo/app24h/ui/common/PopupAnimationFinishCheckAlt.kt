package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope

/**
 * Calls [onAnimateFinished] once [popupState] has settled (current state equals target state)
 * and the popup is not shown.
 */
class PopupAnimationFinishCheckAlt(
    private val popupState: MutableTransitionState<Boolean>,
    private val isPopup: Boolean,
    private val onAnimateFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // If a transition is still running or the popup is shown, nothing happens. Otherwise
        // onAnimateFinished runs on every call that sees this state.
        if (popupState.currentState == popupState.targetState && !isPopup) {
            onAnimateFinished()
        }
    }
}
