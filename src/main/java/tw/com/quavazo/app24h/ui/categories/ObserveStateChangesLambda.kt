/*
 * Reloads the categories on a background dispatcher whenever funNowEnabled changes after the first
 * load, setting isRefreshing around the reload.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop

private suspend fun CategoriesViewModel.observeStateChanges() {
    // Reload the categories each time the flag changes, skipping its current value
    funNowEnabled
        .drop(1)
        .collectLatest {
            // Changes that arrive before the first load are ignored.
            if (loaded) {
                // The reload runs in viewModelScope, so a newer value cancelling this
                // collectLatest block does not cancel a reload already started.
                viewModelScope.launch(Dispatchers.IO) {
                    mutableState.value = mutableState.value.copy(isRefreshing = true)
                    loadCategories()
                    mutableState.value = mutableState.value.copy(isRefreshing = false)
                }
            }
        }
}
