/*
 * Passes one product to the view model's runInScope as a suspending callable object, then calls
 * checkLogin when the result type is NOT_LOGIN.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

class CartLoginCheckLambda(
    val cartState: ProductViewModel,
    val productVo: ProductSearchVo,
    val index: Int,
    val checkLogin: () -> Unit
) {
    suspend operator fun invoke() {
        // Position passed on is one-based
        val result = cartState.runInScope(productVo, index + 1)
        // Every other result type is ignored.
        if (result.type == ReturnEnum.NOT_LOGIN)
            checkLogin()
    }
}
