/*
 * Copies the coupon client's isShowAuthCode result into the view model's showAuthCodeFlag.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

class BooleanFlagLoader(
    private val viewModel: CouponViewModel2) {
    suspend fun load() {
        viewModel.showAuthCodeFlag.value = viewModel.couponClient.isShowAuthCode()
    }
}
