/*
 * Awaits cart.runInScope for one item and maps its result type: ADD_TO_BIDDING hands onSuccess a
 * product route with selectedId as productId, NOT_LOGIN calls onFail, and every other type is
 * ignored.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

suspend fun AddToCartNavigator(
    cart: ProductViewModel,
    item: ProductSearchVo,
    listIndex: Int,
    selectedId: String,
    onSuccess: (Any) -> Unit,
    onFail: () -> Unit
) {
    // dataPage is listIndex plus one, so list index 0 is sent as page 1.
    val result = cart.runInScope(
        product = item
        , dataPage = listIndex + 1
    )
    when (result.type) {
        ReturnEnum.ADD_TO_BIDDING -> {
            onSuccess(
                ProductRoute.productRoute.buildDestination(
                    params = mutableMapOf("productId" to selectedId)
                )
            )
        }
        ReturnEnum.NOT_LOGIN -> onFail()
        else -> {}
    }
}
