/*
 * Scrolls the product grid to item 1 at offset height when the sort order changes in the
 * all-categories view. The last applied sort is kept in oldType, so each change scrolls only once.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

private suspend fun ProductSortScrollEffect(
    products: LazyPagingItems<ProductSearchVo>,
    regionId: String,
    sortType: ProductSortState,
    categoryType: CategoryType,
    gridState: LazyGridState,
    height: Int,
    oldType: MutableState<ProductSortState>
) {
    // While no products are loaded or the region id is longer than four characters, nothing
    // happens and oldType stays unchanged.
    if (products.itemSnapshotList.isEmpty()) return
    if (regionId.length > 4) return
    if (oldType.value != sortType && categoryType == CategoryType.ALL) {
        oldType.value = sortType
        gridState.scrollToItem(1, height)
    }
}
