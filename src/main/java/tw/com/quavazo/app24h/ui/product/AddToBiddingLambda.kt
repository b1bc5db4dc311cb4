/*
 * Runs the cart action for productVo and acts on the result type, either opening the product with
 * an empty second argument or raising the not-logged-in flag.
 */
package tw.com.quavazo.app24h.ui.product

import tw.com.quavazo.app24h.ui.common.ProductSearchVo

suspend fun AddToBiddingLambda(
    cartState: tw.com.quavazo.app24h.ui.common.CartState,
    productVo: ProductSearchVo,
    goProduct: (String, String) -> Unit,
    showNoLogin: androidx.compose.runtime.MutableState<Boolean>,
) {
    // Any other result type is ignored.
    when (cartState.runInScope(newProduct = productVo).type) {
        ReturnEnum.ADD_TO_BIDDING -> {
            goProduct(productVo.id, "")
        }

        ReturnEnum.NOT_LOGIN -> {
            ProductComposables.setShowNoLogin(showNoLogin, true)
        }

        else -> {}
    }
}
