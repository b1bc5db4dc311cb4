/*
 * Starts two loads at once in the given scope, one for the hot list and one for recommend JSON
 * built from the template, then waits for both and returns them as a pair.
 */
package tw.com.quavazo.app24h.ui.customer.scanner
import tw.com.quavazo.app24h.ui.home.HomeViewModel
import tw.com.quavazo.app24h.ui.home.recommendJsonCoroutine

import app.recommend.vo.AggregatedRecommendVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

// ══════════════════════════════════════════════════
// Lambda 輔助類別
// ══════════════════════════════════════════════════

// ── 併行取得兩組推薦資料，依序等待後組成 Pair ──────────────────

class AsyncRecommendPairLambda(
    private val aggregatedRecommend: AggregatedRecommendVo,
    private val template: String,
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope): Pair<String, String> {
        val iapDeferred = scope.async { viewModel.loadHotList(aggregatedRecommend.hotList) }
        val recommendDeferred = scope.async { recommendJsonCoroutine(viewModel, template, aggregatedRecommend) }
        // Both tasks are already running before either await, so the await order only sets the
        // pair order, with the hot-list result first.
        return Pair(iapDeferred.await(), recommendDeferred.await())
    }
}
