/*
 * Loads recommendations for one aggregated entry as two concurrent async jobs in the given scope,
 * one through recommendLoadCoroutine and one through recommendJsonCoroutine with template, and
 * pairs their results in that order.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.recommend.vo.AggregatedRecommendVo

class RecommendPairLambda(private val aggregatedRecommend: AggregatedRecommendVo, private val template: String, private val home: HomeViewModel) : suspend (CoroutineScope) -> Pair<Any?, Any?> {
    // runs both recommend loads concurrently and pairs their results
    override suspend fun invoke(coroutineScope: CoroutineScope): Pair<Any?, Any?> {
        val job = coroutineScope.async { recommendLoadCoroutine(home, aggregatedRecommend) }
        val job2 = coroutineScope.async { recommendJsonCoroutine(home, template, aggregatedRecommend) }
        // Both jobs are already running, so awaiting job first does not serialize them, and an
        // exception from either job is rethrown by its await.
        return Pair(job.await(), job2.await())
    }
}
