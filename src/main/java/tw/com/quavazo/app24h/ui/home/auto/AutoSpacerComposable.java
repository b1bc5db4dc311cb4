/*
 * Packages a SpecialSaleTimerIcon call as a Function2 so it can run later with the composer passed
 * to invoke.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.collection.SpecialSaleCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls SpecialSaleTimerIcon again with the captured modifier and width. $$changed gets its low bit set, and
 * $$default passes through unchanged.
 */
public final class AutoSpacerComposable implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final float $width;
    public final int $$changed;
    /**
     * Default-parameter bitmask from the first call. Each set bit makes the callee use its own
     * default for that parameter, so the mask is forwarded as is.
     */
    public final int $$default;

    public AutoSpacerComposable(androidx.compose.ui.Modifier modifier, float width, int changed, int defaults) {
        this.$modifier = modifier;
        this.$width = width;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Example: a $$changed of 2 becomes 3 before updateChangedFlags runs.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        SpecialSaleCardsKt.SpecialSaleTimerIcon(this.$modifier, this.$width, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
