/*
 * Starts the FAQ tab-list load on the view model's scope with the IO dispatcher, passing the
 * optional default tab along.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 初次載入後決定顯示的 Tab
internal suspend fun DefaultTabLoader(
    faqViewModel: FaqViewModel,
    defaultTabItemId: String?,
    isLoading: State<Boolean>,
) {
    // The load is skipped once the loading flag reads false.
    if (isLoading.value) {
        faqViewModel.viewModelScope.launch(Dispatchers.IO) {
            FaqTabsLoader(faqViewModel, defaultTabItemId)
        }
    }
}
