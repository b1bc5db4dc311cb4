/*
 * Fills the category panel with the region name and category tree from the current UI state, as an
 * all-categories view with no selected id, closed and without a right button.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

internal fun RegionCategoryLoader(regionCategoryState: CategoryPanelState, activityUiState: androidx.compose.runtime.State<ActivityUiState>) {
    regionCategoryState.setCategory(
        mainCateName = activityUiState.value.regionLocation.regionName,
        mainCateData = activityUiState.value.regionCategoryData,
        currentCategoryId = "",
        categoryType = CategoryType.ALL,
        showRightButton = false,
        isCategoryOpen = false
    )
}
