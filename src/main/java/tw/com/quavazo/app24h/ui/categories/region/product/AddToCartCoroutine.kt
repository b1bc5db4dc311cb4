/*
 * Runs one add-to-cart request inside a coroutine and acts on its result. A bidding result opens
 * the product page for this product, and a not-logged-in result starts the login check. Any other
 * result type ends the call with no further action.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.CartReturnVo
import tw.com.quavazo.app24h.ui.product.ReturnEnum

class AddToCartCoroutine(
    private val cartState: ProductViewModel,
    private val productVo: ProductSearchVo,
    private val sort: Int,
    private val enterProdPage: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Unit,
    private val checkLogin: () -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val result: CartReturnVo = cartState.runInScope(productVo, sort)
        if (result.type == ReturnEnum.ADD_TO_BIDDING) {
            // The page is opened by position: the product id goes in the second slot, and the
            // other slots get fixed nulls, 0 and an empty string.
            enterProdPage.invoke(null, productVo.id, null, 0, "", null, null)
        }
        if (result.type == ReturnEnum.NOT_LOGIN) {
            checkLogin.invoke()
        }
    }
}
