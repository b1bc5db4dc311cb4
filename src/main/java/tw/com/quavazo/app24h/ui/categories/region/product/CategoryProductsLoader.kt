package tw.com.quavazo.app24h.ui.categories.region.product

import app.ui.vo.PageStoreVo
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/**
 * Loads products for the current category: ALL by category id, LIST by brand and title,
 * PROMOTION returns the promotion info when its region is not blank, other types search by keyword.
 */
class CategoryProductsLoader(
    private val currentState: ProductUiState,
    private val viewModel: ProductListViewModel,
    private val promotionInfo: PageStoreVo?,
) {
    /**
     * Each branch yields a different result type, hence Any?.
     */
    suspend operator fun invoke(): Any? =
        when (currentState.categoryType) {
            CategoryType.ALL -> {
                if (currentState.categoryType == CategoryType.BESTSELLERS) {
                    viewModel.searchClient.fetchRegionData(viewModel.searchKeyword.value, mutableMapOf<String, String>())
                } else {
                    viewModel.categoryClient.fetchStoreDate(currentState.storeId)
                }
            }
            // LIST loads by storeId together with the current title.
            CategoryType.LIST -> {
                viewModel.brandClient.fetchDetails(currentState.storeId, viewModel.title.value)
            }
            // PROMOTION makes no request. It returns the given promotionInfo only when its region
            // is non-blank, and null otherwise.
            CategoryType.PROMOTION ->
                promotionInfo?.promotion?.region?.let { if (it.isNotBlank()) promotionInfo else null }
            else -> viewModel.searchClient.fetchRegionData(viewModel.searchKeyword.value, mutableMapOf<String, String>())
        }
}
