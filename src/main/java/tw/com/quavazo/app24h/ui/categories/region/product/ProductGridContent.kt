/*
 * Fills a lazy product grid for a category or search region. It does this by adding headers, info
 * rows, paged product cards and a footer to a LazyGridScope in a fixed order. Whether each section
 * appears depends on the keyword length, category type, sort state, page type and the Paging load
 * states. The pager's refresh and append states decide the placeholder rows and the footer. The
 * loading flags, session string and seen/viewed key sets are shared by reference with the item
 * renderers, so their values change across recompositions rather than staying local to one pass.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import androidx.paging.compose.itemContentType
import java.util.concurrent.ConcurrentHashMap
import app.home.campaign.LazyItemContent2
import tw.com.quavazo.app24h.ui.categories.region.active.GridItemSpecProvider
import tw.com.quavazo.app24h.ui.categories.region.active.RegionItemContent
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import voucher.SearchResultPage

/**
 * Holds every input and callback for one grid pass and is run as a LazyGridScope lambda. Every
 * field is read-only; only the MutableState and set fields are changed by the code.
 */
class ProductGridContent(
    val keyword: String,
    val categoryType: CategoryType,
    val sortState: ProductSortState,
    val product: ProductLocationVo?,
    val isExcluded: Boolean,
    val hasVoucher: Boolean,
    val voucher: SearchResultPage?,
    val pageType: PageType,
    val isRefreshing: Boolean,
    val isAppending: Boolean,
    val pagingItems: LazyPagingItems<ProductVo>,
    val sponsoredBanner: SponsoredRegionVo?,
    val productList: List<ProductVo>,
    val brandInfo: BrandVo,
    val pickInfo: FeeVo,
    val storeRecommend: StoreRecommendVo,
    val isFullPage: Boolean,
    val onLoadedChange: (Boolean) -> Unit,
    val spanCount: Int,
    val onLocationClick: (ProductActivityVo?) -> Unit,
    val onLocationChange: (ProductActivityVo?) -> Unit,
    val onSortClick: (ProductSortState) -> Unit,
    val onFilterClick: (FilterVo?) -> Unit,
    val horizontalPadding: Float,
    val onTop30Click: (ProductVo) -> Unit,
    val gridState: androidx.compose.foundation.lazy.grid.LazyGridState,
    val onTopSelect: () -> Unit,
    val discountInfo: Promotion?,
    val onDiscountClick: () -> Unit,
    val onDiscountSelect: () -> Unit,
    val onStoreClick: Function5<Any?, Any?, Any?, Any?, Any?, Unit>,
    val onStoreSelect: (String, String?, String?) -> Unit,
    val searchFilter: CategoryAllVo?,
    val filterTitle: String,
    val filterList: List<Pair<FilterType, Boolean>>,
    val onFilterCheck: () -> Unit,
    val isFilterOpen: Boolean,
    val filterOptions: List<FilterVo>,
    val onFilterChange: (FilterVo?) -> Unit,
    val onFilterSelect: () -> Unit,
    val onFilterApply: (String, String, List<FilterVo>) -> Unit,
    val hasFilter: Boolean,
    val scrollState: androidx.compose.runtime.State<Boolean>,
    val onProductLoad: Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>,
    val onProductRetry: (String, String, String) -> Unit,
    val onPageScroll: (String, String) -> Unit,
    val onProductClick: (String, String, String) -> Unit,
    val onProductSelect: (String, String, String) -> Unit,
    val loadingState: MutableState<Boolean>,
    val seenItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    val onItemLoad: (String) -> Unit,
    val sessionState: MutableState<String>,
    val viewedItems: ConcurrentHashMap.KeySetView<String, Boolean>,
    val onViewed: (String) -> Unit,
    val onBannerClick: () -> Unit,
    val onBannerChange: (String?, String?) -> Unit,
    val onBannerSelect: () -> Unit,
    val onGuessClick: (String?, String?) -> Unit,
    val onGuessChange: (String?, String) -> Unit,
    val hasRefreshed: MutableState<Boolean>,
    val onFoodClick: () -> Unit
) : Function1<LazyGridScope, Unit> {
    // Sections are added in this order: location header, voucher, top-30 or filter sticky headers,
    // info rows, paged products, sponsored banner, guess row, refresh placeholders and the append
    // footer. Because items appear in the order they are added, moving a block changes where it
    // shows in the grid.
    override fun invoke(scope: LazyGridScope) {
        with(scope) {
            // For example, the keyword "abc" with CategoryType.ALL and a sort other than TOP fails
            // the first group, so no Location header is shown. A PROMOTION category also needs
            // product.j to be non-blank.
            if ((keyword.length > 4 || categoryType != CategoryType.ALL || sortState == ProductSortState.TOP) &&
                product != null &&
                (categoryType != CategoryType.PROMOTION || product.j.isNotBlank()) && !this@ProductGridContent.isExcluded) {
                item(
                    key = "Location",
                    span = GridItemSpecProvider(9),
                    content = SortHeaderItem(spanCount, sortState, pageType, product, onLocationClick, onLocationChange, onSortClick, onFilterClick, 1)
                )
            }
            // The voucher row is shown only on STORE pages, and only when voucher?.a has text. A
            // null voucher is treated as blank.
            if (this@ProductGridContent.hasVoucher && voucher?.a.isNullOrBlank().not() && pageType == PageType.STORE) item(
                key = "Voucher",
                span = GridItemSpecProvider(3),
                content = ProductItemContent3(spanCount, voucher, 0)
            )
            val refreshing = isRefreshing
            val appending = isAppending
            val pagingItems = pagingItems
            val productList = productList
            val gridState = gridState
            val onProductLoad = onProductLoad
            val onProductRetry = onProductRetry
            val onPageScroll = onPageScroll
            // The content sections are skipped during a refresh unless an append is also running.
            // The refresh block below still adds its placeholders.
            if (!refreshing || appending) {
                val isEmpty = pagingItems.loadState.append.endOfPaginationReached
                val isAtLeast11 = pagingItems.itemCount >= 11
                // For example, 15 items gives true, and 20 items gives true only once append has
                // reached the end of pagination. 10 items, or 25 items, gives false.
                val isNextPage = pagingItems.itemCount in 11 until 20 ||
                    pagingItems.itemCount == 20 && isEmpty
                val isFirstPage = pagingItems.itemCount in 1 until 11
                // Keeps the banner only when there is at least one item, the page type is not one
                // of the four listed, and the page is not full-page. Otherwise bannerData is null.
                val bannerData = sponsoredBanner.takeIf {
                    pagingItems.itemCount != 0 &&
                        arrayOf(PageType.COUPON, PageType.NEW, PageType.PROMOTION, PageType.STORE_PICK).contains(pageType).not() && !isFullPage
                }
                val hasBanner = bannerData != null
                val isSortNotTop = sortState != ProductSortState.TOP && categoryType != CategoryType.PROMOTION
                val hasProducts = productList.isNotEmpty()
                // True only when a banner exists and the item count falls in the isNextPage range.
                // The span provider and the card content both read it.
                val hasNextPageBanner = hasBanner && isNextPage
                val gridStateValue = gridState
                val onTopSelect = onTopSelect
                // Shown only in TOP sort. The FilterBar below needs a sort other than TOP, so at
                // most one of these two sticky headers is added.
                if (sortState == ProductSortState.TOP && product != null && product.e.isNullOrBlank().not()) stickyHeader(
                    key = "Top30",
                    content = Top30Content(horizontalPadding, onTop30Click, keyword, categoryType, product, gridStateValue, onTopSelect, 0)
                )
                val brandInfo = brandInfo
                if (brandInfo.b != "") item(
                    key = "BrandView",
                    span = GridItemSpecProvider(4),
                    content = ProductItemContent4(spanCount, brandInfo, 0)
                )
                // The discount row needs a keyword longer than 4 characters and an ACTIVITY or
                // PROMOTION category. discountInfo may still be null here.
                if (keyword.length > 4 &&
                    (categoryType == CategoryType.ACTIVITY || categoryType == CategoryType.PROMOTION)
                ) item(
                    key = "DiscountView",
                    span = GridItemSpecProvider(5),
                    content = ItemActionContent(spanCount, discountInfo, onDiscountClick, onDiscountSelect, 0)
                )
                val pickInfo = pickInfo
                if (pickInfo.b.isBlank().not()) item(
                    key = "PickView",
                    span = GridItemSpecProvider(6),
                    content = ProductCardContent4(spanCount, pickInfo, 2)
                )
                val storeRecommend = storeRecommend
                if (storeRecommend.d.isEmpty().not()) item(
                    key = "StoreRecommendView",
                    span = GridItemSpecProvider(10),
                    content = ProductItemContent2(spanCount, horizontalPadding, onTop30Click, pageType, storeRecommend, onStoreClick, onStoreSelect, 1)
                )
                // This condition matches the Location header's first two clauses but leaves out
                // TOP sort. A TOP-sorted page therefore gets the Top30 sticky header instead.
                if ((keyword.length > 4 || categoryType != CategoryType.ALL) && sortState != ProductSortState.TOP) stickyHeader(
                    key = "FilterBar",
                    content = StickyHeaderContent(
                        product,
                        categoryType,
                        spanCount,
                        horizontalPadding,
                        onTop30Click,
                        isFullPage,
                        keyword,
                        gridState,
                        sortState,
                        searchFilter,
                        filterTitle,
                        filterList,
                        onFilterCheck,
                        isFilterOpen,
                        filterOptions,
                        onFilterChange,
                        onFilterSelect,
                        onFilterApply,
                        onTopSelect,
                        hasFilter,
                        1
                    )
                )
                // A single content object renders every paged cell. It gets the same four flags
                // that are passed to GridItemSpanProvider, which keeps each cell's drawing in line
                // with the span it was given.
                val productLazyItem = ProductCardContent3(
                    isSortNotTop,
                    hasProducts,
                    hasNextPageBanner,
                    isAtLeast11,
                    pagingItems,
                    spanCount,
                    scrollState,
                    sponsoredBanner,
                    pageType,
                    productList,
                    onProductLoad,
                    onProductRetry,
                    onPageScroll,
                    onProductClick,
                    onProductSelect,
                    appending,
                    refreshing,
                    loadingState,
                    seenItems,
                    onItemLoad,
                    sessionState,
                    viewedItems,
                    onViewed,
                    keyword,
                    onBannerClick,
                    onBannerChange,
                    onBannerSelect,
                    onGuessClick,
                    onGuessChange,
                    sortState
                )
                // The item count, keys and content types all come from the LazyPagingItems
                // snapshot. Grid positions therefore follow the pager's loaded and placeholder
                // slots.
                items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey(),
                    span = GridItemSpanProvider(isSortNotTop, hasProducts, hasNextPageBanner, isAtLeast11),
                    contentType = pagingItems.itemContentType(),
                    itemContent = productLazyItem
                )
                // The sponsored banner is added after the products only when there are between 1
                // and 10 items. With 11 to 20 items, the banner is passed into the card content
                // through hasNextPageBanner instead.
                if (isFirstPage && bannerData != null && arrayOf(PageType.COUPON, PageType.NEW, PageType.PROMOTION, PageType.STORE_PICK)
                        .contains(pageType)
                        .not() && !isFullPage
                ) item(
                    key = "SponsoredBannerView",
                    span = GridItemSpecProvider(11),
                    content = ProductItemLambdaFactory(bannerData, pageType, onProductClick, onProductLoad, pagingItems, onProductSelect, appending, refreshing, loadingState, seenItems, onItemLoad, sessionState, viewedItems, onViewed, 1)
                )
                // The guess row appears under short result lists (1 to 10 items) when productList
                // has entries. With zero items it is left out.
                if (isAtLeast11.not() && productList.isEmpty().not() && pagingItems.itemCount > 0) item(
                    key = "GuessView",
                    span = GridItemSpecProvider(12),
                    content = CategoryProductLazyItem(pageType, productList, onProductLoad, onProductRetry, onPageScroll, 1)
                )
            }
            // An Error during refresh adds nothing here. Loading reports true through
            // onLoadedChange and sets hasRefreshed. The flag keeps onLoadedChange(false) from
            // being sent unless a Loading pass came before it.
            when (pagingItems.loadState.refresh) {
                is LoadState.Error -> {}
                is LoadState.Loading -> {
                    onLoadedChange(true)
                    // The check before writing avoids setting the state again when the flag is
                    // already true.
                    if (hasRefreshed.value.not()) hasRefreshed.value = true
                    // While refreshing, a header row is added, followed by ten placeholder cells
                    // that fill the grid until data arrives.
                    item(key = "RefreshView", span = GridItemSpecProvider(13), content = RegionItemContent(gridState, spanCount, categoryType, keyword, sortState, 5))
                    // Placeholder items shown while the list refreshes
                    items(
                        count = 10,
                        key = GridItemSpecProvider(14),
                        itemContent = LazyItemContent2(spanCount, 1)
                    )
                }

                is LoadState.NotLoading -> if (hasRefreshed.value) {
                    // This runs once after each refresh. Clearing hasRefreshed stops later
                    // NotLoading passes from reporting false again.
                    onLoadedChange(false)
                    hasRefreshed.value = false
                }
            }
            // Exactly one footer is added for each pass, chosen by the append state: NoDataView on
            // Error, LoadingView while Loading, and FoodView otherwise, including when the end of
            // pagination has been reached.
            when (pagingItems.loadState.append) {
                is LoadState.Error -> item(key = "NoDataView", span = GridItemSpecProvider(15), content = LazyItemSpacerRenderer(spanCount, refreshing, 1))
                is LoadState.Loading -> item(
                    key = "LoadingView",
                    span = GridItemSpecProvider(16),
                    content = CategoryAttributeFilter.ErrorContent
                )

                else -> item(
                    key = "FoodView",
                    span = GridItemSpecProvider(17),
                    content = FoodItem(pagingItems, spanCount, onFoodClick, categoryType, pageType, productList, onProductLoad, onProductRetry, onPageScroll, refreshing, 1)
                )
            }
        }
    }
}
