/*
 * Refreshes the home blocks in two phases of concurrent jobs, then syncs and finalizes the view
 * model.
 */
package tw.com.quavazo.app24h.ui.home

import kotlin.jvm.internal.Reflection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import tw.com.quavazo.app24h.service.formatClassIdentity

// ===== 輔助函數 =====

suspend fun CoroutineScope.RefreshSortedBlocksCoroutine(viewModel: HomeViewModel, timestamp: String) {
    val start = System.currentTimeMillis()
    // 並行執行
    val clearRecommendJob = async { HomeUpdateAction(viewModel) }
    val reloadJob = async { HomeSyncAction(viewModel) }
    val reorderBlockJob = async { HomeRefreshAction(viewModel) }
    // All three first-phase jobs must finish before the second phase starts. The second phase
    // includes the timestamp restore.
    clearRecommendJob.await()
    reloadJob.await()
    reorderBlockJob.await()

    val otherBlocksDefer = async { PrefetchBlocksCoroutine(viewModel) }
    val restoreJob = async { ReloadWithTimestamp(viewModel, timestamp) }
    val loadMoreDider = async { HomeLoadAction(viewModel) }

    // 等待所有 async 完成
    otherBlocksDefer.await()
    restoreJob.await()
    loadMoreDider.await()

    // The elapsed time runs from before the first phase to after the second.
    val refreshEnd = System.currentTimeMillis() - start
    formatClassIdentity(javaClass, "refreshSortedBlock=> ", refreshEnd)
    // Syncing, finishing and resetting run in this order, and only after every job has completed.
    viewModel.syncBlocks()
    viewModel.finishRefresh()
    javaClass.kotlin.simpleName
    viewModel.resetRefreshState()
}
