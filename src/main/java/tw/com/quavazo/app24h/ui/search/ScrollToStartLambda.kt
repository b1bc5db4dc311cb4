package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.ScrollState

// Scrolls the given scroll state back to offset 0.
class ScrollToStartLambda(private val scrollState: ScrollState) {
    suspend operator fun invoke() {
        // Suspends until the animation finishes or its coroutine is cancelled.
        scrollState.animateScrollTo(0)
    }
}
