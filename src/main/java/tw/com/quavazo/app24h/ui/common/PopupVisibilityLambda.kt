package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.core.W_2

internal class PopupVisibilityLambda(private val popupState: W_2, private val isPopup: Boolean) {
    suspend operator fun invoke() {
        // Suspends until popupState.b completes with the flag fixed at construction.
        popupState.b(isPopup)
    }
}
