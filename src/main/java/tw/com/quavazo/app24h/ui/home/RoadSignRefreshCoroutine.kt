package tw.com.quavazo.app24h.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.service.event.RmnEventTracker
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel

/**
 * Road Sign 切換或需要重整時的流程。
 *
 * 行為分兩種：
 *   * 如果 selectedRoadSign == currentRoadSign 且 refreshFlag = false → return
 *   * 其他情況（切換 / refreshFlag 觸發） → 重新載入資料、清事件歷史
 */
class RoadSignRefreshCoroutine(
    private val context: Context,
    private val roadSignViewModel: RoadSignViewModel,
    private val roadSignEventHistoryList: MutableList<String>,
    private val selectedRoadSign: MutableState<String>,
    private val currentRoadSign: State<String>,
    private val roadSignRefreshFlag: MutableState<Boolean>
) {
    /**
     * This runs only when the selection changed or a refresh was requested. Otherwise it returns
     * with nothing sent or reset.
     */
    suspend operator fun invoke() {
        // 只有當 selectedRoadSign 與 currentRoadSign 不一致，或 refreshFlag 為 true 時才執行
        if (selectedRoadSign.value == currentRoadSign.value && roadSignRefreshFlag.value == false) return

        // 發送 pageview 事件
        RmnEventTracker.trackPageView(context, null)

        // The flag is cleared before loading, so a refresh requested while init or loadCategory
        // suspends is kept for the next call.
        roadSignRefreshFlag.value = false
        roadSignViewModel.init(selectedRoadSign.value)
        roadSignViewModel.loadCategory(selectedRoadSign.value)
        // History is cleared only after both loads for the new road sign have finished.
        roadSignEventHistoryList.clear()
    }
}
