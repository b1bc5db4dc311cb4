/*
 * When invoked, starts one tracking coroutine in the given scope. caseIndex chooses which job
 * runs, and position is passed to that job. The case numbers line up with those used by
 * ItemClickDispatcher for the same sections.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 活動頁-依 caseIndex 啟動對應的追蹤 coroutine
 */
class LaunchDispatcher(
    private val scope: CoroutineScope,
    private val viewModel: RegionViewModel,
    private val position: Int,
    private val caseIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // Each branch only launches its job and returns, so invoke does not wait for tracking to
        // finish. Any caseIndex outside 0 to 5 runs the last branch.
        when (caseIndex) {
            0 -> scope.launch {
                HeroBannerImpressionJob(viewModel, position).run()
            }
            1 -> scope.launch {
                BestsellersImpressionJob(viewModel, position).run()
            }
            2 -> scope.launch {
                AutoStoreImpressionJob(viewModel, position).run()
            }
            3 -> scope.launch {
                OneBTwoPXTwoImpressionJob(viewModel, position).run()
            }
            4 -> scope.launch {
                BrandBannerPromotionAction(viewModel, position).run()
            }
            5 -> scope.launch {
                LoadAccountCoroutine(viewModel, position).run()
            }
            else -> scope.launch {
                ViewPromotionLogger(viewModel, position).run()
            }
        }
    }
}
