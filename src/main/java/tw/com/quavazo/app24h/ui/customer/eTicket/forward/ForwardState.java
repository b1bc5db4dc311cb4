/*
 * Abstract base with no members, extended by the singleton states ForwardStateIdle and
 * ForwardStateReady.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

public abstract class ForwardState {}
