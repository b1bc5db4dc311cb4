/*
 * Holds a read-only set of three error code strings for membership checks.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

import java.util.Set;

public abstract class ETicketErrorCodes {
    public static final Set<String> CODES = kotlin.collections.SetsKt.setOf(new String[]{"400-004", "400-005", "400-006"});
}
