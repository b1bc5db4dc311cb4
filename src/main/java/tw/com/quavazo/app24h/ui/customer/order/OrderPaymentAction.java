package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderPaymentAction implements h7.a_2 {
    public final boolean canSelect;
    public final boolean selected;
    public final h7.l_2 onPaySelected;
    public final PayInfo payOption;

    public OrderPaymentAction(boolean z, boolean z2, h7.l_2 valueCallback2, PayInfo payInfo) {
        this.canSelect = z;
        this.selected = z2;
        this.onPaySelected = valueCallback2;
        this.payOption = payInfo;
    }

    @Override
    public final Object invoke() {
        // A selected option still reports its pay type even when canSelect is false. With both
        // false, the click does nothing.
        if (canSelect || selected) {
            OrderPayType payType = payOption.payType;
            onPaySelected.invoke(payType);
        }
        return U6.u.a;
    }
}
