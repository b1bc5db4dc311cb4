/*
 * Refreshes the view model and ends the swipe controller's refresh state once the refresh
 * completes.
 */
package tw.com.quavazo.app24h.ui.collection

import tw.com.quavazo.app24h.ui.common.SmartSwipeController

fun SalesRankingRefresher(
    vm: CollectionViewModel,
    state: SmartSwipeController
) {
    vm.refresh(onComplete = { state.finishRefresh() })
}
