/*
 * Adds the current product to the cart or to a pick cart, then reacts to the result. It reads the
 * bidding price, O2O id, O2O time and quantity from Compose state and passes them to
 * `ProductViewModel.addToCart`. The returned object's `type` selects one of two branches:
 * `ADD_TO_CART` or `ADD_TO_PICK`. In each branch `isSuccess` decides between follow-up navigation
 * and failure state. Any other `type` leaves every state and callback untouched.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.product.ReturnEnum

private suspend fun AddToCartCoroutine(
    cartState: ProductViewModel,
    cartBiddingPrice: MutableState<Int?>,
    cartO2oId: MutableState<String?>,
    cartO2oTime: MutableState<String?>,
    cartQty: MutableIntState,
    context: Context,
    goCart: (Map<String, String?>?) -> Unit,
    coroutineScope: CoroutineScope,
    addPrdToPickCart: (Any?) -> Unit,
    cartGoCart: MutableState<Boolean>,
    showToast: (String, Int?, ToastType) -> Unit,
    isSoldOut: MutableState<Boolean?>,
    overQtyMsg: MutableState<String?>,
    showAddToCartFail: MutableState<Boolean>
) = cartState.addToCart(
    cartBiddingPrice.value,
    cartO2oId.value,
    cartO2oTime.value,
    cartQty.intValue
).run {
    val link = this.link
    if (this.type == ReturnEnum.ADD_TO_CART) {
        if (this.isSuccess) {
            // On success, related items are refetched with the same quantity, and loading is
            // cleared before any navigation or toast.
            cartState.fetchRelated(cartQty.intValue)
            cartState.setLoading(false)
            // `cartGoCart` chooses buy-now, which shows a toast and navigates to the cart, over
            // simply confirming the add and opening the cart in a new coroutine.
            if (cartGoCart.value) {
                val variableValue = cartQty.intValue
                cartState.startLoading(
                    eventName = "add_to_cart_buy_now",
                    qty = variableValue
                )
                // A null or blank link gives null params, so `goCart` receives no "url" entry. A
                // link such as "abc" gives `{"url": "abc"}`.
                val params =
                    if (link.isNullOrBlank().not())
                        mapOf("url" to link)
                    else
                        null
                showToastMessage(showToast, context.getString(R.string.goto_cart), null, ToastType.Success)
                goCart.invoke(params)
            } else {
                showToastMessage(showToast, context.getString(R.string.cart_list_added), null, ToastType.Success)
                coroutineScope.launch {
                    onClickOpenCart()
                }
            }
        } else {
            // Failure keeps the sold-out flag and the over-quantity message from the result, then
            // raises `showAddToCartFail` for the UI to show.
            setVisibleState2(isSoldOut, this.isSoldOut)
            overQtyMsg.value = this.overQtyMsg
            setFlagState(showAddToCartFail, true)
        }
    } else if (this.type == ReturnEnum.ADD_TO_PICK) {
        if (this.isSuccess) {
            cartState.fetchRelated(cartQty.intValue)
            cartState.setLoading(false)
            // A pick-cart success hands the result's `storeId`, which may be null, to
            // `addPrdToPickCart`.
            addPrdToPickCart.invoke(this.storeId)
        } else {
            setVisibleState2(isSoldOut, this.isSoldOut)
            overQtyMsg.value = this.overQtyMsg
            setFlagState(showAddToCartFail, true)
        }
    }
}
