/*
 * Click handler that copies a ticket's trimmed order id in a launched coroutine and then calls
 * onDone. Id 0 launches CopyOrderIdLambda and any other id launches CopyOrderIdJob. If the ticket
 * or its order id is null, or the id is empty after trimming, nothing is launched and onDone is
 * not called.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 取出去除空白後的票券序號，啟動複製工作後呼叫 onDone；id 決定檢查方式與工作。
 */
class ETicketSubmitAction(
    val ticket: ETicketVo?,
    val scope: CoroutineScope,
    val onDone: () -> Unit,
    val clipboard: androidx.compose.ui.platform.ClipboardManager,
    val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val orderId = ticket?.orderid?.trim()
                if (orderId != null && orderId.length != 0) {
                    scope.launch(block = CopyOrderIdLambda(orderId, clipboard, null))
                    // onDone runs right after launch, without waiting for the copy to finish.
                    onDone()
                }
            }
            else -> {
                val orderId = ticket?.orderid?.trim()
                // After trimming, isBlank and the length check reject the same input, so "  "
                // trims to "" and is skipped here just as in the id 0 branch.
                if (orderId != null && !orderId.isBlank()) {
                    scope.launch(block = CopyOrderIdJob(orderId, clipboard, null))
                    onDone()
                }
            }
        }
    }
}
