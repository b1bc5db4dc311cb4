/*
 * Builds two lookup tables, filled once when the class loads, that turn an enum constant's ordinal
 * into a small fixed case number so switch statements over ETicketHistorySortState and
 * ETicketState can branch on plain ints. Each table has one slot per constant of its enum. Listed
 * constants get numbers from 1 upward in the order they are assigned, and any slot not assigned
 * keeps the default 0, which no case number uses. Callers index a table with the constant's
 * ordinal() and switch on the value found there.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState;

public abstract class ETicketSwitchMaps {
    /**
     * Indexed by ETicketHistorySortState ordinal; PURCHASED through EXPIRED hold 1 to 5.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$history$ETicketHistorySortState;
    /**
     * Indexed by ETicketState ordinal; TRANSFERRING through OTHER hold 1 to 10 in the order
     * assigned below.
     */
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState;

    static {
        int[] sortStateMap = new int[ETicketHistorySortState.values().length];
        // Each store sits in its own try, so a constant absent from the enum at run time, which
        // raises NoSuchFieldError, leaves only its own slot at 0 and the remaining stores still
        // run.
        try {
            sortStateMap[ETicketHistorySortState.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortStateMap[ETicketHistorySortState.USED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortStateMap[ETicketHistorySortState.TRANSFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sortStateMap[ETicketHistorySortState.CLAIMED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sortStateMap[ETicketHistorySortState.EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // The local array is published to the static field only after all five slots have been
        // attempted.
        $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$history$ETicketHistorySortState = sortStateMap;
        int[] ticketStateMap = new int[ETicketState.values().length];
        try {
            ticketStateMap[ETicketState.TRANSFERRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.TRANSFER_EXPIRED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.TRANSFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.USED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.RETURNED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.RETURNING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.CAN_USE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.CLAIMED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ticketStateMap[ETicketState.OTHER.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState = ticketStateMap;
    }
}
