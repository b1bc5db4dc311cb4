/*
 * Passes product ids to the repository's loadProductDetails and returns its result unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

internal suspend fun prodIdListFetch(
    productViewModel: PromotionSearchViewModel,
    prodIdList: List<String>
) =
    productViewModel.productRepository.loadProductDetails(prodIdList)
