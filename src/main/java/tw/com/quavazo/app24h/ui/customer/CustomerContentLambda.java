/*
 * A two-argument Compose callback that redraws CustomerScreens.showSpotlight with the amount,
 * offset, colour, style, three strings and click callback captured at construction. It has a
 * single path and no variant.
 */
package tw.com.quavazo.app24h.ui.customer;

public final class CustomerContentLambda implements kotlin.jvm.functions.Function2 {
    public final long amount;
    public final androidx.compose.ui.unit.IntOffset amountStyle;
    public final long color;
    public final N0.h_2 labelStyle;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int defaultBits;

    public CustomerContentLambda(long amount, androidx.compose.ui.unit.IntOffset amountStyle, long color, N0.h_2 labelStyle, String title,
            String subtitle, String hint, kotlin.jvm.functions.Function0 onClick, int changedBits, int defaultBits) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The changed flags are built from a fixed 1 on every call, while the stored defaultBits
        // is forwarded as given. The amount and color longs pass straight through.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CustomerScreens.showSpotlight(amount, amountStyle, this.color, labelStyle, title, subtitle, hint, onClick,
                composer, changed, defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
