/*
 * Animates the grid to its first item, and only when that suspend call returns does it record a
 * go_to_top event.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.lazy.grid.LazyGridState

suspend fun scrollToTop(activityScrollState: LazyGridState, activityViewModel: RegionViewModel,) {
        activityScrollState.animateScrollToItem(0)
        activityViewModel.trackActivityEvent(eventType = "go_to_top")
}
