/*
 * Suspend callback that runs the view model's search pager once, raising the page-loading flag
 * around that run only for a pull refresh.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

class CouponProductRefreshLambda(
    private val isPullRefresh: Boolean,
    private val viewModel: ProductSearchViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // A pull refresh resets the pager before running it.
        if (isPullRefresh) viewModel.resetSearchPager()
        viewModel.isPageLoading = isPullRefresh
        viewModel.searchPager.invoke()
        viewModel.isPageLoading = false
    }
}
