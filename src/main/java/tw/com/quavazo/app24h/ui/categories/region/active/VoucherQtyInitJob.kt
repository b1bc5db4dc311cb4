/*
 * Only on the e-ticket history page, copies the voucher detail's quantity into the shared quantity
 * state. A null detail leaves the state unchanged.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableIntState
import ticket.ETicketDetailResponseVo

/**
 * voucher-qty-init
 */
class VoucherQtyInitJob (
    private val pageType: PageType,
    private val voucherDetail: ETicketDetailResponseVo?,
    private val qtyDelegate: MutableIntState,
) {
    fun run() {
        if (pageType != PageType.E_TICKET_HISTORY) return
        voucherDetail?.let {
            qtyDelegate.intValue = it.qty
        }
    }
}
