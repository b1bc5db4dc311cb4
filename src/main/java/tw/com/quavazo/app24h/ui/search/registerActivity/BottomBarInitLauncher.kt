/*
 * Shows the bottom bar, then runs the search setup on the IO dispatcher only on first entry or
 * when a non-blank timestamp differs from the last one applied. The gate depends on
 * searchStateInitializer clearing initial and storing the timestamp in previousDefault, so later
 * calls with the same timestamp only show the bar.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchViewModel4

suspend fun bottomBarInitLauncher(
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    timestamp: String,
    initial: MutableState<Boolean>,
    previousDefault: MutableState<String>,
    context: Context,
    viewModel: SearchViewModel,
    categoryFilterId: String,
    categoryPrevList: CategoryAllVo?,
    searchKeyWord: String,
    searchIsSaleOnly: Boolean,
    searchSource: String,
    searchMinPrice: String,
    searchMaxPrice: String,
    searchPickUp: String,
    searchBrands: List<String>,
    searchAttributes: List<String>,
    categorySharedViewModel: SearchViewModel4
) {
    // The bar is shown on every call, whether or not setup runs.
    showBottomBarVisibilityStatus.invoke(true)

    // Initialize on first entry or when a new, different timestamp arrives
    if (
        initial.value || (
                timestamp.isNotBlank() &&
                timestamp != previousDefault.value
        )
        ) {
        // The caller suspends until setup returns. Example: with initial false, a blank timestamp
        // skips setup, and so does a timestamp equal to previousDefault.
        withContext(Dispatchers.IO) {
            searchStateInitializer(
                context,
                viewModel,
                categoryFilterId,
                categoryPrevList,
                searchKeyWord,
                searchIsSaleOnly,
                searchSource,
                searchMinPrice,
                searchMaxPrice,
                searchPickUp,
                searchBrands,
                searchAttributes,
                timestamp,
                initial,
                categorySharedViewModel,
                previousDefault,
            )
        }
    }
}
