package tw.com.quavazo.app24h.ui.categories.region.product

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.update
import tw.com.quavazo.app24h.navigation.RegionDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ResolveNavWithTimeout
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/**
 * Handles the interaction logic when a user clicks on a region or category entry point.
 *
 * 1. **Navigation**: when [top30] is set, when the current or the clicked type is
 * [CategoryType.BESTSELLERS], or when the two types are not in the same group (both
 * [CategoryType.ALL], or both among ACTIVITY, COUPON, NEW, PROMOTION and LIST), the
 * navigation target for [path] is resolved and passed to [onNavigateTo].
 * 2. **Local reset**: otherwise a page view is logged and the products of the clicked store
 * are reloaded in place. COUPON and NEW use [id] as store id; the other types use [path]
 * without its leading slash, or [id] when that is blank.
 *
 * In both cases the list or grid is scrolled back to the top.
 */
suspend fun productClick(
    top30: Boolean,
    clickType: CategoryType,
    path: String,
    onNavigateTo: (NavigationVo) -> Unit,
    id: String,
    productViewModel: ProductListViewModel,
    listState: LazyListState,
    gridState: LazyGridState,
    productUiState: State<ProductUiState>
) {
    // Examples: ALL then ALL resets locally, ALL then LIST navigates, COUPON then NEW resets
    // locally, and COUPON then ALL navigates.
    val shouldNavigate = top30 || productUiState.value.categoryType.let { state ->
        if (state == CategoryType.ALL) clickType != CategoryType.ALL
        else !setOf(
            CategoryType.ACTIVITY, CategoryType.COUPON, CategoryType.NEW,
            CategoryType.PROMOTION, CategoryType.LIST,
        ).let { state in it && clickType in it }
    } || productUiState.value.categoryType == CategoryType.BESTSELLERS || clickType == CategoryType.BESTSELLERS
    if (shouldNavigate) {
        val params = mapOf("type" to clickType.name, "isTop30" to top30)
        // Resolution runs on Dispatchers.Default while the caller suspends until the result is ready.
        val nav = withContext(Dispatchers.Default) {
            ResolveNavWithTimeout(path, params, true)
        }
        onNavigateTo(nav)
    } else {
        // For example, "/abc" gives "abc", while "/" leaves a blank string and falls back to id.
        val storeId = if (clickType == CategoryType.COUPON || clickType == CategoryType.NEW)
            id else path.removePrefix("/").ifBlank { id }
        Bundle().run {
            putString("Id", storeId)
            putString("type", clickType.name)
            SstEventTracker.sendPageView(RegionDestination.route, this, null)
        }
        // The list is emptied before the reset is launched, so the snapshot read below already has
        // no products.
        productViewModel.uiState.update {
            it.copy(productList = emptyList())
        }
        // A TOP sort becomes RNK for the new store; any other sort carries over.
        productViewModel.uiState.value.let { oldState ->
            val sortState =
                if (oldState.sortType == ProductSortState.TOP) ProductSortState.RNK else oldState.sortType

            productViewModel.viewModelScope.launch(Dispatchers.IO) {
                ResetStoreStateCoroutine(
                    productViewModel,
                    oldState,
                    storeId,
                    clickType,
                    sortState
                )
            }
        }
    }
    // Only the state matching the current layout is scrolled, on both the navigate and the reset
    // paths.
    if (productUiState.value.layoutType == ProductLayoutType.List) {
        listState.scrollToItem(0, 0)
    } else {
        gridState.scrollToItem(0)
    }
}
