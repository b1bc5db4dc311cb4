package tw.com.quavazo.app24h.ui.product;

/**
 * Calls PriceBadge again with the captured spec, modifier and handler. The changed argument is not
 * kept, and both variants make the same call.
 */
public final class PriceBadgeComposable implements h7.SuspendFunction2 {
    public final int variant;
    public final SpecInfoVo spec;
    public final androidx.compose.ui.s_2 modifier;
    public final h7.ValueCallback2 onClick;

    public PriceBadgeComposable(SpecInfoVo spec, androidx.compose.ui.s_2 modifier, h7.ValueCallback2 onClick, int changed, int variant) {
        this.variant = variant;
        this.spec = spec;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The casts happen before the switch, so a wrong composer type or a null obj2 fails the
        // same way for every variant.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                int flags = androidx.compose.runtime.b_2.y(1);
                ComposeStateHelper.PriceBadge(this.spec, this.modifier, this.onClick, composer, flags);
                break;
            }
            default: {
                int flags = androidx.compose.runtime.b_2.y(1);
                ComposeStateHelper.PriceBadge(this.spec, this.modifier, this.onClick, composer, flags);
                break;
            }
        }
        return U6.Unit.INSTANCE;
    }
}
