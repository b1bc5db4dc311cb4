/*
 * Reports a pay option's payType to a callback when triggered.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderPaymentAction implements kotlin.jvm.functions.Function0 {
    public final boolean canSelect;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onPaySelected;
    public final PayInfo payOption;

    public OrderPaymentAction(boolean z, boolean z2, kotlin.jvm.functions.Function1 valueCallback2, PayInfo payInfo) {
        this.canSelect = z;
        this.selected = z2;
        this.onPaySelected = valueCallback2;
        this.payOption = payInfo;
    }

    @Override
    public final Object invoke() {
        // Fires when either flag is true. canSelect false with selected true still reports the
        // type; only both false makes the call a no-op.
        if (canSelect || selected) {
            OrderPayType payType = payOption.payType;
            onPaySelected.invoke(payType);
        }
        return kotlin.Unit.INSTANCE;
    }
}
