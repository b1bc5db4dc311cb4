/*
 * Asks couponClient whether the auth code is shown and stores that answer in the view model's
 * mutableLoading state.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import kotlinx.coroutines.CoroutineScope

class FetchBooleanCoroutine(private val viewModel: CouponViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isShowAuthCodeResVo = viewModel.couponClient.isShowAuthCode()
        viewModel.mutableLoading.value = isShowAuthCodeResVo
    }
}
