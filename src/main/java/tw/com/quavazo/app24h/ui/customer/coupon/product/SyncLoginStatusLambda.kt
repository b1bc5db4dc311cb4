/*
 * Reloads coupons when the login state changes, then records the new state.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun syncLoginStatus(
    viewModel: ProductSearchViewModel,
    context: Context,
    loginStatus: MutableState<Boolean>,
    isLogin: State<Boolean>
) {
    // Because the new value is stored after the reload, each change triggers only one reload.
    if (loginStatus.value != isLogin.value) {
        viewModel.loadCoupons(context)
        loginStatus.value = isLogin.value
    }
}
