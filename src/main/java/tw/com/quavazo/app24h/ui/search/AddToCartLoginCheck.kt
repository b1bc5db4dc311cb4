package tw.com.quavazo.app24h.ui.search

import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.ProductViewModel
import tw.com.quavazo.app24h.ui.product.ReturnEnum

/**
 * Adds the product to the cart and asks for a login when the cart reports the user is not logged in.
 */
class AddToCartLoginCheck(
    private val cartState: ProductViewModel,
    private val product: ProductSearchVo,
    private val checkLogin: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only NOT_LOGIN triggers the login prompt; every other result type is ignored here.
        if (cartState.runInScope(product).type == ReturnEnum.NOT_LOGIN) {
            checkLogin()
        }
    }
}
