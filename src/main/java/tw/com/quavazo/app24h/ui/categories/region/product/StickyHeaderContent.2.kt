package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.FilterPage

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
    // The grid variant passes kind 4 and only the grid state; the list state stays null.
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

/**
 * List variant of the sticky header: it passes kind 1 and only the list state, leaving the grid
 * state null.
 */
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
    // Kind is a constant at each call site, so it is not a key; a new threshold or onVisible
    // builds a new callback.
    val callback = remember(threshold, onVisible) {
        VisibilityTrackingCallback(threshold, onVisible, kind)
    }
    // onGloballyPositioned follows padding, so the reported bounds are those of the content inside
    // the 12dp bottom padding.
    Box(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .onGloballyPositioned(callback)
    ) {
        // A seven-character keyword wins over categoryType; every type not listed, including ALL,
        // falls back to STORE.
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
