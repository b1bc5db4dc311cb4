/*
 * Builds the search result page as one composable that owns no state: every value arrives as
 * hoisted State or MutableState, and its current value is read during composition. Three layers
 * are stacked in an outer Box. The search top bar sits on top. Below it, a content area holds a
 * filter bar and the product list. A pull-to-refresh indicator is drawn above both. The filter bar
 * is composed only while the result map is non-empty. User actions are forwarded to
 * SearchViewModel, mostly inside coroutines launched on the supplied scope, or they write straight
 * into the passed MutableStates.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.ProductListUiState
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.SearchTopBar
import tw.com.quavazo.app24h.ui.common.ToastState
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Because each parameter's .value is read here or in child calls, a change to any of those states
 * recomposes the page. Callbacks read .value when they fire, so they see the latest text and
 * filters rather than values captured earlier.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun OrderDetailState(
    pullRefreshState: PullRefreshState,
    nestedScrollConnection: SearchNestedScrollConnection,
    onBackClick: () -> Unit,
    viewModel: SearchViewModel,
    searchText: MutableState<String>,
    onSearch: (SearchViewModel?, String, String, Any?) -> Unit,
    searchOptions: State<Any?>,
    source: String,
    scope: CoroutineScope,
    searchBarViewModel: SearchViewModel3,
    context: Context,
    onNavigate: (String) -> Unit,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    searchHint: State<String>,
    filterBarOffset: State<Float>,
    scrollState: ScrollableState,
    productListState: State<ProductListUiState>,
    presentType: State<SearchResultPresentType>,
    selectedCategory: MutableState<SearchCategory?>,
    selectedFilters: State<Any?>,
    resultItems: State<Map<String, Any>>,
    showAllCategories: State<Boolean>,
    rootCategory: State<SearchCategory?>,
    orderState: State<SearchOrderState>,
    isFilterApplied: State<Boolean>,
    filterSelections: State<SnapshotStateMap<String, Any>>,
    filterTags: State<SnapshotStateList<FilterTag>>,
    showFilterBadge: State<Boolean>,
    pendingOrder: MutableState<SearchOrderState?>,
    showFilterSheet: MutableState<Boolean>,
    categoryPath: MutableState<Any?>,
    categoryIds: MutableState<Any?>,
    expandedCategory: MutableState<Any?>,
    categoryFilters: MutableState<Any?>,
    previousCategory: MutableState<Any?>,
    categoryQuery: MutableState<Any?>,
    pendingTag: MutableState<FilterTag?>,
    searchSource: String,
    onScrollToTop: () -> Unit,
    productViewModel: ProductViewModel,
    toastState: ToastState,
    showCartButton: Boolean,
    filterBarHeight: State<Dp>,
    bannerItems: State<List<Any>>,
    isLoadingMore: State<Boolean>,
    isLastPage: State<Boolean>,
    isRefreshing: MutableState<Boolean>
) {
    // Pull-to-refresh and the nested scroll connection are attached to the whole page. Scroll
    // deltas from the product list therefore pass through both before reaching the top of the
    // page.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
            .nestedScroll(nestedScrollConnection)
            .testTag("search_result_page")
    ) {
        // The content Box comes later among this Box's children, so it would otherwise draw over
        // the top bar. A zIndex of 1 keeps the bar on top.
        Box(modifier = Modifier.zIndex(1f)) {
            // Clearing calls onSearch with the current viewModel, while the search button passes
            // null. Both pass the current text, source and options.
            SearchTopBar(
                text = searchText.value,
                onBackClick = onBackClick,
                onClearClick = { onSearch(viewModel, searchText.value, source, searchOptions.value) },
                onScanClick = {
                    scope.launch {
                        // The scanner is opened from a coroutine on the page scope. It is given
                        // the navigation callback and the permission launcher so that it can
                        // continue on its own.
                        searchBarViewModel.openScanner(context, onNavigate, permissionLauncher)
                    }
                },
                onSearchClick = { onSearch(null, searchText.value, source, searchOptions.value) },
                hint = searchHint.value
            )
        }

        // The 56 design-unit top padding, scaled to the screen, starts the content just below the
        // top bar's slot.
        Box(
            modifier = Modifier
                .padding(top = scaledDp(56, AppScreen.designWidth))
                .fillMaxSize()
        ) {
            // The filter bar is omitted when there are no results. The same emptiness check
            // decides the list's top padding further down.
            if (resultItems.value.isNotEmpty()) {
                // "Product categories" entry stands in for the chosen category while all categories are shown
                val category = if (showAllCategories.value) {
                    SearchCategory(0, 18, null, "", "\u5546\u54c1\u5206\u985e", rootCategory.value?.subCategories)
                } else {
                    selectedCategory.value
                }
                // The shadow values are computed once per composition, outside the draw lambda.
                // They are converted to pixels inside the draw scope, where density is known.
                val shadowColor = AppColors.Shadow.copy(alpha = 0.15f)
                val shadowOffsetX = scaledDp(0, AppScreen.designWidth)
                val shadowOffsetY = scaledDp(2, AppScreen.designWidth)
                val shadowBlur = scaledDp(8, AppScreen.designWidth)
                // The offset lambda reads filterBarOffset during placement, so moving the bar does
                // not recompose it. Drags on the bar feed the same scrollState the list uses. The
                // shadow drawBehind is outer, so it draws first, and the white fill then covers
                // the bar's interior. Only the blur outside the bounds stays visible. Tags are
                // deduplicated by id, keeping the first, and are copied into a new list on each
                // composition. An order change stores pendingOrder synchronously, before the view
                // model call is launched.
                SearchFilterBar(
                    modifier = Modifier
                        .zIndex(1f)
                        .offset { IntOffset(0, filterBarOffset.value.roundToInt()) }
                        .scrollable(scrollState, Orientation.Vertical)
                        .drawBehind {
                            // Drop shadow beneath the filter bar
                            drawIntoCanvas { canvas ->
                                val paint = Paint()
                                // Giving the paint a transparent color means the rectangle itself
                                // paints nothing. Only the shadow layer set on the framework Paint
                                // shows up. setShadowLayer takes blur radius, x offset, y offset
                                // and color, in that order, which here is 8, 0 and 2 scaled units.
                                paint.asFrameworkPaint().apply {
                                    color = android.graphics.Color.TRANSPARENT
                                    setShadowLayer(
                                        shadowBlur.toPx(),
                                        shadowOffsetX.toPx(),
                                        shadowOffsetY.toPx(),
                                        shadowColor.toArgb()
                                    )
                                }
                                // The shadow-casting rectangle matches the bar's measured size.
                                // The shadow therefore follows the bar's full outline, shifted 2
                                // units down.
                                canvas.drawRect(0f, 0f, size.width, size.height, paint)
                            }
                        }
                        .drawBehind { drawRect(Color.White) },
                    orderState = orderState.value,
                    presentType = presentType.value,
                    isFilterApplied = isFilterApplied.value,
                    filterSelections = filterSelections.value,
                    tags = filterTags.value.distinctBy { it.id }.toMutableList(),
                    category = category,
                    showBadge = showFilterBadge.value,
                    page = FilterPage.SEARCH_RESULT,
                    onOrderChange = { order: SearchOrderState ->
                        pendingOrder.value = order
                        scope.launch { viewModel.changeOrder(order, productListState.value) }
                    },
                    onPresentTypeClick = { viewModel.togglePresentType(presentType.value) },
                    onFilterClick = { showFilterSheet.value = true },
                    onCategoryClick = { clicked: SearchCategory, level: Int, expanded: Boolean ->
                        viewModel.selectCategory(
                            clicked, level, expanded,
                            categoryPath, categoryIds, expandedCategory, categoryFilters,
                            selectedCategory, previousCategory, categoryQuery, selectedFilters.value
                        )
                    },
                    onTagClick = { tag: FilterTag, removed: Boolean ->
                        viewModel.updateTag(
                            tag, removed,
                            categoryPath, categoryIds, categoryFilters, categoryQuery, selectedFilters.value
                        )
                    },
                    onTagSelected = { tag: FilterTag -> pendingTag.value = tag },
                    testTagPrefix = "searchresult"
                )
            }

            // mergeDescendants is false, so items inside the list keep their own semantics. The
            // wrapper only adds a description of the overall list state.
            Box(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // The description is recomputed from the current ProductListUiState
                        // whenever semantics are rebuilt. The context is passed along for string
                        // lookup.
                        contentDescription = productListState.value.contentDescription(context)
                    }
                    .testTag("searchresult_block_products")
            ) {
                // Keyword clicks start a search for that keyword but leave searchText unchanged.
                // Retry uses the current searchText, and both use searchSource. A product click
                // launches the tracking call and navigates at once, without waiting for it. The
                // toast callback shows the message and then navigates to the given route.
                SearchResultProductList(
                    contentPadding = if (resultItems.value.isEmpty()) {
                        // With no filter bar on screen, the list gets a symmetric 8-unit vertical
                        // padding.
                        PaddingValues(vertical = scaledDp(8, AppScreen.designWidth))
                    } else {
                        // The filter bar overlays the list rather than pushing it down. The top
                        // padding equals the bar's measured height, so the first item starts below
                        // the bar.
                        PaddingValues(top = filterBarHeight.value, bottom = scaledDp(8, AppScreen.designWidth))
                    },
                    items = resultItems.value,
                    presentType = presentType.value,
                    uiState = productListState.value,
                    banners = bannerItems.value,
                    onLoadMore = { scope.launch { viewModel.loadMore() } },
                    onAddToCart = { product: Any -> scope.launch { viewModel.addToCart(product) } },
                    onRetry = { scope.launch { viewModel.search(searchText.value, searchSource) } },
                    onKeywordClick = { keyword: String -> scope.launch { viewModel.search(keyword, searchSource) } },
                    onProductClick = { product: Any, position: Int, route: String, _: Any? ->
                        scope.launch { viewModel.trackProductClick(product, position, searchText.value) }
                        onNavigate(route)
                    },
                    onLinkClick = { route: String, _: Any?, _: Any? -> onNavigate(route) },
                    isLoadingMore = isLoadingMore.value,
                    onDismissError = { viewModel.dismissLoadMoreError() },
                    isLastPage = isLastPage.value,
                    onReload = { viewModel.reload(context, selectedFilters.value, searchText.value) },
                    onScrollToTop = {
                        scope.launch {
                            // Scrolling by the most negative float moves as far up as the state
                            // allows. The state consumes only what is available: if the list is
                            // 300 px down, only 300 px is used.
                            scrollState.scrollBy(-Float.MAX_VALUE)
                            // This runs in the same coroutine after scrollBy returns, so the
                            // callback fires once the jump to the top has finished.
                            onScrollToTop()
                        }
                    },
                    productViewModel = productViewModel,
                    onShowToast = { message: String, _: Any?, route: String ->
                        toastState.show(message)
                        onNavigate(route)
                    },
                    onRefresh = { scope.launch { viewModel.refresh() } },
                    onNavigate = onNavigate,
                    onLikeClick = { product: Any, liked: Boolean -> viewModel.toggleLike(product, liked) },
                    onItemShown = { item: Any -> viewModel.onItemShown(item) },
                    onImpression = { item: Any, position: Int, extra: Any? ->
                        viewModel.trackImpression(item, position, extra)
                    },
                    showCartButton = showCartButton,
                    page = CardPage.SEARCH_RESULT
                )
            }
        }

        // A zIndex of 2 places the indicator above the top bar and the filter bar, which both use
        // 1. TopCenter pins it to the page's top edge.
        PullRefreshIndicator(
            isRefreshing.value,
            pullRefreshState,
            Modifier
                .align(Alignment.TopCenter)
                .zIndex(2f)
        )
    }
}
