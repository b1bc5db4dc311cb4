/*
 * Suspends while collecting the pager's current page as a snapshot flow, passing each new page
 * index to a collector built from the pager, view model and slot states.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

suspend fun pagerStateCollector(
    pagerState: PagerState,
    specialSaleViewModel: SpecialSaleViewModel,
    timeSlots: State<List<String>?>,
    selectedSlotId: State<String?>
) {
    // 監聽目前頁面變化
    snapshotFlow { pagerState.currentPage }.collect(androidx.compose.foundation.Q_2(pagerState,specialSaleViewModel,timeSlots,selectedSlotId, 2))
}
