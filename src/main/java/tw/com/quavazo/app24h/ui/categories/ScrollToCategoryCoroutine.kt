/*
 * Finds a category's position by id. If the list is empty, it first loads categories, then stores
 * the first matching index in the view model's state and scrolls the grid.
 */
package tw.com.quavazo.app24h.ui.categories

import androidx.compose.runtime.State

class ScrollToCategoryCoroutine(
    private val categoriesViewModel: CategoriesViewModel,
    private val scrollState: androidx.compose.foundation.lazy.grid.LazyGridState,
    private val categoriesUiState: State<CategoriesUiState>,
    private val categoryId: String,
) {
    suspend fun run() {
        if (categoriesUiState.value.categoriesData.isEmpty()) {
            categoriesViewModel.loadCategories()
        }
        // The state is read again here so that data loaded just above is included.
        val index = categoriesUiState.value.categoriesData
            .indexOfFirst { it.id == categoryId }
        // An unknown id gives -1, which leaves both the state and the grid untouched.
        if (index >= 0) {
            // Store the found index in the UI state, then scroll the grid.
            val stateFlow = categoriesViewModel.mutableState
            stateFlow.value = stateFlow.value.copy(index = index)
            scrollState.scrollToItem(0)
        }
    }

}
