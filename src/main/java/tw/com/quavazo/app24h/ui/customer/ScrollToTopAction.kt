/*
 * Jumps the given scroll state to offset 0 immediately, without animation, when invoked.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.ScrollState

internal class ScrollToTopAction(private val scrollState: ScrollState) {
    suspend operator fun invoke() {
        scrollState.scrollTo(0)
    }
}
