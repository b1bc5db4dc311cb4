/*
 * Asks the product view model to add an item to the pick cart and turns a failed result into
 * feedback for the user. Success produces no feedback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

private suspend fun AddToCartEffect(
    productViewModel: ProductListViewModel,
    context: Context,
    cartItem: CartItemVo,
    qty: Int,
    actionType: CartActionEnum,
    overQtyMsg: MutableState<String?>,
    showAddToCartFail: MutableState<Boolean>,
) = with(productViewModel.addToPickCart(cartItem, qty, actionType)) {
    if (!isSuccess) {
        // A non-blank server message goes to the over-quantity dialog state. A null or blank
        // message falls back to a generic warning toast.
        if (!message.isNullOrBlank()) {
            overQtyMsg.value = message
            showAddToCartFail.value = true
        } else {
            ToastHelper.showToast(
                subtitle = context.getString(R.string.cart_list_added_fail),
                type = ToastType.Warning
            )
        }
    }
}
