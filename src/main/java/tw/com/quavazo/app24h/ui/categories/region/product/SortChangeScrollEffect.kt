/*
 * Scrolls the list to item 1, offset by height, under four conditions: the paged list has loaded
 * items, the region id has at most four characters, the sort type differs from oldType, and the
 * category is ALL, ACTIVITY or PROMOTION.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

class SortChangeScrollEffect(val products: LazyPagingItems<*>, val regionId: String, val sortType: ProductSortState, val categoryType: CategoryType, val listState: LazyListState, val height: Int, val oldType: MutableState<ProductSortState>) {
    suspend operator fun invoke() {
        if (products.itemSnapshotList.isNotEmpty()) {
            if (regionId.length <= 4 && oldType.value != sortType) {
                if (categoryType == CategoryType.ALL || categoryType == CategoryType.ACTIVITY || categoryType == CategoryType.PROMOTION ) {
                    // Storing the new sort before scrolling makes a repeat call with the same sort
                    // do nothing.
                    oldType.value = sortType
                    listState.scrollToItem(1, height)
                }
            }
        }
    }

}
