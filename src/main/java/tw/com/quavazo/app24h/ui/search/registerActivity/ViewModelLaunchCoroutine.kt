package tw.com.quavazo.app24h.ui.search.registerActivity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Launches [SendApiCallCoroutine] in the view model's scope with a [RefreshSearchCoroutine] created with false.
 */
internal fun SearchViewModel.viewModelLaunchCoroutine(){
    val refreshSearch = RefreshSearchCoroutine(false, this)
    // Returns at once, and the call is cancelled when the view model is cleared.
    viewModelScope.launch { SendApiCallCoroutine(
        viewModel = this@viewModelLaunchCoroutine,
        attributeState = refreshSearch) }
}
