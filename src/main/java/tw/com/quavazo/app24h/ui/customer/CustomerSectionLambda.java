/*
 * A two-argument Compose callback that redraws a row with the captured enabled flag, colour value
 * and click callback. Each branch rebuilds the changed flags from its own fixed constant rather
 * than from any captured value, so every redraw of the same row passes identical flags.
 */
package tw.com.quavazo.app24h.ui.customer;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

/**
 * The constructor picks the row. The String form builds sectionRow and the callback form builds
 * actionRow. content holds a String or an kotlin.jvm.functions.Function0 to match, and invoke's cast fails if the two
 * disagree.
 */
public final class CustomerSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object content;
    public final boolean enabled;
    /**
     * Passed unchanged as a long to whichever row is drawn.
     */
    public final long colorValue;
    public final kotlin.jvm.functions.Function0 onClick;

    public CustomerSectionLambda(String content, boolean enabled, long colorValue, kotlin.jvm.functions.Function0 onClick, int i) {
        this.variant = 0;
        this.content = content;
        this.enabled = enabled;
        this.colorValue = colorValue;
        this.onClick = onClick;
    }

    public CustomerSectionLambda(boolean enabled, long colorValue, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 content, int i) {
        this.variant = 1;
        this.enabled = enabled;
        this.colorValue = colorValue;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    String content = (String) this.content;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // The flags come from the fixed 3463, so sectionRow gets the same changed
                    // value on every call.
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3463);
                    CustomerScreens.sectionRow(content, enabled, this.colorValue, onClick, composer, changed);
                    break;
                }
            default:
                {
                    // Every variant except 0 reaches here; the constructor taking a Function0
                    // content sets 1.
                    kotlin.jvm.functions.Function0 content = (kotlin.jvm.functions.Function0) this.content;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3073);
                    ProductComposables.actionRow(enabled, this.colorValue, onClick, content, composer, changed);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
