/*
 * Builds the item sequence of a product LazyColumn from paging data and flags. The items come in
 * this order: a location header and a store voucher, then the list body, a refresh placeholder,
 * and one footer chosen by the append load state. The list body holds sticky headers, entry
 * blocks, the paged product items, and trailing sponsored or recommendation blocks. Which blocks
 * appear depends on the category code length, category type, sort state, page type and the paged
 * item count. The refreshState flag, the key sets and the trigger states are passed through to
 * child composables and never read here, except refreshState, which is synced with onRefresh.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import java.util.concurrent.ConcurrentHashMap
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.PageType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import voucher.SearchResultPage

/**
 * 商品清單 LazyColumn 的內容擴展函數
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.ProductListContent2(
    categoryCode: String,
    categoryType: CategoryType,
    sortState: ProductSortState,
    productSection: ProductLocationVo?,
    isFiltered: Boolean,
    showVoucher: Boolean,
    voucherInfo: SearchResultPage?,
    pageType: PageType,
    isRefreshing: Boolean,
    isLoadingMore: Boolean,
    lazyPagingItems: LazyPagingItems<ProductInfo>,
    recommendation: SponsoredRegionVo?,
    brandInfo: BrandVo,
    pickupInfo: FeeVo,
    storeRecommendations: StoreRecommendVo,
    productItems: List<ProductInfo?>,
    onRefresh: (Boolean) -> Unit,
    columnCount: Int,
    onLocationClick: (ProductLocationVo) -> Unit,
    onFilterClick: ((Int) -> Unit)?,
    onSortClick: (ProductSortState) -> Unit,
    onVoucherClick: (String) -> Unit,
    isGridMode: Boolean,
    dividerHeight: Float,
    onTop30Click: (String) -> Unit,
    lazyListState: LazyListState,
    onSelectItem: () -> Unit,
    discountInfo: Promotion,
    onDiscountClick: () -> Unit,
    onDiscountDetailClick: () -> Unit,
    onStoreRecommendClick: (Any?, Any?, Any?, Any?, Any?) -> Unit,
    onStoreClick: (Any?, Any?, Any?) -> Unit,
    searchState: CategoryAllVo,
    searchKeyword: String,
    searchFilters: List<Any?>,
    onFilterChange: () -> Unit,
    isExpandedFilter: Boolean,
    optionSelected: List<Any?>,
    onFilterReset: (Any?) -> Unit,
    onFilterApply: () -> Unit,
    onProductClick: (Any?, Any?, Any?) -> Unit,
    hasActiveFilter: Boolean,
    onProductItemClick: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    onBannerClick: (Any?, Any?, Any?) -> Unit,
    onBrandClick: (Any?, Any?) -> Unit,
    loadingState: androidx.compose.runtime.State<Any?>,
    onLoadMoreItem: (Any?, Any?, Any?) -> Unit,
    onSponsoredItemClick: (Any?, Any?, Any?) -> Unit,
    loadMoreTrigger: MutableState<Int?>,
    loadedKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    onItemVisible: (String) -> Unit,
    sponsoredImpressionState: MutableState<Int?>,
    pendingKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    onScrollEnd: (String) -> Unit,
    showProductTag: Boolean,
    onPickupClick: () -> Unit,
    onPickupDetail: (Any?, Any?) -> Unit,
    onCouponClick: () -> Unit,
    onCouponDetail: (Any?, Any?) -> Unit,
    onBannerDetail: (Any?, Any?) -> Unit,
    refreshState: MutableState<Boolean>,
    onRetryClick: () -> Unit,
) {
    // 位置資訊區塊
    if ((categoryCode.length > 4 || categoryType != CategoryType.ALL || sortState == ProductSortState.TOP) &&
        productSection != null &&
        (categoryType != CategoryType.PROMOTION || !productSection.promotionId.isBlank()) &&
        !isFiltered
    ) {
        // The header needs at least one of these: a category code longer than four characters, a
        // type other than ALL, or TOP sort. It also needs a productSection, and promotion
        // categories need a non-blank promotionId. Example: code "1234", type ALL and non-TOP sort
        // adds no header. Every fixed key in this builder is added at most once per build.
        item(key = "Location") {
            ProductLocationHeader(
                columnCount,
                sortState,
                pageType,
                productSection,
                onLocationClick,
                onFilterClick,
                onSortClick,
                onVoucherClick
            )
        }
    }
    // 商店優惠券區塊
    if (showVoucher) {
        // The voucher shows only on STORE pages with a non-blank code, so a null voucherInfo
        // simply adds nothing.
        if (voucherInfo != null && !voucherInfo.code.isNullOrBlank() && pageType == PageType.STORE) {
            item(key = "Voucher") {
                StoreVoucherContent(columnCount, voucherInfo)
            }
        }
    }
    // 重新整理中且不是載入更多時，略過清單主體
    if (!isRefreshing || isLoadingMore) {
        // 判斷分頁型態與推薦資訊的呈現條件
        val endOfPaginationReached = lazyPagingItems.loadState.append.endOfPaginationReached
        // Example: 25 items gives true, and 20 items gives true only while more pages can still be
        // appended.
        val showPageTwo = lazyPagingItems.itemCount > 20 || (lazyPagingItems.itemCount == 20 &&
                !endOfPaginationReached)
        // At exactly 20 items, either this flag or showPageTwo holds, depending on
        // endOfPaginationReached. At 10 items or fewer, neither holds.
        val showPageOne = lazyPagingItems.itemCount in 11..19 || (lazyPagingItems.itemCount == 20 &&
                endOfPaginationReached)
        // An empty list gives false, so the trailing recommendation blocks never appear on an
        // empty result.
        val showRecommendation = lazyPagingItems.itemCount in 1..10
        // Grid mode, an empty list, a null recommendation, or a COUPON, NEW, PROMOTION or
        // STORE_PICK page each turns the banner off.
        val showSponsoredBanner = recommendation != null &&
                lazyPagingItems.itemCount != 0 &&
                pageType !in listOf(PageType.COUPON, PageType.NEW, PageType.PROMOTION, PageType.STORE_PICK) &&
                !isGridMode
        // Top30 區塊顯示 (置頂)
        if (sortState == ProductSortState.TOP &&
            productSection != null &&
            !productSection.top30Link.isNullOrBlank()
        ) {
            // Top30 is only added under TOP sort, and FilterBar is only added under other sorts.
            // So at most one of these two sticky headers is pinned per build.
            stickyHeader(key = "Top30") {
                Top30Content(
                    dividerHeight,
                    onTop30Click,
                    categoryCode,
                    categoryType,
                    productSection,
                    lazyListState,
                    onSelectItem
                )
            }
        }
        // 品牌專區入口
        if (brandInfo.brandName != "" && lazyPagingItems.itemCount != 0) {
            // The brand entry is compared with the empty string, and it appears only once products
            // have loaded.
            item(key = "BrandView") {
                ProductCardformModel(columnCount, brandInfo)
            }
        }
        // The discount block does not depend on the paged item count, so it can show above an
        // empty list.
        if (categoryCode.length > 4 &&
            (categoryType == CategoryType.ACTIVITY || categoryType == CategoryType.PROMOTION)
        ) {
            item(key = "DiscountView") {
                ItemActionContent(
                    columnCount,
                    discountInfo,
                    onDiscountClick,
                    onDiscountDetailClick
                )
            }
        }
        // 取貨入口
        if (!pickupInfo.title.isBlank()) {
            // The pickup entry appears whenever the pickup title has non-whitespace text.
            item(key = "PickView") {
                ProductLabeledToggleGroup(columnCount, pickupInfo)
            }
        }
        // 店家推薦入口
        if (storeRecommendations.items.isEmpty().not()) {
            // The store recommendation entry is skipped when its item list is empty.
            item(key = "StoreRecommendView") {
                ProductListContent1(
                    columnCount,
                    dividerHeight,
                    onTop30Click,
                    pageType,
                    storeRecommendations,
                    onStoreRecommendClick,
                    onStoreClick
                )
            }
        }
        // This uses the same category test as the location header. It is limited to non-TOP sorts
        // so that it never competes with the Top30 sticky header.
        if ((categoryCode.length > 4 || categoryType != CategoryType.ALL) && sortState != ProductSortState.TOP) {
            stickyHeader(key = "FilterBar") {
                StickyHeaderContent(
                    productSection,
                    categoryType,
                    columnCount,
                    dividerHeight,
                    onTop30Click,
                    isGridMode,
                    categoryCode,
                    lazyListState,
                    sortState,
                    searchState,
                    searchKeyword,
                    searchFilters,
                    onFilterChange,
                    isExpandedFilter,
                    optionSelected,
                    onFilterReset,
                    onFilterApply,
                    onProductClick,
                    onSelectItem,
                    hasActiveFilter
                )
            }
        }
        // 產品清單項目（含 key）
        items(
            count = lazyPagingItems.itemCount,
            key = lazyPagingItems.itemKey(),
            contentType = lazyPagingItems.itemContentType()
        ) { index ->
            ProductItemLambdaFactory(
                lazyPagingItems,
                showPageOne,
                showSponsoredBanner,
                recommendation,
                productItems,
                pageType,
                onProductItemClick,
                onBannerClick,
                onBrandClick,
                showPageTwo,
                loadingState,
                onLoadMoreItem,
                onSponsoredItemClick,
                isLoadingMore,
                isRefreshing,
                loadMoreTrigger,
                loadedKeys,
                onItemVisible,
                sponsoredImpressionState,
                pendingKeys,
                onScrollEnd,
                columnCount,
                sortState,
                categoryCode,
                showProductTag,
                onPickupClick,
                onPickupDetail,
                onCouponClick,
                onCouponDetail,
                onBannerDetail,
                index
            )
        }
        // The trailing sponsored banner needs 1 to 10 items. With more items this block is
        // skipped, but showSponsoredBanner is still passed to every product item's factory.
        if (showSponsoredBanner && showRecommendation) {
            item(key = "SponsoredBannerView") {
                BrandItem(
                    recommendation,
                    pageType,
                    onLoadMoreItem,
                    onProductItemClick,
                    lazyPagingItems,
                    onSponsoredItemClick,
                    isLoadingMore,
                    isRefreshing,
                    loadMoreTrigger,
                    loadedKeys,
                    onItemVisible,
                    sponsoredImpressionState,
                    pendingKeys,
                    onScrollEnd
                )
            }
        }
        // The recommendation block also needs a non-empty productItems list, so 1 to 10 results
        // with no recommendations adds nothing after the products.
        if (showRecommendation && productItems.isNotEmpty() && lazyPagingItems.itemCount != 0) {
            item(key = "ProductRecommendView") {
                ProductRecommendBlock(
                    pageType,
                    productItems,
                    onProductItemClick,
                    onBannerClick,
                    onBrandClick
                )
            }
        }
    }

    // 依重新整理狀態同步 refreshState 並顯示重新整理區塊
    val refreshLoadState = lazyPagingItems.loadState.refresh
    // This runs while the list is built, not inside an effect. onRefresh(true) fires on every
    // build while the refresh is loading. refreshState only flips once, so onRefresh(false) fires
    // a single time when loading ends. A refresh error also ends the refresh the same way.
    if (refreshLoadState !is LoadState.Error) {
        if (refreshLoadState is LoadState.Loading) {
            onRefresh(true)
            // The check limits the write to the switch from false to true, so later loading passes
            // leave refreshState as it is.
            if (!refreshState.value) {
                refreshState.value = true
            }
            // During a plain refresh the list body is skipped, so this placeholder follows only
            // the location and voucher blocks. While loading more, it follows the products.
            item(key = "RefreshView") {
                RefreshLoadingContent(
                    lazyListState,
                    columnCount,
                    categoryType,
                    categoryCode,
                    sortState
                )
            }
        } else {
            // Only a true flag is cleared, so idle builds after the refresh ends make no onRefresh
            // call.
            if (refreshState.value) {
                onRefresh(false)
                refreshState.value = false
            }
        }
    } else if (refreshState.value) {
        // A refresh error adds no placeholder item. It only clears a pending refresh flag and
        // notifies onRefresh(false) once.
        onRefresh(false)
        refreshState.value = false
    }

    // 依附加載入狀態顯示清單底部區塊
    when (lazyPagingItems.loadState.append) {
        is LoadState.Error -> {
            // The three footer keys differ and exactly one branch runs, so every build ends with a
            // single footer item. An append error shows NoDataContent.
            item(key = "NoDataView") {
                NoDataContent(columnCount, isRefreshing)
            }
        }

        is LoadState.Loading -> {
            // The indicator stays while the next page is being fetched and is replaced once the
            // append state leaves Loading.
            item(key = "LoadingView") {
                LoadingIndicator()
            }
        }

        else -> {
            // The else branch covers every NotLoading append state, whether or not pagination has
            // ended. ProductItemContent receives the paging items, the recommendations and
            // onRetryClick to draw the list end.
            item(key = "FoodView") {
                ProductItemContent(
                    lazyPagingItems,
                    columnCount,
                    onRetryClick,
                    categoryType,
                    pageType,
                    productItems,
                    onProductItemClick,
                    onBannerClick,
                    onBrandClick,
                    isRefreshing
                )
            }
        }
    }
}
