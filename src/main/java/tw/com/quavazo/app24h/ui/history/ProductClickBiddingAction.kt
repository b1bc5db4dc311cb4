/*
 * Adds a tapped product through the shared cart action. Only when the result is ADD_TO_BIDDING
 * does it report the click with the product id and the zero-based index.
 */
package tw.com.quavazo.app24h.ui.history

import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.common.addToCartAction
import tw.com.quavazo.app24h.ui.product.ReturnEnum

internal suspend fun productClickBiddingAction(
    cartState: ProductViewModel,
    item: ProductSearchVo,
    displayIndex: Int,
    locationPage: String,
    onProductClicked: (String, Nothing?, Int) -> Unit,
    productId: String
) {
    // Runs in the cart view model's scope context rather than the caller's coroutine context.
    val result =
        withContext(cartState.scope.coroutineContext) {
            // The position is one-based: displayIndex 0 is sent as position 1.
            addToCartAction(
                cartState = cartState,
                productVo = item,
                position = displayIndex + 1,
                locationPage = locationPage
            )
        }
    // Any other result type ends here without calling onProductClicked.
    if (result.type == ReturnEnum.ADD_TO_BIDDING) {
        onProductClicked(productId, null, displayIndex)
    }
}
