/*
 * Declares no members, so it has only its implicit no-argument constructor.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

public final class ETicketHistoryEmpty {}
