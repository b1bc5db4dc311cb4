/*
 * Captures the arguments of a ProductComposables.ProductImage call so that Compose can run that
 * call again. invoke casts its first argument to a Composer and requires the second to be a
 * non-null Integer. It then passes the seven stored values, the composer and a flag word to
 * ProductImage.
 */
package tw.com.quavazo.app24h.ui.product;


public final class ProductScreenContent2 implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final float minHeight;
    public final float minWidth;
    public final kotlin.jvm.functions.Function0 onAction;
    public final androidx.compose.ui.Modifier modifier;
    public final Object stateKey;

    /**
     * Each argument is copied into the field of the same role, and invoke passes them to
     * ProductImage in this same order.
     */
    public ProductScreenContent2(androidx.compose.ui.Modifier modifier, Object stateKey, androidx.compose.runtime.MutableState state, float minHeight, float minWidth, boolean enabled, kotlin.jvm.functions.Function0 onAction, int flags) {
        this.modifier = modifier;
        this.stateKey = stateKey;
        this.state = state;
        this.minHeight = minHeight;
        this.minWidth = minWidth;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        // The flag word comes from a fixed constant, not from the incoming changed value, so every
        // invocation passes the same flags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(196999);
        ProductComposables.ProductImage(this.modifier, this.stateKey, this.state, this.minHeight, this.minWidth, this.enabled, this.onAction, currentComposer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Holds the MutableState handed to the constructor; it is assigned together with the other
     * fields.
     */
    public final androidx.compose.runtime.MutableState state;
}
