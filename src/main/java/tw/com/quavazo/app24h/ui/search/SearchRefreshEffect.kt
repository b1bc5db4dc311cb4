/*
 * Sets the refreshing flag, then sends the request in the view model's own scope on the IO
 * dispatcher, so the request does not depend on the caller's coroutine.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun searchRefreshEffect(searchResultViewModel: SearchViewModel, refreshing: MutableState<Boolean>) {
    refreshing.value = true
    // 在 viewModelScope 的 IO 執行緒送出請求
    searchResultViewModel.viewModelScope.launch(Dispatchers.IO) {
        searchResultViewModel.sendApiCallSendJob()
    }

    refreshing.value = false

}
