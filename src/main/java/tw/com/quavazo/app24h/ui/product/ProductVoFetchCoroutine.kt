/*
 * Forwards the cart request to cacheClient.createOrder, returning its result unchanged.
 */
package tw.com.quavazo.app24h.ui.product

import app.cart.vo.CartModifyReqVo

suspend fun ProductViewModel.fetchProductVo(requestVo: CartModifyReqVo): Any? {
    return cacheClient.createOrder(requestVo)
}
