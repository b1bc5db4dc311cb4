/*
 * Copies the current login value into the caller's login status state, writing only when the two
 * values differ.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * 特價商品展示區 - 同步登入/登出狀態
 */
internal fun PromotionSearchViewModel.SyncLoginStatusAction(
    loginStatus: MutableState<Boolean>,
    isLogin: State<Boolean>,
) {
    if (loginStatus.value != isLogin.value) {
        loginStatus.value = isLogin.value
    }
}
