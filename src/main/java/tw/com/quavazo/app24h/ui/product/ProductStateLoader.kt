/*
 * Fetches the coupon list and login status in parallel, then fetches the user id based on that
 * login status. All three values are written into a copy of currentState that replaces uiState.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 並行載入優惠券清單與登入狀態，再依登入狀態取得使用者資訊
 * @param viewModel 用於呼叫載入優惠券清單的 ViewModel
 * @param currentState 當前的 UI 狀態
 */
class ProductStateLoader(
    private val viewModel: ProductViewModel,
    private val currentState: ProductUiState,
) {
    suspend fun load() = coroutineScope {
        // 1. 並行載入優惠券清單與登入狀態
        val couponListDef = async { ProductViewModelFetchCoroutine(viewModel) }
        val isLoginDef = async { ServiceFetchCoroutine() }

        val couponList = couponListDef.await()
        val isLogin = isLoginDef.await()

        // 2. 依登入狀態取得使用者資訊
        val userId = async { LoadUserIdCoroutine(isLogin) }.await()

        viewModel.uiState.value = currentState.copy(
            isLogin = isLogin,
            userId = userId,
            couponList = couponList
        )
    }

}
