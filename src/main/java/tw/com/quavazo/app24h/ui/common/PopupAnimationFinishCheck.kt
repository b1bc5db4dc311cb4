package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope

/**
 * Calls [onAnimateFinished] once [popupState] has settled (current state equals target state)
 * and the popup is not shown.
 */
class PopupAnimationFinishCheck(
    private val popupState: MutableTransitionState<Boolean>,
    private val isPopup: Boolean,
    private val onAnimateFinished: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // This fires only after the transition has settled, in either direction, and only while
        // isPopup is false. isPopup is fixed when this object is built.
        if (popupState.currentState == popupState.targetState && !isPopup) {
            onAnimateFinished()
        }
    }
}
