/*
 * Adds a product from the similar-products list through the shared cart action. When the result is
 * ADD_TO_BIDDING, it opens that product's page by its id.
 */
package tw.com.quavazo.app24h.ui.history

import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.addToCartAction
import tw.com.quavazo.app24h.ui.product.ReturnEnum

internal suspend fun similarProductBiddingNavigator(
    cartState: ProductViewModel,
    productVo: ProductSearchVo,
    onNavigateTo: (NavRoute) -> Unit
) {
    // Like productClickBiddingAction, this runs in the cart view model's scope context.
    val result =
        withContext(cartState.scope.coroutineContext) {
            // The position is always 1, whatever place the item held in the list.
            addToCartAction(cartState = cartState, productVo = productVo, position = 1, locationPage = "similar_products")
        }

    // Any other result type leaves navigation untouched.
    if (result.type == ReturnEnum.ADD_TO_BIDDING) {
        onNavigateTo(NavRoute.create(ProductRoute, mapOf("productId" to productVo.id)))
    }
}
