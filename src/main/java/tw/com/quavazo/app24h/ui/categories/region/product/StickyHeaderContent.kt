package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.y_2
import androidx.compose.ui.unit.dp
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.FilterPage
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Holds everything the product list header needs. mode 0 is a list layout and any other mode a
 * grid.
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
        // scrollState must be a LazyListState when mode is 0 and a LazyGridState otherwise. Any
        // other pairing throws ClassCastException.
        val gridState = if (mode == 0) null else scrollState as LazyGridState
        // Keyed only on headerOffset and onSizeChange. A change of mode alone does not rebuild the
        // callback.
        val layoutCallback = remember(headerOffset, onSizeChange) {
            LayoutCallback(headerOffset, onSizeChange, if (mode == 0) 2 else 3)
        }

        // Top padding is added only for PROMOTION with a non-null product whose storeId is empty
        // or whitespace. Bottom padding is always added.
        Box(
            modifier = y_2.n(
                Modifier
                    .padding(
                        top = if (product != null && categoryType == CategoryType.PROMOTION && product.storeId.isBlank()) scaleWidthFactor(referenceWidthPx = 12, density = density).toFloat().dp else 0.dp
                    )
                    .padding(bottom = scaleWidthFactor(referenceWidthPx = 12, density = density).toFloat().dp),
                layoutCallback
            )
        ) {
            // pageType checks run in order. storePick wins first. A categoryPath of exactly seven
            // characters then gives CATEGORY whatever categoryType is. After that come LIST,
            // PROMOTION and BESTSELLERS, and anything left is STORE. isTextDesc needs regionIsPick
            // not true (a null product counts), type ALL, PROMOTION or LIST, and disabled false.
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
