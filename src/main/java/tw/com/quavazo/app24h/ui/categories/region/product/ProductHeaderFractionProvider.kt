/*
 * Supplies a header fraction from scroll position. It reads the first visible item of the list or
 * grid, as chosen by layoutType. It returns 0.15 once that item carries the key picked by variant
 * and has moved off the top, and 0.1 otherwise.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

class ProductHeaderFractionProvider(
    private val layoutType: ProductLayoutType,
    private val listState: LazyListState,
    private val gridState: LazyGridState,
    private val variant: Int
) : () -> Float {
    override fun invoke(): Float {
        // Variant 1 matches Top30; 0 and any other value match FilterBar.
        val key = when (variant) {
            0 -> "FilterBar"
            1 -> "Top30"
            else -> "FilterBar"
        }
        val index: Int?
        val offset: Int

        // Larger fraction once the first visible item is the keyed one and it has scrolled or is not at the top
        if (layoutType == ProductLayoutType.List) {
            val item = listState.layoutInfo.visibleItemsInfo.firstOrNull()
            index = item?.index
            offset = item?.offset ?: 0
            // With nothing visible the key is null, giving 0.1; a keyed item at index 0 returns
            // 0.15 at offset -20 but 0.1 at -10.
            return if (item?.key == key && (offset < -15 || index != 0)) 0.15f else 0.1f
        } else {
            val item = gridState.layoutInfo.visibleItemsInfo.firstOrNull()
            index = item?.index
            // Grid items report a two-dimensional offset, so only its vertical part is compared.
            offset = item?.offset?.y ?: 0
            return if (item?.key == key && (offset < -15 || index != 0)) 0.15f else 0.1f
        }
    }
}
