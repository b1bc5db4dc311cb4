/*
 * Runs one add-to-cart attempt by sending the staged choices held in Compose state to
 * ProductViewModel.addProduct, then acting on the result type. A cart result shows a toast,
 * refreshes the cart in a separate coroutine and may open the cart route. A pick result dispatches
 * AddToCartEffect instead. Both handled types reset the staged states afterwards, so callers must
 * fill them before each call.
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

/**
 * The scope parameter is never used; follow-up work is launched on the injected coroutineScope
 * instead.
 */
class AddToCartActionLambda(
    private val productViewModel: ProductViewModel,
    private val popupState: PopupState,
    private val cartBiddingPrice: MutableState<Int?>,
    private val cartO2oId: MutableState<String?>,
    private val cartO2oTime: MutableState<String?>,
    private val cartQty: MutableIntState,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val onNavigateTo: (NavRoute) -> Unit,
    private val goCart: MutableState<Boolean>,
    private val showAddToCartFail: MutableState<Boolean>,
    private val lockExpireTime: MutableLongState,
    private val showCartLoading: MutableState<Boolean>,
    private val productUiState: State<ProductUiState>
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the view model returns a result carrying type, isSuccess and an optional
        // link.
        val cartResult = productViewModel.addProduct(
            cartBiddingPrice.value,
            cartO2oId.value,
            cartO2oTime.value,
            cartQty.intValue,
            popupState.isVisible
        )
        // Only ADD_TO_CART and ADD_TO_PICK are handled; any other type leaves the staged states
        // and showCartLoading unchanged.
        when (cartResult.type) {
            ReturnEnum.ADD_TO_CART -> {
                if (cartResult.isSuccess) {
                    // 加到購物車
                    val message = if (goCart.value) {
                        context.getString(R.string.goto_cart)
                    } else {
                        context.getString(R.string.cart_list_added)
                    }
                    ToastHelper.showToast(
                        message,
                        type = ToastType.Success
                    )
                    // Launched rather than awaited, so the toast and navigation do not wait for
                    // the refresh.
                    coroutineScope.launch {
                        ServiceRefreshManager.refresh(RefreshEvent.CartUpdated)
                    }
                    if (goCart.value) {
                        val link = cartResult.link
                        // A null or blank link gives no params, so link "" builds the plain cart
                        // route, while a non-blank link is sent as the "url" param.
                        val afterSuccess = if (link != null && !link.isBlank()) mapOf("url" to link) else null
                        onNavigateTo.invoke(
                            NavRoute.buildDestination(
                                routePattern = CartRoute.cartRoute,
                                params = afterSuccess
                            )
                        )
                    }
                } else {
                    showAddToCartFail.value = true
                }
                // 無論成功失敗把旗標拉下
                goCart.value = false
                // The reset runs on success and failure alike: no lock expiry, no bidding price,
                // empty O2O id and time, quantity 1.
                lockExpireTime.longValue = 0L
                cartBiddingPrice.value = null
                cartO2oId.value = ""
                cartO2oTime.value = ""
                cartQty.intValue = 1
                showCartLoading.value = false
            }

            ReturnEnum.ADD_TO_PICK -> {
                // Here the reset runs before the success check, so the states are cleared before
                // the effect is dispatched.
                goCart.value = false
                lockExpireTime.longValue = 0L
                cartBiddingPrice.value = null
                cartO2oId.value = ""
                cartO2oTime.value = ""
                cartQty.intValue = 1
                showCartLoading.value = false
                if (cartResult.isSuccess) {
                    coroutineScope.launch {

                        // nav is read from productUiState when the launched coroutine runs.
                        productViewModel.dispatch(
                            AddToCartEffect(
                                context = context,
                                onNavigateTo = onNavigateTo,
                                nav = productUiState.value.nav
                            )
                        )
                    }
                } else {
                    showAddToCartFail.value = true

                }
            }

            else -> {

            }
        }
    }


}
