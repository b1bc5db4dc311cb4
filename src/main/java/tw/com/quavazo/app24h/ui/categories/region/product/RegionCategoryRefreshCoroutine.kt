/*
 * Copies the current product UI state into the category panel, using an empty name when there is
 * no product location. It then shows the bottom bar only when isPick is false.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryPanelState

 fun regionCategoryRefresh(
    regionCategoryState: CategoryPanelState,
    isTop30: Boolean,
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    productViewModel: ProductListViewModel,
    productUiState: State<ProductUiState>,
    isPick : State<Boolean>
) {
     regionCategoryState.setCategory(
        categoryName = productUiState.value.productLocation?.regionName ?: "",
        initData = productUiState.value.regionCategoryData,
        store = productUiState.value.storeId,
        protect = productUiState.value.categoryType,
        isSearchTwoHr = isTop30,
        isShowTwoHr = isPick.value
    )
    showBottomBarVisibilityStatus(!isPick.value)
    // After the panel is set, a picked state also calls applyPriceFilter on the view model.
    if (isPick.value) {
        productViewModel.applyPriceFilter()
    }
}
