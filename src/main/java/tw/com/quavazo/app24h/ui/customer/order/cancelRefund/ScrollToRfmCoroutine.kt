/*
 * Scrolls the refund list to the refund whose rfmid equals targetRfmId, launching in
 * coroutineScope. Nothing happens while loading, for a blank id, or when no refund matches,
 * including a null list.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund

import androidx.compose.foundation.lazy.LazyListState
import app.vo2.OrderRefundVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

inline fun ScrollToRfmCoroutine(
    isLoading: Boolean,
    targetRfmId: String,
    refundData: OrderRefundVo,
    coroutineScope: CoroutineScope,
    listState: LazyListState) {
    if (!isLoading && targetRfmId.isNotBlank()) {
        val index = refundData.refundList?.indexOfFirst { it.rfmid == targetRfmId } ?: -1
        if (index != -1) {
            coroutineScope.launch {
                ScrollToItemCoroutine(listState, index)
            }
        }
    }
}
