/*
 * Sets the popup transition's target to the stored isPopup flag, and the transition then animates
 * its current state toward that target.
 */
package tw.com.quavazo.app24h.ui.common


internal class PopupVisibilityLambda(private val popupState: androidx.compose.animation.core.MutableTransitionState<Any?>, private val isPopup: Boolean) {
    suspend operator fun invoke() {
        popupState.targetState = isPopup
    }
}
