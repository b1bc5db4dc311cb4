package tw.com.quavazo.app24h.ui.customer.scanner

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
    private val viewModel: ScannerViewModel
) {
    /**
     * Both async blocks start before either await, so the two fetches overlap. Awaiting in order
     * only fixes the Pair layout: product map first, recommend result second.
     */
    suspend operator fun invoke(scope: CoroutineScope): Pair<HashMap<String, HashSet<String>>, Pair<HashMap<String, List<HashMap<String, String>>>, String>> {
        val iapDeferred = scope.async { viewModel.fetchAndSerializeProducts(aggregatedRecommend.hotList) }
        val recommendDeferred = scope.async { RecommendSerializeLambda(aggregatedRecommend, template, viewModel).invoke() }
        return Pair(iapDeferred.await(), recommendDeferred.await())
    }
}
