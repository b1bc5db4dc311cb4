/*
 * Turns a seven-argument untyped callback into a typed call on one of two view models, casting
 * each argument before dispatch.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.lifecycle.ViewModel
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketViewModel

/**
 * 票券訂單 callback。
 *
 * [callbackType] 為 0 時交給 [RegionViewModel]，其他交給 [ETicketViewModel]。
 */
class OrderUsageCallback(
    val viewModel: ViewModel,
    val callbackType: Int,
) : (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Arguments arrive as order id, product id, transfer id, cancel date, end date, used date and
     * customer state. A wrong type or a null in any slot makes its cast throw before either view
     * model is reached.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?, p6: Any?, p7: Any?): Any? {
        val orderId = p1 as String
        val prodId = p2 as String
        val transferId = p3 as String
        val cancelDt = p4 as String
        val endDt = p5 as String
        val usedDt = p6 as String
        val customerState = p7 as Int

        when (callbackType) {
            // Both targets take customerState fifth, ahead of endDt and usedDt, so p7 moves from
            // last place into the middle.
            0 -> {
                (viewModel as RegionViewModel).updateTransferStatus(
                    orderId,
                    prodId,
                    transferId,
                    cancelDt,
                    customerState,
                    endDt,
                    usedDt
                )
            }

            else -> {
                (viewModel as ETicketViewModel).submitOrderAction(
                    orderId,
                    prodId,
                    transferId,
                    cancelDt,
                    customerState,
                    endDt,
                    usedDt
                )
            }
        }
        return Unit
    }
}
