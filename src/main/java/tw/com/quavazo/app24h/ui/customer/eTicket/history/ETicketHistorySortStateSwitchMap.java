/*
 * Builds a table once, when the class loads, that maps each ETicketHistorySortState ordinal to a
 * fixed case number from 1 to 5, for use as a switch key.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

// ordinal lookup table for switches over ETicketHistorySortState
public abstract class ETicketHistorySortStateSwitchMap {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$history$ETicketHistorySortState;

    static {
        // The array is sized from values(), so any constant not listed below keeps 0, which
        // matches no case number.
        int[] iArr = new int[ETicketHistorySortState.values().length];
        // Each store sits in its own try. A constant absent at run time raises NoSuchFieldError,
        // which is ignored, so its slot stays 0 while the later entries are still filled.
        try {
            iArr[ETicketHistorySortState.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ETicketHistorySortState.USED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ETicketHistorySortState.TRANSFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ETicketHistorySortState.CLAIMED.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr[ETicketHistorySortState.EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$history$ETicketHistorySortState = iArr;
    }
}
