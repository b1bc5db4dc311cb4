/*
 * Empty final class with no fields, methods or behavior.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundPlaceholderA {
}
