/*
 * Sticky headers for the product screens. The StickyHeaderContent class wraps ProductListSection,
 * while StickyHeaderGrid and StickyHeaderList share StickyHeaderBody to wrap RegionProductList.
 * Each puts its content in a bottom-padded Box that reports layout to a remembered callback tagged
 * with a numeric kind. A mode or kind value picks list or grid, which decides the scroll state and
 * ProductLayoutType passed on. The filter page comes from the store-pick flag, a seven-character
 * path or keyword, and the category type.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope

/**
 * scrollState must be a LazyListState when mode is 0 and a LazyGridState otherwise, or the casts
 * in invoke throw ClassCastException.
 */
class StickyHeaderContent(
    val product: ProductLocationVo?,
    val categoryType: CategoryType,
    val density: Int,
    val headerOffset: Float,
    val onSizeChange: (Float) -> Unit,
    val storePick: Boolean,
    val categoryPath: String,
    val scrollState: ScrollableState,
    val sortState: ProductSortState,
    val filterState: CategoryAllVo,
    val query: String,
    val filters: List<String>,
    val onClear: () -> Unit,
    val loading: Boolean,
    val items: List<ProductLocationVo>,
    val onItemClick: (ProductLocationVo) -> Unit,
    val onRefresh: () -> Unit,
    val itemContent: @Composable (Any?) -> Unit,
    val onLoadMore: () -> Unit,
    val disabled: Boolean,
    val mode: Int
) {

    @Composable
    operator fun invoke() {
        // mode 0 is the header of a lazy list, any other mode the header of a lazy grid
        val listState = if (mode == 0) scrollState as LazyListState else null
        // Exactly one of listState and gridState is non-null, matching the layout type passed
        // below.
        val gridState = if (mode == 0) null else scrollState as LazyGridState
        val layoutCallback = remember(headerOffset, onSizeChange) {
            // Kind is 2 for a list header and 3 for a grid. The callback is rebuilt only when
            // headerOffset or onSizeChange change.
            LayoutCallback(headerOffset, onSizeChange, if (mode == 0) 2 else 3)
        }

        // Top padding is added only for a PROMOTION category with a non-null product whose storeId
        // is blank. For example, a null product gives 0.dp.
        Box(
            modifier = (Modifier
                    .padding(
                        top = if (product != null && categoryType == CategoryType.PROMOTION && product.storeId.isBlank()) scaleWidthFactor(12, density).value.dp else 0.dp
                    )
                    .padding(bottom = scaleWidthFactor(12, density).value.dp)).onGloballyPositioned(layoutCallback)
        ) {
            // isTextDesc needs a product not marked regionIsPick (null counts as not marked), a
            // type of ALL, PROMOTION or LIST, and disabled false. pageType is checked in order:
            // storePick, a seven-character categoryPath, then LIST, PROMOTION, BESTSELLERS, else
            // STORE. For example, storePick false with a seven-character path and type PROMOTION
            // gives CATEGORY.
            ProductListSection(
                listState = listState,
                gridState = gridState,
                mode = if (mode == 0) ProductLayoutType.List else ProductLayoutType.Grid,
                sortState = sortState,
                filterState = filterState,
                filters = filters,
                onClear = { onClear() },
                query = query,
                items = items,
                loading = loading,
                onRefresh = onRefresh,
                onLoadMore = onLoadMore,
                onItemClick = onItemClick,
                itemContent = itemContent,
                isTextDesc = product?.regionIsPick != true && (categoryType == CategoryType.ALL || categoryType == CategoryType.PROMOTION || categoryType == CategoryType.LIST) && !disabled,
                pageType = if (storePick) FilterPage.STORE_PICK else if (categoryPath.length == 7) FilterPage.CATEGORY else if (categoryType == CategoryType.LIST) FilterPage.LIST else if (categoryType == CategoryType.PROMOTION) FilterPage.PROMOTION else if (categoryType == CategoryType.BESTSELLERS) FilterPage.BESTSELLERS else FilterPage.STORE,
            )
        }
    }
}


/**
 * Sticky header for the grid layout.
 *
 * Wraps the product list header in a bottom-padded box whose layout position is
 * reported through [onVisible], using [threshold].
 *
 * @param keyword A value of seven characters selects the category filter page.
 * @param gridState The state of the grid the header belongs to.
 * @param onClick Callback passed on to the product list header.
 */
@Composable
fun LazyGridItemScope.StickyHeaderGrid(
    threshold: Float,
    onVisible: (CategoryStickyHeaderEvent) -> Unit,
    keyword: String,
    categoryType: CategoryType,
    location: ProductLocationVo,
    gridState: LazyGridState,
    onClick: () -> Unit,
) {
    // Kind 4 marks the grid header; gridState is passed and listState is null.
    StickyHeaderBody(
        4,
        threshold,
        onVisible,
        keyword,
        categoryType,
        location,
        null,
        gridState,
        onClick,
        ProductLayoutType.Grid,
    )
}

@Composable
fun LazyItemScope.StickyHeaderList(
    threshold: Float,
    onVisible: (CategoryStickyHeaderEvent) -> Unit,
    keyword: String,
    categoryType: CategoryType,
    location: ProductLocationVo,
    listState: LazyListState,
    onClick: () -> Unit,
) {
    // Kind 1 marks the list header, with listState passed and gridState null.
    StickyHeaderBody(
        1,
        threshold,
        onVisible,
        keyword,
        categoryType,
        location,
        listState,
        null,
        onClick,
        ProductLayoutType.List,
    )
}

/**
 * Unlike the class version, this body has no store-pick check and uses a fixed 12.dp bottom
 * padding that is not scaled by density.
 */
@Composable
private fun StickyHeaderBody(
    kind: Int,
    threshold: Float,
    onVisible: (CategoryStickyHeaderEvent) -> Unit,
    keyword: String,
    categoryType: CategoryType,
    location: ProductLocationVo,
    listState: LazyListState?,
    gridState: LazyGridState?,
    onClick: () -> Unit,
    layoutType: ProductLayoutType
) {
    // kind is not a remember key, so the callback keeps the kind from its first composition.
    val callback = remember(threshold, onVisible) {
        VisibilityTrackingCallback(threshold, onVisible, kind)
    }
    Box(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .onGloballyPositioned(callback)
    ) {
        // A seven-character keyword yields CATEGORY whatever the type. Otherwise ALL, for example,
        // falls through to STORE.
        val page = if (keyword.length == 7) FilterPage.CATEGORY else when (categoryType) {
            CategoryType.LIST -> FilterPage.LIST
            CategoryType.PROMOTION -> FilterPage.PROMOTION
            CategoryType.BESTSELLERS -> FilterPage.BESTSELLERS
            else -> FilterPage.STORE
        }
        RegionProductList(
            page,
            location.regionName,
            listState,
            gridState,
            layoutType,
            onClick
        )
    }
}

