/*
 * Chooses among SpecialSaleProductImage for variant 0, SpecialSaleProductTitle for variant 1 and
 * SpecialSaleProductPrice for any other value. Each receives the same modifier,
 * SpecialSaleProductVo and string, plus the composer passed to invoke.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.collection.SpecialSaleCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that calls one of three SpecialSaleCards functions with the captured modifier, header
 * and spec.
 */
public final class AutoSectionComposable implements Function2 {
    /**
     * Dirty flags from the original call. Each branch ORs in 1, the Compose force bit, so a value
     * of 16 reaches updateChangedFlags as 17.
     */
    public final int $$dirty;
    public final androidx.compose.ui.Modifier $modifier;
    public final SpecialSaleProductVo $header;
    public final String $spec;
    public final int $variant;

    /**
     * The constructor's order, modifier then header then spec, matches the argument order of all
     * three callees.
     */
    public AutoSectionComposable(androidx.compose.ui.Modifier modifier, SpecialSaleProductVo header, String spec, int dirty, int variant) {
        this.$variant = variant;
        this.$modifier = modifier;
        this.$header = header;
        this.$spec = spec;
        this.$$dirty = dirty;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.$variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                SpecialSaleCardsKt.SpecialSaleProductImage(this.$modifier, this.$header, this.$spec, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                break;
            case 1:
                SpecialSaleCardsKt.SpecialSaleProductTitle(this.$modifier, this.$header, this.$spec, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                break;
            default:
                SpecialSaleCardsKt.SpecialSaleProductPrice(this.$modifier, this.$header, this.$spec, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
