package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

public final class CancelRefundResultComposable implements h7.p_2 {
    public final int kind;
    public final h7.a_2 onDismiss;
    public final h7.l_2 onConfirm;
    public final String message;
    public final CancelRefundResultEnum result;

    /**
     * kind comes from the last int. The other int is not stored.
     */
    public CancelRefundResultComposable(h7.a_2 zeroArgAction, h7.l_2 valueCallback2, String str, CancelRefundResultEnum cancelRefundResultEnum, int i, int i2) {
        this.kind = i2;
        this.onDismiss = zeroArgAction;
        this.onConfirm = valueCallback2;
        this.message = str;
        this.result = cancelRefundResultEnum;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same CancelRefundScreen call, so kind does not change what is
        // shown, and any value is accepted.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                int i = androidx.compose.runtime.b_2.y(1);
                CancelRefundScreens.CancelRefundScreen(onDismiss, onConfirm, message, result, composer, i);
                break;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.b_2.y(1);
                CancelRefundScreens.CancelRefundScreen(onDismiss, onConfirm, message, result, composer2, i2);
                break;
        }
        return U6.u.a;
    }
}
