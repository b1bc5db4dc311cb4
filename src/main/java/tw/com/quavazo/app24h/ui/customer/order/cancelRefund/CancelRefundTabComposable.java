package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundTabComposable implements h7.p_2 {
    public final int kind;
    public final h7.a_2 onDismiss;
    public final h7.l_2 onConfirm;
    public final String title;
    public final String message;
    public final CancelRefundTabEnum tab;

    /**
     * kind comes from the last int and the other int is not stored. title and message reach
     * CancelRefundPage in that order, so swapping the two String arguments swaps the text.
     */
    public CancelRefundTabComposable(h7.a_2 zeroArgAction, h7.l_2 valueCallback2, String str, String str2, CancelRefundTabEnum cancelRefundTabEnum, int i, int i2) {
        this.kind = i2;
        this.onDismiss = zeroArgAction;
        this.onConfirm = valueCallback2;
        this.title = str;
        this.message = str2;
        this.tab = cancelRefundTabEnum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same CancelRefundPage call, so every kind value yields the same
        // page.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                int i = androidx.compose.runtime.b_2.y(1);
                CancelRefundScreens.CancelRefundPage(onDismiss, onConfirm, title, message, tab, composer, i);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.b_2.y(1);
                CancelRefundScreens.CancelRefundPage(onDismiss, onConfirm, title, message, tab, composer2, i2);
                break;
        }
        return U6.u.a;
    }
}
