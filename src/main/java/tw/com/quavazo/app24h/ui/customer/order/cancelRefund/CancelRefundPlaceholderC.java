/*
 * Empty final class with nothing declared inside it at all.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundPlaceholderC {
}
