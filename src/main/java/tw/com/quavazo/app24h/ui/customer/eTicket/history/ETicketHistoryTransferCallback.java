/*
 * Guards a ticket selection callback. Invoke passes the stored ticket to onSelected only when
 * transferCategory is null or blank and the sort state matches the id's rule. Id 0 accepts any
 * sort state except TRANSFERRED, and every other id requires TRANSFERRED. So for one set of
 * values, the two variants never both fire.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;


import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketItemVo;

/**
 * Calls onSelected with the ticket only when transferCategory is null or accepted by isBlank, and
 * the sort state fits the id's rule.
 */
public final class ETicketHistoryTransferCallback implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final kotlin.jvm.functions.Function1 onSelected;
    public final ETicketHistorySortState sortState;
    public final ETicketItemVo ticket;
    public final String transferCategory;

    public ETicketHistoryTransferCallback(ETicketHistorySortState sortState, String transferCategory, kotlin.jvm.functions.Function1 onSelected, ETicketItemVo ticket, int classId) {
        this.classId = classId;
        this.sortState = sortState;
        this.transferCategory = transferCategory;
        this.onSelected = onSelected;
        this.ticket = ticket;
    }

    @Override
    public final Object invoke() {
        // For example, sortState USED with a null category fires for id 0 but not for id 1.
        // TRANSFERRED with category "  " fires for id 1 only.
        if (this.classId != 0) {
            ETicketHistorySortState transferred = ETicketHistorySortState.TRANSFERRED;
            ETicketHistorySortState current = this.sortState;
            if (current == transferred) {
                String category = this.transferCategory;
                // The null check comes first, so isBlank never receives null. A non-blank category
                // suppresses the callback.
                if (category == null || kotlin.text.StringsKt.isBlank(category)) {
                    this.onSelected.invoke(this.ticket);
                }
            }
        } else {
            ETicketHistorySortState transferred = ETicketHistorySortState.TRANSFERRED;
            ETicketHistorySortState current = this.sortState;
            // A null sortState also passes this test, because null differs from TRANSFERRED.
            if (current != transferred) {
                String category = this.transferCategory;
                if (category == null || kotlin.text.StringsKt.isBlank(category)) {
                    this.onSelected.invoke(this.ticket);
                }
            }
        }
        // The value onSelected returns is discarded.
        return kotlin.Unit.INSTANCE;
    }
}
