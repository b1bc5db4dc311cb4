/*
 * Singleton marker state that holds no data, so code compares against INSTANCE.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

public final class ForwardStateIdle extends ForwardState {
    public static final ForwardStateIdle INSTANCE = new ForwardStateIdle();
}
