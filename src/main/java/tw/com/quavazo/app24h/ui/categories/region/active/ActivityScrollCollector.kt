/*
 * Reports each change in the grid's scrolling flag to the view model until the calling coroutine
 * is cancelled.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.snapshotFlow

internal class ActivityScrollCollector(
    private val activityScrollState: LazyGridState,
    private val activityViewModel: RegionViewModel
) {
    suspend fun run() {
        snapshotFlow { activityScrollState.isScrollInProgress }
            .collect {
                // The flag's value is ignored, so starts and stops of scrolling both count.
                activityViewModel.onActivityScrolled()
            }
    }
}
