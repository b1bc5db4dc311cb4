/*
 * Click handler whose behavior is chosen by step index. Steps zero to three each track a click and
 * gate the action on login, while any other index loads the spec content and closes the popup.
 * Each call reads the current ProductUiState from uiStateHolder and sets flagState to true to ask
 * for the login prompt. Tracking calls are launched in the supplied scope, so invoke returns
 * without waiting for them.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.LoginManager

class ProductActionHandler(private val stepIndex: Int, private val scope: CoroutineScope, private val state: PopupState, private val productViewModel: ProductViewModel, private val uiStateHolder: MutableState<Any>, private val flagState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        when (stepIndex) {
            0 -> {
                // 追蹤 coupon
                productViewModel.trackPromoClick(
                    "prod-app-coupon-info"
                )

                // 檢查是否登入
                val isLoggedIn = (uiStateHolder.value as ProductUiState).isLogin
                if (isLoggedIn) {
                    // 已登入，呼叫 API
                    scope.launch {
                        productViewModel.getCouponClick()
                    }
                } else {
                    // 未登入，顯示登入提示彈窗
                    flagState.value = true
                }
            }

            1 -> {
                // 檢查是否登入（從 LoginManager 獲取）
                val isLoggedIn = LoginManager.isLoggedIn()

                // The login prompt is raised only when the product has a loginRestriction and the
                // user is logged out; in every other case the gift popup opens.
                if ((uiStateHolder.value as ProductUiState).productMain.loginRestriction != null && !isLoggedIn) {
                    // 沒有 pchomeId，調起登入彈窗
                    flagState.value = true
                } else {
                    state.popupEnum.value = PopupEnum.GIFT // 有 pchomeId 或沒有登入 ID，才顯示「贈品專屬頁面」
                    state.setVisible(true)
                }

                // The gift click is tracked in both branches, whether or not the prompt was shown.
                scope.launch {
                    productViewModel.getGiftClick()
                }
            }

            2 -> {
                val isLoggedIn = LoginManager.isLoggedIn()

                // This is the same login gate as step one, but passing it dismisses the popup
                // instead of opening one.
                if ((uiStateHolder.value as ProductUiState).productMain.loginRestriction != null && !isLoggedIn) {
                    // 沒有 pchomeId，調起登入彈窗
                    flagState.value = true
                } else {
                    PopupState.dismissPopup(state)
                }

                scope.launch {
                    productViewModel.getProdToProdClick()
                }
            }

            3 -> {
                val isLoggedIn = LoginManager.isLoggedIn()

                if ((uiStateHolder.value as ProductUiState).productMain.loginRestriction != null && !isLoggedIn) {
                    // 沒有 pchomeId，調起登入彈窗
                    flagState.value = true
                } else {
                    PopupState.dismissPopup(state)
                }

                scope.launch {
                    productViewModel.getProdRecClick()
                }
            }

            else -> {
                // Any other index loads the spec content asynchronously, then sets the holder to
                // false, hides the popup and sets the flag.
                scope.launch {
                    productViewModel.loadSpecContent()
                }

                uiStateHolder.value = false
                state.setVisible(false) // 關閉彈窗
                flagState.value = true
            }
        }
    }
}
