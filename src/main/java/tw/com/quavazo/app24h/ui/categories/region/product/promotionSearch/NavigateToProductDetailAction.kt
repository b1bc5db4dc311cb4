/*
 * Builds the product detail destination with the product id under "Id" and "isPick" set to true,
 * then passes it to the caller's callback rather than navigating here.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.RegionDestination

/**
 * 特價商品展示區 - 導航到商品詳情
 *
 * 透過 onNavigateTo callback 通知外層處理
 */
internal fun PromotionSearchViewModel.NavigateToProductDetailAction(
    onNavigateTo: (NavRoute) -> Unit,
    productId: String,
) {
    onNavigateTo.invoke(
        RegionDestination.ProductDetail.buildDestination(
            mapOf("Id" to productId, "isPick" to true)
        )
    )
}
