/*
 * Refreshes the region category panel from the current region id and category data, with an empty
 * string, CategoryType.ALL and two false flags.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.product.ProductLocationVo

@Suppress("RedundantSuspendModifier")
internal suspend fun RegionCategoryRefreshEffect(
    regionCategoryState: CategoryPanelState,
    regionLocation: State<ProductLocationVo>,
    regionCategoryData: State<List<*>?>,
) {
    // Both State values are read when the effect runs, so the refresh uses whatever they hold at
    // that moment.
    regionCategoryState.refresh(
        regionLocation.value.regionId,
        regionCategoryData.value,
        "",
        CategoryType.ALL,
        false,
        false,
    )
}
