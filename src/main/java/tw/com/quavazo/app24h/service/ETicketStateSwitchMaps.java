/*
 * Fills a table once, at class initialization, that maps each ETicketState ordinal to a 1-based
 * case number that switch statements can branch on.
 */
package tw.com.quavazo.app24h.service;

import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketState;

// Ordinal lookup table for switches over ETicketState.
public abstract class ETicketStateSwitchMaps {
    public static final int[] $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState;

    static {
        int[] states = new int[ETicketState.values().length];
        // Each assignment has its own try, so a constant missing at run time leaves only its own
        // slot at 0, the value every unlisted constant also keeps; CAN_USE gets 1, and so on up to
        // EXPIRED at 7.
        try {
            states[ETicketState.CAN_USE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.USED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.TRANSFERRED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.TRANSFERRING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.TRANSFER_EXPIRED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.CLAIMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            states[ETicketState.EXPIRED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tw$com$pchome$app24h$ui$customer$eTicket$ETicketState = states;
    }
}
