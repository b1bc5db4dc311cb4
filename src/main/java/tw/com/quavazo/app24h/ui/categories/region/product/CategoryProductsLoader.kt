package tw.com.quavazo.app24h.ui.categories.region.product

import app.ui.vo.PromotionVo
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType

/**
 * Loads products for the current category: ALL by category id, LIST by brand and title,
 * PROMOTION returns the promotion info when its region is not blank, other types search by keyword.
 */
class CategoryProductsLoader(
    private val currentState: ProductUiState,
    private val viewModel: ProductListViewModel,
    private val promotionInfo: PromotionVo?,
) {
    /**
     * Each branch yields a different result type, hence Any?.
     */
    suspend operator fun invoke(): Any? =
        when (currentState.categoryType) {
            CategoryType.ALL -> {
                if (currentState.categoryType == CategoryType.BESTSELLERS) {
                    viewModel.searchClient.searchProductsApi(viewModel.searchKeyword.value, null)
                } else {
                    viewModel.categoryClient.loadCategoryProductsApi(currentState.storeId)
                }
            }
            // LIST loads by storeId together with the current title.
            CategoryType.LIST -> {
                viewModel.brandClient.loadBrandProductsApi(currentState.storeId, viewModel.title.value)
            }
            // PROMOTION makes no request. It returns the given promotionInfo only when its region
            // is non-blank, and null otherwise.
            CategoryType.PROMOTION ->
                promotionInfo?.promotion?.region?.let { if (it.isNotBlank()) promotionInfo else null }
            else -> viewModel.searchClient.searchProductsApi(viewModel.searchKeyword.value, null)
        }
}
