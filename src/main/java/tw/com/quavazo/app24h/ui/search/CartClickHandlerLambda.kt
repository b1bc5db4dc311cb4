/*
 * Hands the product and its index to cartState.runInScope, then branches on the result type:
 * ADD_TO_BIDDING opens the product page, NOT_LOGIN calls checkLogin, and onCartClickEvent runs
 * afterwards in every case.
 */
package tw.com.quavazo.app24h.ui.search

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

suspend fun CartClickHandlerLambda(cartState: ProductViewModel, productVo: ProductSearchVo, index: Int, enterProdPage: Function4<ProductSearchVo, String?, String, Int, Unit>, checkLogin: () -> Unit, onCartClickEvent: Function1<ProductSearchVo, Unit>) {
    val cartReturn = cartState.runInScope(productVo, index)
    if (cartReturn.type == ReturnEnum.ADD_TO_BIDDING) enterProdPage(productVo, null, "", index)
    if (cartReturn.type == ReturnEnum.NOT_LOGIN) checkLogin()
    onCartClickEvent(productVo)
}
