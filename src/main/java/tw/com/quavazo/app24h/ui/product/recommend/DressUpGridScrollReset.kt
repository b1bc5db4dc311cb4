/*
 * Jumps the dress-up grid back to its first item, suspending until the jump is done.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun DressUpGridScrollReset(
    recommendDressUpGridState: LazyGridState
) {
    recommendDressUpGridState.scrollToItem(0)
}
