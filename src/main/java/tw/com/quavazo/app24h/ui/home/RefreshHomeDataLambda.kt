/*
 * Refreshes home data once a prerequisite job completes, running six loads concurrently in the
 * caller's scope. Only after all six finish does it log the elapsed time, update the cached
 * blocks, finish the refresh, clear the refreshing flag and clear sent analytics keys.
 */
package tw.com.quavazo.app24h.ui.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.formatClassIdentity

internal suspend fun CoroutineScope.refreshHomeData(
    fixedBlock: Deferred<Unit>,
    viewModel: HomeViewModel,
    timestamp: String
) {
    fixedBlock.await()
    val startTime = System.currentTimeMillis()
    val a1 = async { HomeViewModelUpdateLambda(viewModel) }
    val a2 = async { HomeViewModelRefreshLambda(viewModel, timestamp) }
    val a3 = async { HomeViewModelLoadLambda(viewModel) }
    val a4 = async { viewModel.loadInitialBlocks() }
    val a5 = async { TimestampedRefreshLambda(viewModel, timestamp) }
    val a6 = async { HomeViewModelSyncLambda(viewModel) }
    // The loads run at once, so elapsed is about the slowest one, e.g. 300, 800 and 500 ms give
    // roughly 800. A failed load rethrows at its await, and the steps below are skipped.
    a1.await()
    a2.await()
    a3.await()
    a4.await()
    a5.await()
    a6.await()
    val elapsed = System.currentTimeMillis() - startTime
    formatClassIdentity(this.javaClass, "refreshHomeData load sortedBlock=> ", elapsed)
    viewModel.updateCachedBlocks()
    viewModel.finishRefresh()
    viewModel.refreshing.value = false
    HomeAnalytics.clearSentKeys()
}
