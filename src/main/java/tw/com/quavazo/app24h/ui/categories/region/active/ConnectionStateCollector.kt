/*
 * Runs the activity data load through InitActivityLoader each time the observed connection value
 * is true, and does nothing on false.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ConnectionStateCollector(
    isConnected: Boolean,
    activityViewModel: RegionViewModel,
    isInit: MutableState<Boolean>,
) {
    // 只在網路連接成功後獲取資料
    snapshotFlow { isConnected }.collectLatest { connected ->
        if (connected) {
            // The loader suspends here, and collectLatest would cancel it if a newer value arrived
            // first.
            InitActivityLoader(
                activityViewModel = activityViewModel,
                isInit = isInit
            )
        }
    }
}
