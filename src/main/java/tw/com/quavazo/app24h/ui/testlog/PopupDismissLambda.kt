/*
 * Calls onClose only when the popup transition is idle with current and target both false, so it
 * fires after the exit animation finishes and otherwise does nothing.
 */
package tw.com.quavazo.app24h.ui.testlog

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope

public class PopupDismissLambda(
    private val popupState: MutableTransitionState<Boolean>,
    private val onClose: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // Closes once the popup has finished animating out
        if (popupState.isIdle && !popupState.currentState && !popupState.targetState) {
            onClose()
        }
    }
}
