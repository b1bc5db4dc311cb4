/*
 * Reports a filter tap through openProductList, picking the event name by whether the current UI
 * state's category type is PROMOTION.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.runtime.State
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

suspend fun FilterClickEventSender(
    data: AttributesVo,
    productViewModel: ProductListViewModel,
    type: ProductAttributeFilterType,
    productUiState: State<ProductUiState>
) {
    // The state is read once, at call time.
    productViewModel.openProductList(
        eventName = if (productUiState.value.categoryType == CategoryType.PROMOTION)
            "click_searchresult_filter" else "click_pageresult_filter",
        filterText = data.attrName,
        filterType = type
    )
}
