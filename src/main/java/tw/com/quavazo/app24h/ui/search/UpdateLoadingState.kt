/*
 * Sets the loading flag to true unless the save-select flag is set; it never sets loading back to
 * false.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState

/**
 * UpdateLoadingState - 更新載入狀態
 */
class UpdateLoadingState(
    private val isSaveSelect: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>
) {
    operator fun invoke() {
        if (!isSaveSelect.value) {
            isLoading.value = true
        }
    }
}
