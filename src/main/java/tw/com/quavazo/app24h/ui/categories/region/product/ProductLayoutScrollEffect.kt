/*
 * Resets the scroll position of both the list and the grid when the product layout type differs
 * from the one held in oldType.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

class ProductLayoutScrollEffect(
    val layoutType: ProductLayoutType,
    val regionId: String,
    val listState: LazyListState,
    val height: Int,
    val gridState: LazyGridState,
    val oldType: MutableState<ProductLayoutType>
) {
    /**
     * 切換布局時，將列表與格狀清單捲動到對應位置
     */
    suspend fun run(){
        // run never writes oldType, so it scrolls again on every call until oldType is changed.
        if (oldType.value == layoutType) return
        // A regionId longer than four characters, e.g. "ABCDE", scrolls to item 0. A shorter one,
        // e.g. "A12", scrolls to item 1 offset by height pixels.
        if (regionId.length> 4) {
            listState.scrollToItem(0, 0)
            gridState.scrollToItem(0)
        } else {
            listState.scrollToItem(1, height)
            gridState.scrollToItem(1, height)
        }
    }
}
