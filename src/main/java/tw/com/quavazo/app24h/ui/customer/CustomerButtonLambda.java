package tw.com.quavazo.app24h.ui.customer;

/**
 * Both cases make the same webViewPopup call, so variant has no effect on what is drawn.
 */
public final class CustomerButtonLambda implements h7.p_2 {
    public final int variant;
    public final boolean options;
    public final h7.a_2 onDismiss;
    public final h7.l_2 onClick;
    public final int changedBits;

    public CustomerButtonLambda(boolean options, h7.a_2 onDismiss, h7.l_2 onClick, int changedBits, int variant) {
        this.variant = variant;
        this.options = options;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        switch (variant) {
            case 0:
                // changedBits gets its low bit set before y, so 2 becomes 3.
                CustomerScreens.webViewPopup(androidx.compose.runtime.b_2.y(changedBits | 1), composer, this.onDismiss,
                        onClick, options);
                break;
            default:
                CustomerScreens.webViewPopup(androidx.compose.runtime.b_2.y(changedBits | 1), composer, this.onDismiss,
                        onClick, options);
                break;
        }
        return U6.u.a;
    }
}
