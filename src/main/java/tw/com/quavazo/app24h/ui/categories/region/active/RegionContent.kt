/*
 * Holds the states, callbacks and helpers of the active region page and, when invoked as a
 * composable, picks one of three screens from uiState: a loading placeholder, an empty state that
 * leads home, or a two-column lazy grid. The grid's content comes from RegionActiveGridContent,
 * which gets every constructor value except gridState and searchText, plus the brand logo entry
 * found in regionData. After that, a browser confirmation is driven by searchText. Reading
 * uiState.value and searchText.value inside invoke makes the composable recompose when either
 * changes.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.paging.compose.LazyPagingItems
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.openBrowserConfirm
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Within invoke, columnCount scales the grid spacing and is passed on to the grid content, while
 * the grid itself always has two fixed columns.
 */
class RegionContent(val title: String,
                                     val onItemClick: (Any) -> Unit,
                                     val columnCount: Int,
                                     val gridState: LazyGridState,
                                     val uiState: MutableState<ActivityUiState>,
                                     val pageIndex: State<Int>,
                                     val scope: CoroutineScope,
                                     val activityViewModel: RegionViewModel,
                                     val items: List<Any>,
                                     val loadingState: State<Boolean>,
                                     val listState: LazyListState,
                                     val selectedState: State<Any>,
                                     val filterState: MutableState<Any>,
                                     val sortState: MutableState<Any>,
                                     val category: CategoryPanelState,
                                     val context: Context,
                                     val pagingItems: LazyPagingItems<Any>,
                                     val refreshState: State<Boolean>,
                                     val itemSpacing: Dp,
                                     val eventLogger: SstPageContext,
                                     val onAction: (Any, Any, Any, Any, Any) -> Unit,
                                     val coroutineScope: CoroutineScope,
                                     val commonHelper: ProductViewModel,
                                     val headerState: MutableState<Any>,
                                     val fetchedBlocks: SnapshotStateList<Any>,
                                     val selectedBlocks: SnapshotStateList<Any>,
                                     val pendingBlocks: SnapshotStateList<Any>,
                                     val scrollState: MutableState<Any>,
                                     val onLoadMore: () -> Unit,
                                     val retryState: MutableState<Any>,
                                     val searchText: MutableState<String>) {
    // Before branching, brandLogo is the first regionData entry, paired with its index, whose
    // styleId equals BRAND_LOGO's value, or null if none matches. The branch order matters:
    // isLoading is checked before isShowPage, so a loading page shows the placeholder even when
    // isShowPage is false.
    @Composable
    operator fun invoke() {
        // 查找趴別id , "BRAND_LOGO" -> 品牌LOGO塊
        val brandLogo = uiState.value.regionData.withIndex().find { (_, s) -> (s as RegionVoImpl).styleId == ActivityBlockEnum.BRAND_LOGO.value }
        when {
            uiState.value.isLoading -> {
                LoadingPlaceholder(uiState.value.ticketSection, title)
            }
            !uiState.value.isShowPage -> {
                // Reached only when not loading and isShowPage is false; the button sends
                // CategoryDestinationEvent.HOME through onItemClick.
                EmptyStateWithHome { onItemClick(CategoryDestinationEvent.HOME) }
            }
            else -> {
                    // The horizontal gap of base 7 and the vertical gap of base 8 both go through
                    // scaledDp with columnCount; gridState is owned by the caller, so the scroll
                    // position lives outside this class.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .background(color = AppColors.pageBackground, shape = RectangleShape)
                            .fillMaxSize(),
                        state = gridState,
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(7, columnCount), Alignment.Start),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(8, columnCount), Alignment.Top),
                        content = RegionActiveGridContent(
                            pagingItems = pagingItems,
                            columnCount = columnCount,
                            uiState = uiState,
                            pageIndex = pageIndex,
                            activityViewModel = activityViewModel,
                            onItemClick = onItemClick,
                            brandLogo = brandLogo,
                            items = items,
                            listState = listState,
                            selectedState = selectedState,
                            filterState = filterState,
                            sortState = sortState,
                            loadingState = loadingState,
                            category = category,
                            scope = scope,
                            title = title,
                            headerState = headerState,
                            context = context,
                            fetchedBlocks = fetchedBlocks,
                            selectedBlocks = selectedBlocks,
                            pendingBlocks = pendingBlocks,
                            itemSpacing = itemSpacing,
                            refreshState = refreshState,
                            scrollState = scrollState,
                            eventLogger = eventLogger,
                            onAction = onAction,
                            coroutineScope = coroutineScope,
                            commonHelper = commonHelper,
                            onLoadMore = onLoadMore,
                            retryState = retryState))
            }

        }

        // The dialog sits outside the when, so it is composed over whichever of the three screens
        // is showing; url and isShow read the same state, so the url shown is the text that made
        // the dialog visible.
        val  mSearch = searchText.value
        // onDismiss resets searchText to an empty string, which makes isShow false on the next
        // recomposition.
        openBrowserConfirm(
            url=mSearch,
            isShow = searchText.value.isNotBlank(),
            onDismiss = { searchText.value = "" }
        )
    }
}
