/*
 * Jumps a Compose ScrollState back to offset 0 without animation, suspending until done.
 */
package tw.com.quavazo.app24h.ui.product


internal suspend fun resetScrollState(scrollState: androidx.compose.foundation.ScrollState) {
    scrollState.scrollTo(0)
}
