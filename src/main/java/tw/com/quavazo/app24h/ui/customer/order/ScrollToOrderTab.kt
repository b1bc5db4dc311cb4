/*
 * Jumps the current tab's list back to its first item at zero offset, leaving the other list where
 * it is.
 */
package tw.com.quavazo.app24h.ui.customer.order

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

suspend fun scrollToOrderTab(
    orderListState: LazyListState,
    refundListState: LazyListState,
    tab: State<OrderTabEnum>
) {
    when (tab.value) {
        OrderTabEnum.ORDER -> orderListState.scrollToItem(0, 0)
        OrderTabEnum.REFUND -> refundListState.scrollToItem(0, 0)
    }
}
