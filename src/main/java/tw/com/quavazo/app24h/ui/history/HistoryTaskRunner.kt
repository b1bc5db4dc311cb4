/*
 * Packs the callbacks of HistoryViewModel into one function object whose taskId picks the case.
 * Cases 0 to 2 clear productTrackingSent, store the new source on the owner, and hand a further
 * runner in as its load callback. Cases 3 to 5 launch work in owner.scope.
 */
package tw.com.quavazo.app24h.ui.history

import kotlinx.coroutines.launch

/**
 * Callbacks of [HistoryViewModel], selected by [taskId]:
 * 0-2 create and store a paging source, 3-5 launch tracking work.
 */
class HistoryTaskRunner(
    val owner: HistoryViewModel,
    val taskId: Int
) : () -> Any {

    override fun invoke(): Any {
        when (taskId) {
            0 -> {
                // Clearing the flag before a fresh source exists lets case 3 send view_product
                // again for it.
                owner.productTrackingSent = false
                // The .also step records the instance on the owner before returning it, so the
                // owner keeps a reference to the exact source handed out.
                return TraceHistoryPagingSource(
                    owner.memberServiceClient,
                    owner.trackedKey,
                    onLoaded = HistoryTaskRunner(owner, 4)
                ).also { owner.trackedProductPagingSource = it }
            }
            1 -> {
                owner.productTrackingSent = false
                return PurchasedProductPagingSource(
                    owner.memberServiceClient,
                    owner.purchasedKey,
                    onLoaded = HistoryTaskRunner(owner, 5)
                ).also { owner.purchasedProductPagingSource = it }
            }
            2 -> {
                owner.productTrackingSent = false
                // This source takes a plain lambda, so runner 3 is built and called inside it
                // rather than passed in directly.
                return HistoryPagingSource(
                    owner.preferences,
                    onLoadComplete = { HistoryTaskRunner(owner, 3)() }
                ).also { owner.browserHistoryPagingSource = it }
            }
            3 -> {
                owner.scope.launch {
                    // Once the flag is set, later loads skip view_product until one of cases 0 to
                    // 2 clears it.
                    if (!owner.productTrackingSent) {
                        owner.trackEvent("view_product")
                        owner.productTrackingSent = true
                    }
                }
            }
            4 -> owner.scope.launch { TrackingProductSuspend(owner)() }
            else -> owner.scope.launch { owner.productBoughtSuspend() }
        }
        // Every launching case returns Unit here, and the Job from launch is dropped.
        return Unit
    }
}
