/*
 * Runs one add-to-cart attempt through ProductViewModel.addProduct and turns the returned
 * CartReturnVo into UI reactions. These are launched view-model coroutines, toasts, and writes to
 * the Compose state holders that the caller passes in. The result's type selects the branch.
 * Inside the cart and pick branches the flags are checked in a fixed order: success, then sold
 * out, then a quantity message, then a generic failure. Follow-up work is launched on the supplied
 * coroutineScope and is not awaited, so the function returns once the state writes are done.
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
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

/**
 * Must be called from a coroutine. Each branch writes only the holders it needs and leaves the
 * others untouched.
 */
suspend fun ProductActionEffect(
    productViewModel : ProductViewModel,
    popupState : PopupState,
    coroutineScope : CoroutineScope,
    context : Context,
    isSoldOut : MutableState<Boolean>,
    showAddToCartFail : MutableState<Boolean>,
    overQtyMsg : MutableState<String?>,
    lockExpireTime : MutableLongState,
    goCart : MutableState<Boolean>,
    cartBiddingPrice : MutableState<String?>,
    cartO2oId : MutableState<String>,
    cartO2oTime : MutableState<String>,
    cartQty : MutableIntState,
    showCartLoading : MutableState<Boolean>,
    onNavigateTo: (ClickEvent) -> Unit,
    showNoLogin : MutableState<Boolean>,
    productUiState: State<ProductUiState>,
) {
    // The arguments are null, two empty strings, quantity 1, and whether the popup is showing at
    // the moment of the call.
    val cartVo : CartReturnVo = productViewModel.addProduct(null, "", "", 1, popupState.isVisible())
            // ReturnEnum values without a branch below are ignored.
            when(cartVo.type) {
                ReturnEnum.SHOW_POPUP -> {
                    // addToCartViewCoroutine is launched, and PopupState.dismissPopup runs right
                    // away without waiting for it.
                    coroutineScope.launch {
                        productViewModel.addToCartViewCoroutine()
                    }
                    PopupState.dismissPopup(popupState)
                }
                ReturnEnum.ADD_TO_CART -> {
                    // addToCartCoroutine is launched only when the popup is hidden, and this does
                    // not depend on whether the add succeeded.
                    if(!popupState.isVisible()) {
                        coroutineScope.launch {
                            productViewModel.addToCartCoroutine()
                        }
                    }
                    // loadCoroutine and refreshCoroutine run in separate coroutines, so the order
                    // in which they finish is not fixed. The success toast does not wait for
                    // either of them.
                    if(cartVo.isSuccess) {
                        // 加入購物車成功
                        coroutineScope.launch {
                            productViewModel.loadCoroutine()
                        }
                        ToastHelper.showToast(context.getString(R.string.cart_list_added), type = ToastType.Success)
                        coroutineScope.launch {
                            refreshCoroutine()
                        }
                    } else if (cartVo.isSoldOut) {
                        // 已售完
                        isSoldOut.value = true
                        // Sold out is checked before the quantity message, so when both are
                        // present only isSoldOut and the fail flag are set.
                        showAddToCartFail.value = true
                    } else if (!cartVo.overQtyMsg.isNullOrBlank()) {
                        // 指定數量不足
                        overQtyMsg.value = cartVo.overQtyMsg
                        // A null or blank overQtyMsg falls through to the generic failure toast
                        // instead.
                        showAddToCartFail.value = true
                    } else {
                        // 加入購物車失敗
                        ToastHelper.showToast(context.getString(R.string.cart_list_added_fail), type = ToastType.Warning)
                    }
                }
                ReturnEnum.CART_LOCK -> {
                    // Stores the lock time and resets the pending cart selection: goCart false, no
                    // bidding price, empty cartO2oId and cartO2oTime, quantity 1. It then turns on
                    // the cart loading flag.
                    lockExpireTime.longValue = cartVo.lockTime
                    goCart.value = false
                    cartBiddingPrice.value = null
                    cartO2oId.value = ""
                    cartO2oTime.value = ""
                    cartQty.intValue = 1
                    showCartLoading.value = true
                }
                // 加入追蹤狀態處理
                ReturnEnum.ADD_TO_TRACK -> {
                    when {
                        // Flags are checked in this order: limit exceeded, server error, product
                        // not found, then success. Only the first true flag gives a toast, and its
                        // action sends the matching ClickEvent to onNavigateTo.
                        cartVo.isTrackingLimitExceeded -> {
                            // 追蹤商品上限錯誤通知
                            ToastHelper.showToast(
                                context.getString(R.string.tracking_list_added_error_title),
                                context.getString(R.string.tracking_list_added_limit_exceeded),
                                ToastType.Warning,
                                onAction = { onNavigateTo(ClickEvent.PRODUCT_TRACKING_LIMIT_EXCEEDED) }
                            )
                        } else -> {
                            when {
                                cartVo.isTrackingServerError -> {
                                    // 連線錯誤通知
                                    ToastHelper.showToast(
                                        context.getString(R.string.tracking_list_added_error_title),
                                        context.getString(R.string.tracking_list_added_server_error),
                                        ToastType.Warning,
                                        onAction = { onNavigateTo(ClickEvent.PRODUCT_TRACKING_SERVER_ERROR) }
                                    )
                                } else -> {
                                    when {
                                        cartVo.isTrackingProductNotFound -> {
                                            // 找不到商品通知
                                            ToastHelper.showToast(
                                                context.getString(R.string.tracking_list_added_error_title),
                                                context.getString(R.string.tracking_list_added_product_not_found),
                                                ToastType.Warning,
                                                onAction = { onNavigateTo(ClickEvent.PRODUCT_TRACKING_PRODUCT_NOT_FOUND) }
                                            )
                                        }
                                        else -> {
                                            // 加入追蹤中成功通知
                                            ToastHelper.showToast(
                                                context.getString(R.string.tracking_list_added),
                                                context.getString(R.string.tracking_list_added_sub),
                                                ToastType.Success,
                                                onAction = { onNavigateTo(ClickEvent.PRODUCT_TRACKING_LIST) }
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ReturnEnum.NOT_LOGIN -> {
                    // Only raises showNoLogin and shows no toast.
                    showNoLogin.value = true
                }
                ReturnEnum.ADD_TO_PICK -> {
                    // Failure handling matches ADD_TO_CART. On success, however, only
                    // addToCartCoroutine2 is launched, with the context, navigation callback and
                    // UI state; there is no toast or reload here.
                    if(cartVo.isSuccess) {
                        // 加入購物車成功
                        coroutineScope.launch {
                            productViewModel.addToCartCoroutine2(context, onNavigateTo, productUiState)
                        }
                    } else if (cartVo.isSoldOut) {
                        // 已售完
                        isSoldOut.value = true
                        showAddToCartFail.value = true
                    } else if (!cartVo.overQtyMsg.isNullOrBlank()) {
                        // 指定數量不足
                        overQtyMsg.value = cartVo.overQtyMsg
                        showAddToCartFail.value = true
                    } else {
                        // 加入購物車失敗
                        ToastHelper.showToast(context.getString(R.string.cart_list_added_fail), type = ToastType.Warning)
                    }
                }
                else -> {}
            }

}
