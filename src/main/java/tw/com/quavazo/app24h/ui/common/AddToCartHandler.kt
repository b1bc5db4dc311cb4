/*
 * Sends an add-to-cart request through the view model and turns its result into UI effects,
 * choosing the branch by the result type. A regular cart add either opens the cart, passing an
 * optional url map, or shows a toast and launches CartAddedAction. A pick add forwards the
 * returned store id. A failure in either branch sets the sold-out, over-quantity and failure
 * states. A locked cart saves the lock time and this request's arguments in caller-owned states.
 * Every state holder and callback comes from the caller.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.product.CartReturnVo
import tw.com.quavazo.app24h.ui.product.ReturnEnum

/**
 * Suspends until addToCart returns, so no caller state is written before the result is known.
 */
suspend fun AddToCartHandler(cartState: ProductViewModel, biddingPrice: Int?, o2oId: String?, o2oTime: String?, qty: Int, isGoCart: Boolean, context: Context, goCart: (Map<String, String>?) -> Unit, scope: CoroutineScope, addPrdToPickCart: (String?) -> Unit, showToast: (String, String?, ToastType) -> Unit, isSoldOut: MutableState<Boolean>, overQtyMsg: MutableState<String?>, showAddToCartFail: MutableState<Boolean>, lockExpireTime: MutableLongState, cartGoCart: MutableState<Boolean>, cartBiddingPrice: MutableState<Int?>, cartO2oId: MutableState<String?>, cartO2oTime: MutableState<String?>, cartQty: MutableIntState, showCartLoading: MutableState<Boolean>) {
    val cartReturn: CartReturnVo = cartState.addToCart(biddingPrice, o2oId, o2oTime, qty)
    when (cartReturn.type) {
        ReturnEnum.ADD_TO_CART -> {
            if (cartReturn.isSuccess) {
                // On success, related items are fetched with the same qty before loading is
                // cleared.
                cartState.fetchRelated(qty)
                cartState.setLoading(false)
                if (isGoCart) {
                    cartState.startLoading("add_to_cart_buy_now", qty)
                    val url = cartReturn.link
                    // A null or blank link gives null, so goCart gets a map only when there is a
                    // real url.
                    val link = if (!url.isNullOrBlank()) mapOf("url" to url) else null
                    val string = context.getString(R.string.goto_cart)
                    showToast(string, null, ToastType.Success)
                    goCart.invoke(link)
                } else {
                    val string2 = context.getString(R.string.cart_list_added)
                    showToast(string2, null, ToastType.Success)
                    scope.launch(block = CartAddedAction(2, null))
                }
            } else {
                // Both detail values are written before the failure flag, so they are already set
                // when showAddToCartFail turns true.
                isSoldOut.value = cartReturn.isSoldOut
                overQtyMsg.value = cartReturn.overQtyMsg
                showAddToCartFail.value = true
            }
        }
        ReturnEnum.ADD_TO_PICK -> {
            if (cartReturn.isSuccess) {
                cartState.fetchRelated(qty)
                cartState.setLoading(false)
                // storeId may be null and is forwarded unchanged.
                addPrdToPickCart.invoke(cartReturn.storeId)
                val string3 = context.getString(R.string.cart_list_added)
                showToast(string3, null, ToastType.Success)
            } else {
                isSoldOut.value = cartReturn.isSoldOut
                overQtyMsg.value = cartReturn.overQtyMsg
                showAddToCartFail.value = true
            }
        }
        ReturnEnum.NOT_LOGIN -> TODO()
        ReturnEnum.ADD_TO_BIDDING -> TODO()
        ReturnEnum.CART_LOCK -> {
            // Cart is locked: keep the request and show the cart loading state
            lockExpireTime.longValue = cartReturn.lockTime
            // These states keep every argument of the locked request, including nullable ones.
            cartGoCart.value = isGoCart
            cartBiddingPrice.value = biddingPrice
            cartO2oId.value = o2oId
            cartO2oTime.value = o2oTime
            cartQty.intValue = qty
            showCartLoading.value = true
        }
        else -> {}
    }
}
