/*
 * Clears the sets of already-viewed item indexes and product ids, but only while the swipe refresh
 * state is SUCCESS; in any other state it does nothing.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import tw.com.quavazo.app24h.ui.common.SmartSwipeController
import tw.com.quavazo.app24h.ui.common.SmartSwipeStateFlag

internal class ClearViewedItemsOnSuccess(
    private val refreshState: SmartSwipeController,
    private val sentViewItemIndexes: MutableState<MutableSet<Int?>>,
    private val viewedOneToTwoProductIds: SnapshotStateList<String>,
    private val viewedHeroBannerProductIds: SnapshotStateList<String>
) {
    fun run() {
        if (refreshState.swipeState.value === SmartSwipeStateFlag.SUCCESS) {
            // Mutates the set held by the state in place, so the state's value reference stays the
            // same.
            sentViewItemIndexes.value.clear()
            viewedOneToTwoProductIds.clear()
            viewedHeroBannerProductIds.clear()
        }
    }
}
