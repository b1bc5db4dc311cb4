/*
 * Asks the promo repository to filter the product ids against the loaded main product map,
 * returning its result unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.shared24h.client.vo.product.ProductVo

internal suspend fun prodIdListLoad(
    productViewModel: PromotionSearchViewModel,
    prodIdList: List<String>,
    productMainResult: Map<String, ProductVo>
) =
    productViewModel.promoRepository.filterDiscountIds(
        prodIdList,
        productMainResult
    )
