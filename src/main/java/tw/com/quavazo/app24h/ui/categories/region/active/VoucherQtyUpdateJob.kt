/*
 * Prepares the voucher quantity selector when it is shown with a voucher selected. It logs a
 * "viewPlacement" event, sets the total count from the remaining count, chooses the starting step
 * and clamps the shared quantity.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.runtime.MutableIntState
import tw.com.quavazo.app24h.service.event.EventTracking
import tw.com.quavazo.app24h.service.event.Placement

/**
 * voucher-qty-update
 */
class VoucherQtyUpdateJob (
    private val isShow: Boolean,
    private val selectedVoucher: ETicketVo?,
    private val pageType: PageType,
    private val customInfo: VoucherCustomInfo?,
    private val safeTotalCountDelegate: MutableIntState,
    private val currentStepDelegate: MutableIntState,
    private val qtyDelegate: MutableIntState,
) {
    fun run() {
        // While the selector is hidden or no voucher is chosen, nothing runs, tracking included.
        if (!isShow || selectedVoucher == null) return
        //--- Tracking ---
        //一、viewPlacement
        val eventTracking = EventTracking(
            placement = Placement(
                "member-ticket-list-app-ticket-qty-selector-modal",
            ),
        )
        setTrackEventUtils(
            pageType = pageType,
            eventName = "viewPlacement",
            eventTracking = eventTracking
        )
        //初始化
        safeTotalCountDelegate.intValue = selectedVoucher.remainingCount
        val totalCount = safeTotalCountDelegate.intValue
        val excludedDateLabels = listOf("退貨時間", "失效時間", "兌換時間")
        val hasNoRelevantDate =
            !excludedDateLabels.contains(customInfo?.dateLabel)
        // The step is 2 when the count is 1 outside the history page, or when the date label is
        // one of the three listed. Otherwise it is 1; for example, count 3 with a null label gives
        // 1.
        val computedStep = if (totalCount != 1 || pageType == PageType.E_TICKET_HISTORY) {
            if (hasNoRelevantDate) 1 else 2
        } else {
            2
        }
        currentStepDelegate.intValue = computedStep
        // A quantity of 0 becomes 1 when any count remains. Then a quantity above the total is
        // lowered to it, so a total of 2 with a quantity of 5 ends at 2.
        if (safeTotalCountDelegate.intValue > 0 && qtyDelegate.intValue == 0) {
            qtyDelegate.intValue = 1
        }
        if (qtyDelegate.intValue > safeTotalCountDelegate.intValue) {
            qtyDelegate.intValue = safeTotalCountDelegate.intValue
        }
    }
}
