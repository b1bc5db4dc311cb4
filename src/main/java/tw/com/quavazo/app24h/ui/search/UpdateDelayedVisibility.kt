/*
 * Shows or hides photo search results after a delay. When shown, it stores the result lists in the
 * view model if none are stored yet, waits 400 ms, then marks them visible. When hidden, it clears
 * visibility at once.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.delay

/**
 * UpdateDelayedVisibility - 更新延遲可見性
 */
class UpdateDelayedVisibility(
    private val isShow: Boolean,
    private val searchPhotoViewModel: SearchPhotoViewModel,
    private val resultsList: List<LazyPagingItems<*>>,
    private val isDelayedVisible: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        if (isShow) {
            // 尚未設定時保存結果清單
            if (searchPhotoViewModel.searchResults == null) {
                searchPhotoViewModel.searchResults = resultsList
            }

            // 延遲400ms顯示
            delay(400)
            isDelayedVisible.value = true
        } else {
            isDelayedVisible.value = false
        }
    }
}
