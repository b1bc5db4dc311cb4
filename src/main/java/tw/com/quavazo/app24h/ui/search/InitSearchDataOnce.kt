/*
 * Starts InitSearchData in the view model's coroutine scope, once for each time the shared flag is
 * true.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * InitSearchDataOnce - 初始化搜尋資料（只執行一次）
 */
class InitSearchDataOnce(
    private val searchViewModel: SearchViewModel,
    private val shouldInitData: MutableState<Boolean>
) {
    operator fun invoke() {
        if (shouldInitData.value) {
            // The flag is cleared before the launch, so a repeat call made before the coroutine
            // runs does not start a second setup.
            shouldInitData.value = false
            searchViewModel.viewModelScope.launch {
                InitSearchData(searchViewModel)()
            }
        }
    }
}
