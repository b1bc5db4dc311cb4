/*
 * Adds a product through the view model's addProduct and turns the returned type into UI work:
 * launching follow-up coroutines, showing toasts, navigating, or writing into the Compose state
 * holders the caller passes in. The result type picks one of four branches: cart, pickup, bidding
 * or cart lock. A type matching none of them changes no state. Failed cart and pickup adds share
 * one rule: sold out wins over an over-quantity message, and a warning toast appears only when
 * neither applies. The cart-lock branch copies the request's arguments and the lock time into
 * state and raises the cart loading flag.
 */
package tw.com.quavazo.app24h.ui.product

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.CartRoute
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.buildDestination
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

suspend fun addToCartLambda2(productViewModel:ProductViewModel,biddingPrice:Int?,o2oId:String?,o2oTime:String?,qty:Int,popupState:PopupState,isGoCart:Boolean,coroutineScope:CoroutineScope,context:Context,onNavigateTo:(NavRoute)->Unit,
                                isSoldOutState:MutableState<Boolean>,showAddToCartFailState:MutableState<Boolean>, overQtyMsgState:MutableState<String>,productUiState:androidx.compose.runtime.State<*>,
                                showBiddingSuccessState:MutableState<Boolean>,showBiddingFailState:MutableState<Boolean>,goCartState:MutableState<Boolean>,
                                lockExpireTimeState:MutableLongState,cartBiddingPriceState:MutableState<Int?>,cartO2oIdState:MutableState<String?>,cartO2oTimeState:MutableState<String?>,cartQtyState:MutableIntState,
                                showCartLoadingState:MutableState<Boolean>){
    // addProduct is awaited directly, so nothing below runs until its result is back; the popup's
    // current visibility is passed along as an argument.
    val cartReturn = productViewModel.addProduct(biddingPrice, o2oId, o2oTime, qty, popupState.isVisible)
    val type = cartReturn.type
    val isSoldOut = cartReturn.isSoldOut
    val link = cartReturn.link
    val isSuccess = cartReturn.isSuccess
    val overQtyMsg = cartReturn.overQtyMsg

    // 加入購物車 (ADD_TO_CART)
    if (type == ReturnEnum.ADD_TO_CART) {
        if (isSuccess) {
            // Tracking happens only on a successful cart add, using the requested quantity.
            productViewModel.trackAddToCart(qty)
            popupState.isVisible = false // 成功後關閉彈窗

            if (isGoCart) {
                // The buy-now action runs in its own coroutine, so the toast and navigation below
                // do not wait for it.
                coroutineScope.launch { AddBuyNowAction(productViewModel,qty) }

                // 有連結時帶入 url 參數
                val params = if (!link.isNullOrBlank()) mapOf("url" to link) else null
                ToastHelper.showToast(title = context.getString(R.string.goto_cart), type = ToastType.Success)
                // A non-blank link becomes the url parameter of the cart route; a null or blank
                // link gives buildDestination null params.
                onNavigateTo(CartRoute.cartRoute.buildDestination(params))
            } else {
                coroutineScope.launch { AddToCartAction(productViewModel,qty) }

                ToastHelper.showToast(title = context.getString(R.string.cart_list_added), type = ToastType.Success)
                // Also launched separately, so this function returns without waiting for it.
                coroutineScope.launch { ServiceCallCoroutine(2)}
            }
        } else {
            // 加入購物車失敗
            if (isSoldOut) {
                // Sold out is checked first, so an overQtyMsg returned together with isSoldOut is
                // ignored; both flags are set for the failure dialog.
                isSoldOutState.value = true
                showAddToCartFailState.value = true
            } else if (!overQtyMsg.isNullOrBlank()) {
                overQtyMsgState.value = overQtyMsg
                showAddToCartFailState.value = true
            } else {
                ToastHelper.showToast(title = context.getString(R.string.cart_list_added_fail), type = ToastType.Warning)
            }
        }
    }
    // 自取領貨 (ADD_TO_PICK)
    else if (type == ReturnEnum.ADD_TO_PICK) {
        if (isSuccess) {
            // A successful pickup leaves the popup and tracking untouched here and hands the rest
            // to AddToCartAction2 in a coroutine.
            coroutineScope.launch { AddToCartAction2(productViewModel,qty,context,onNavigateTo,productUiState) }
        } else {
            if (isSoldOut) {
                // 賣完了 彈窗
                isSoldOutState.value = true

                showAddToCartFailState.value = true

            } else if (!overQtyMsg.isNullOrBlank()) {
                overQtyMsgState.value = overQtyMsg

                showAddToCartFailState.value = true
            } else {
                ToastHelper.showToast(title = context.getString(R.string.cart_list_added_fail), type = ToastType.Warning)
            }
        }
    }
    // 競標 (ADD_TO_BIDDING)
    else if (type == ReturnEnum.ADD_TO_BIDDING) {
        // Only one of the two dialog flags is set; the other is not reset here.
        if (isSuccess) {
            // 顯示成功 Dialog
            showBiddingSuccessState.value = true
        } else {
            // 顯示失敗 Dialog
            showBiddingFailState.value = true
        }
    }
    // 購物車鎖住 (CART_LOCK)
    else if (type == ReturnEnum.CART_LOCK) {
        // Every request argument is stored together with the result's lock time, and the loading
        // flag is set last.
        goCartState.value = isGoCart

        lockExpireTimeState.longValue = cartReturn.lockTime
        cartBiddingPriceState.value = biddingPrice
        cartO2oIdState.value = o2oId
        cartO2oTimeState.value = o2oTime
        cartQtyState.intValue = qty

        showCartLoadingState.value = true
    }
}
