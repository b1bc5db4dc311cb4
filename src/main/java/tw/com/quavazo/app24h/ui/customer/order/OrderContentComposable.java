/*
 * Captures the arguments of OrderBlocksKt.orderSearchInput, except the composer and the final
 * flags, and repeats that call each time it is invoked with a Composer. Each invoke renders with
 * the values fixed at construction, so new text or callbacks need a new instance.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderContentComposable implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String title;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String subtitle;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final long containerColor;
    public final androidx.compose.ui.text.TextStyle textStyle;
    /**
     * Despite its name, this holds a ComposableLambda, passed as orderSearchInput's ninth
     * argument.
     */
    public final androidx.compose.runtime.internal.ComposableLambda shape;
    /**
     * Passed to orderSearchInput as its tenth argument, just before the composer; it comes from
     * the constructor's first int parameter.
     */
    public final int changedFlags;

    public OrderContentComposable(androidx.compose.ui.Modifier modifierChain, String str, kotlin.jvm.functions.Function1 valueCallback2, String str2, kotlin.jvm.functions.Function1 valueCallback22, kotlin.jvm.functions.Function0 zeroArgAction, long j, androidx.compose.ui.text.TextStyle textStyle, androidx.compose.runtime.internal.ComposableLambda function0, int i, int i2) {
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
     * updateChangedFlags(817889281), not the caller's value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(817889281);
        OrderBlocksKt.orderSearchInput(this.modifier, title, onSelect, subtitle, onChange, onDismiss, containerColor, textStyle, shape, changedFlags, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
