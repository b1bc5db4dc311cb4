/*
 * Jumps the guess grid back to its first item without animating.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun GuessGridScrollReset(
    guessGridState: LazyGridState
) {
    guessGridState.scrollToItem(0)
}
