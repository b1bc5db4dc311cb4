/*
 * Builds two ordinal-to-case tables in one static initializer. The first covers
 * ETicketHistorySortState with cases 1 to 5, the same content as the table in
 * ETicketHistorySortStateSwitchMap. The second covers ETicketState and lists only RETURNING and
 * RETURNED.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState;

// ordinal lookup tables for switches over ETicketHistorySortState and ETicketState
public abstract class ETicketStateSwitchMaps {
    /**
     * The index is the constant's ordinal and the value is its case number. Ordinals that are not
     * listed stay 0.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$history$ETicketHistorySortState;
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState;

    static {
        int[] iArr = new int[ETicketHistorySortState.values().length];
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
        // ETicketState constants other than RETURNING and RETURNED map to 0, so they match no
        // numbered case.
        int[] stateArr = new int[ETicketState.values().length];
        // A NoSuchFieldError from a constant absent at run time is swallowed, so class
        // initialization does not fail on that account and the slot stays 0.
        try {
            stateArr[ETicketState.RETURNING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateArr[ETicketState.RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is assigned only after both entries have been attempted, so any reader sees
        // the fully built array once the class is initialized.
        $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState = stateArr;
    }
}
