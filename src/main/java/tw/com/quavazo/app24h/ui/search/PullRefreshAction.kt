/*
 * Runs the view model's pager once; only for a pull-to-refresh does it reset the pager first and
 * keep loading true during the run.
 */
package tw.com.quavazo.app24h.ui.search

class PullRefreshAction(private val isPullRefresh: Boolean, private val viewModel: SearchViewModel) {
    suspend operator fun invoke() {
        if (isPullRefresh) {
            this.viewModel.refreshPager()
        }
        this.viewModel.loading = isPullRefresh
        this.viewModel.pager.run()
        this.viewModel.loading = false
    }
}
