/*
 * Builds a product search for prodId, runs it through cartState.runInScope with the given sort,
 * and calls checkLogin only when the result reports NOT_LOGIN.
 */
package tw.com.quavazo.app24h.ui.collection

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

class AddToCartLoginCheck(
    private val cartState: ProductViewModel,
    private val prodId: String,
    private val sort: Int,
    private val checkLogin: () -> Unit,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val searchVo = ProductSearchVo(prodId)
        val cartRunResult = cartState.runInScope(searchVo, sort)
        // Any other result type is ignored here.
        if (cartRunResult.type == ReturnEnum.NOT_LOGIN) {
            checkLogin()
        }
    }
}
