/*
 * Runs the view model's searchTask and calls prepareRefresh first only for a pull refresh.
 * isRefreshing holds the pull-refresh flag until run returns.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

class PullRefreshLambda(val isPullRefresh: Boolean, val cr: PromotionSearchViewModel): suspend () -> Unit {

    override suspend fun invoke() {
        if (isPullRefresh) cr.prepareRefresh()
        cr.isRefreshing = isPullRefresh
        cr.searchTask.run()
        cr.isRefreshing = false
    }
}
