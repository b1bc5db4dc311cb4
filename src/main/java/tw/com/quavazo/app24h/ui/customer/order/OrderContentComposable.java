package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderContentComposable implements h7.p_2 {
    public final androidx.compose.ui.s_2 modifier;
    public final String title;
    public final h7.l_2 onSelect;
    public final String subtitle;
    public final h7.l_2 onChange;
    public final h7.a_2 onDismiss;
    public final long containerColor;
    public final C0.a0 textStyle;
    public final k0.a_2 shape;
    public final int changedFlags;

    /**
     * The last int parameter is not stored. Only the first int becomes changedFlags.
     */
    public OrderContentComposable(androidx.compose.ui.s_2 modifierChain, String str, h7.l_2 valueCallback2, String str2, h7.l_2 valueCallback22, h7.a_2 zeroArgAction, long j, C0.a0 textStyle, k0.a_2 function0, int i, int i2) {
        this.modifier = modifierChain;
        this.title = str;
        this.onSelect = valueCallback2;
        this.subtitle = str2;
        this.onChange = valueCallback22;
        this.onDismiss = zeroArgAction;
        this.containerColor = j;
        this.textStyle = textStyle;
        this.shape = function0;
        this.changedFlags = i;
    }

    /**
     * The int argument is unboxed but not used. orderSearchInput always receives the value of
     * b_2.y(817889281), not the caller's value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Number) obj2).intValue();
        int i = androidx.compose.runtime.b_2.y(817889281);
        OrderBlocksKt.orderSearchInput(this.modifier, title, onSelect, subtitle, onChange, onDismiss, containerColor, textStyle, shape, changedFlags, composer, i);
        return U6.u.a;
    }
}
