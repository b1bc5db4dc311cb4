package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundBarComposable implements h7.p_2 {
    public final boolean showLoading;
    public final boolean enabled;
    public final h7.l_2 onClick;
    public final androidx.compose.ui.s_2 modifier;

    /**
     * The trailing int parameter is not stored. invoke always passes b_2.y(1), and the four fields
     * reach RefundCheckbox in constructor order.
     */
    public CancelRefundBarComposable(boolean z, boolean z2, h7.l_2 valueCallback2, androidx.compose.ui.s_2 modifierChain, int i) {
        this.showLoading = z;
        this.enabled = z2;
        this.onClick = valueCallback2;
        this.modifier = modifierChain;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Number) obj2).intValue();
        int i = androidx.compose.runtime.b_2.y(1);
        CancelRefundScreens.RefundCheckbox(showLoading, enabled, onClick, modifier, composer, i);
        return U6.u.a;
    }
}
