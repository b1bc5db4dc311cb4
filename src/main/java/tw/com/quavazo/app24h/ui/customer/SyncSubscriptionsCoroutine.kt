/*
 * Hands every string in list to the shared fetcher held by CouponSearchLoadLambda in a single
 * submitAll call; the receiving CoroutineScope is unused.
 */
package tw.com.quavazo.app24h.ui.customer

import kotlinx.coroutines.CoroutineScope

import tw.com.quavazo.shared24h.client.SingleFetcher

class SyncSubscriptionsCoroutine(val list: List<String>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val fetcher: SingleFetcher = CouponSearchLoadLambda.fetcher
        fetcher.submitAll(list)
    }
}
