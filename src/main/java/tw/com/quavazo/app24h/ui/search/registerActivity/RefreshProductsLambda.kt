package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RefreshProductsLambda(val viewModel: SearchViewModel, val refreshing: MutableState<Boolean>) {
    suspend operator fun invoke() {
        // launch returns at once, so refreshing is reset before both jobs finish.
        refreshing.value = true
        viewModel.viewModelScope.launch(
            block = SendApiCallCoroutine(viewModel, RefreshSearchCoroutine(true, viewModel))
        )
        viewModel.viewModelScope.launch(block = ActivityStateLoader(viewModel))
        refreshing.value = false
    }
}
