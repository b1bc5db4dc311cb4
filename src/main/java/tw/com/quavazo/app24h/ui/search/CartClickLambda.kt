/*
 * Handles a cart tap on a search result by asking ProductViewModel.runInScope for an outcome,
 * reacting to two outcome types, and then always reporting the tap through onCartClickEvent.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

internal class CartClickLambda(
    private val cartState: ProductViewModel,
    private val productVo: ProductSearchVo,
    private val index: Int,
    private val enterProdPage: (ProductSearchVo, Any?, String, Int) -> Unit,
    private val checkLogin: () -> Unit,
    private val onCartClickEvent: (ProductSearchVo) -> Unit,
) {
    suspend operator fun invoke() {
        val result = cartState.runInScope(productVo, index).type
        // ADD_TO_BIDDING opens the product page and NOT_LOGIN starts the login check; any other
        // type only reaches the event callback.
        if (result == ReturnEnum.ADD_TO_BIDDING) {
            enterProdPage(productVo, null, "", index)
        }
        if (result == ReturnEnum.NOT_LOGIN) {
            checkLogin()
        }
        onCartClickEvent(productVo)
    }
}
