/*
 * Runs one add-to-cart request through the product view model and turns its result into UI
 * effects. The function waits for addProduct, reads the result's type and flags, and then branches
 * on the type. Depending on the branch, it launches follow-up lambdas on the given scope, shows
 * toasts, navigates, or writes into the caller's Compose state holders, which drive dialogs and
 * the cart-loading flow. The caller owns the scope and every state object; this function only
 * assigns their values and never reads them back.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType
import tw.com.quavazo.app24h.ui.home.auto.AutoNavigationClickAction

suspend fun addToCartCoroutine3(
    productViewModel: ProductViewModel, popupState: PopupState,
    coroutineScope: CoroutineScope, context: Context,
    onNavigateTo: (NavRoute) -> Unit, isSoldOut: MutableState<Boolean>,
    showAddToCartFail: MutableState<Boolean>, overQtyMsg: MutableState<String?>,
    lockExpireTime: MutableLongState, goCart: MutableState<Boolean>,
    cartBiddingPrice: MutableState<String?>, cartO2oId: MutableState<String>,
    cartO2oTime: MutableState<String>, cartQty: MutableIntState,
    showCartLoading: MutableState<Boolean>,
    showNoLogin: MutableState<Boolean>,
    productUiState: State<ProductUiState>
) {
    // addProduct is called with a null first argument, two empty strings, a quantity of 1 and the
    // popup's current visibility. The call suspends until its result is ready, so every branch
    // below sees the finished result.
    val result = productViewModel.addProduct(null, "", "", 1, popupState.isVisible)
    val returnResult = result.type
    val link = result.link
    val soldOut = result.isSoldOut
    val addToCartSuccess = result.isSuccess
    val overQtyText = result.overQtyMsg
    when (returnResult) {
        ReturnEnum.SHOW_POPUP -> {
            // launch returns immediately, so the popup is dismissed without waiting for the
            // tracking lambda to run.
            coroutineScope.launch(block = AddToCartTrackingLambda(productViewModel, null))
            PopupState.dismissPopup(popupState)
        }
        ReturnEnum.ADD_TO_CART -> {
            // The AddToCartLambda launch depends only on the popup being hidden, and it fires
            // whether or not the add succeeded.
            if (!popupState.isVisible) {
                coroutineScope.launch(block = AddToCartLambda(productViewModel, null))
            }
            if (addToCartSuccess) {
                coroutineScope.launch(block = BuyNowLambda(productViewModel, null))
                // A null or blank link builds the cart route with no parameter. For example, a
                // link of "  " gives null, while "x" gives a map of "url" to "x".
                val param = if (link != null && link.isNotBlank()) mapOf("url" to link) else null
                ToastHelper.showToast(context.getString(R.string.goto_cart), type = ToastType.Success)
                onNavigateTo(CartRoute.cartRoute.buildDestination(param))
            } else if (soldOut) {
                isSoldOut.value = true
                showAddToCartFail.value = true
            } else if (overQtyText != null && overQtyText.isNotBlank()) {
                overQtyMsg.value = overQtyText
                showAddToCartFail.value = true
            } else {
                val toastMsg = context.getString(R.string.cart_list_added_fail)
                ToastHelper.showToast(toastMsg, type = ToastType.Warning)
            }
        }
        ReturnEnum.CART_LOCK -> {
            // A locked cart stores the lock time and resets the other cart fields to fixed values
            // before loading is switched on: no bidding price, an empty O2O id and time, and a
            // quantity of 1.
            lockExpireTime.longValue = result.lockTime
            goCart.value = true
            cartBiddingPrice.value = null
            cartO2oId.value = ""
            cartO2oTime.value = ""
            cartQty.intValue = 1
            showCartLoading.value = true
        }
        ReturnEnum.ADD_TO_TRACK -> {
            // The first true tracking flag picks the toast, and success is shown only when all
            // three flags are false. Each toast passes its own number and onNavigateTo to
            // AutoNavigationClickAction as its action.
            if (result.isTrackingLimitExceeded) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_limit_exceeded), ToastType.Warning, onAction = AutoNavigationClickAction(24, onNavigateTo))
            } else if (result.isTrackingServerError) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_server_error), ToastType.Warning, onAction = AutoNavigationClickAction(25, onNavigateTo))
            } else if (result.isTrackingProductNotFound) {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added_error_title), context.getString(R.string.tracking_list_added_product_not_found), ToastType.Warning, onAction = AutoNavigationClickAction(26, onNavigateTo))
            } else {
                ToastHelper.showToast(context.getString(R.string.tracking_list_added), context.getString(R.string.tracking_list_added_sub), ToastType.Success, onAction = AutoNavigationClickAction(27, onNavigateTo))
            }
        }
        ReturnEnum.NOT_LOGIN -> {
            showNoLogin.value = true
        }
        // The failure handling here matches ADD_TO_CART, but success launches ShowCartAddedSuccess
        // on the scope instead of showing a toast and navigating.
        ReturnEnum.ADD_TO_PICK -> {
            if (addToCartSuccess) {
                coroutineScope.launch(block = ShowCartAddedSuccess(productViewModel, context, onNavigateTo, productUiState, null))
            } else if (soldOut) {
                isSoldOut.value = true
                showAddToCartFail.value = true
            } else if (overQtyText != null && overQtyText.isNotBlank()) {
                overQtyMsg.value = overQtyText
                showAddToCartFail.value = true
            } else {
                val toastMsg = context.getString(R.string.cart_list_added_fail)
                ToastHelper.showToast(toastMsg, type = ToastType.Warning)
            }
        }
        else -> {}
    }
}
