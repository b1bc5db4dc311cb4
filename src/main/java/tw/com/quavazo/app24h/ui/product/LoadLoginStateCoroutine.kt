/*
 * Returns the view model's screen data when logged in, otherwise null without loading anything.
 */
package tw.com.quavazo.app24h.ui.product

internal suspend fun LoadLoginStateCoroutine(
    isLogin: Boolean,
    viewModel: ProductViewModel,
): CouponVo? = if (isLogin) viewModel.loadScreenData() else null
