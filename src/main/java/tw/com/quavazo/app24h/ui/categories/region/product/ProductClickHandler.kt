/*
 * Adapts category clicks to a five-argument function type, so a handler instance can be passed
 * wherever that callback is expected. Each call builds a CategoryClickAction from the view model,
 * the selection state and both scroll states, then invokes it. It drops the second argument and
 * passes the rest in a different order: id, path, isSelected, clickType.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class ProductClickHandler(
    private val scope: CoroutineScope,
    private val onItemClick: (String) -> Unit,
    private val viewModel: ProductListViewModel,
    private val lazyListState: LazyListState,
    private val lazyGridState: LazyGridState,
    private val selectedState: MutableState<String>
) : (String, String, String, CategoryType, Boolean) -> Unit {
    // The second argument is not used
    override fun invoke(id: String, ignored: String, path: String, clickType: CategoryType, isSelected: Boolean) {
        // launch returns at once, so invoke does not wait for the click action to finish, and the
        // action runs as long as scope is active.
        scope.launch {
            CategoryClickAction(
                viewModel = viewModel,
                selectedCategoryId = selectedState,
                lazyListState = lazyListState,
                lazyGridState = lazyGridState,
                onItemClick = onItemClick,
            ).invoke(id, path, isSelected, clickType)
        }
    }
}
