/*
 * Delegates straight to the view model's loadProductData, with no arguments.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

/**
 * 載入商品資料到 ViewModel
 */
internal fun PromotionSearchViewModel.LoadProductViewModelAction() {
    loadProductData()
}
