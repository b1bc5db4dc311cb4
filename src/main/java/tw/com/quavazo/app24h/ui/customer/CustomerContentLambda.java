package tw.com.quavazo.app24h.ui.customer;

/**
 * Replays one showSpotlight call with the values captured at construction.
 */
public final class CustomerContentLambda implements h7.p_2 {
    public final long amount;
    public final N0.j_2 amountStyle;
    public final long color;
    public final N0.h_2 labelStyle;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final h7.a_2 onClick;
    public final int defaultBits;

    public CustomerContentLambda(long amount, N0.j_2 amountStyle, long color, N0.h_2 labelStyle, String title,
            String subtitle, String hint, h7.a_2 onClick, int changedBits, int defaultBits) {
        this.amount = amount;
        this.amountStyle = amountStyle;
        this.color = color;
        this.labelStyle = labelStyle;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.onClick = onClick;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only obj is used, and it must be a composer or the cast throws. The second argument is
        // never read.
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        int changed = androidx.compose.runtime.b_2.y(1);
        CustomerScreens.showSpotlight(amount, amountStyle, this.color, labelStyle, title, subtitle, hint, onClick,
                composer, changed, defaultBits);
        return U6.u.a;
    }
}
