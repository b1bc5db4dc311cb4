/*
 * Replays one of two composables from a stored object and three ints, chosen by variant. Variant 0
 * treats the object as a Modifier and calls DrawModifierRow. Every other variant treats it as a
 * TimerVo and calls TimerSection. The object must match the variant, otherwise the cast in invoke
 * throws ClassCastException.
 */
package tw.com.quavazo.app24h.ui.common;

import tw.com.quavazo.app24h.ui.product.ProductComposables;
import tw.com.quavazo.app24h.ui.product.TimerVo;

public final class DelegatingComposeLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object $$delegatedProperty;
    public final int $$changed;
    public final int $$default;
    public final int $$changed1;

    /**
     * The arguments first, second and third are stored in $$changed, $$default and $$changed1, in
     * that order. Which of them serves as the forced flag word depends on the variant.
     */
    public DelegatingComposeLambda(Object delegatedProperty, int first, int second, int third, int variant) {
        this.variant = variant;
        this.$$delegatedProperty = delegatedProperty;
        this.$$changed = first;
        this.$$default = second;
        this.$$changed1 = third;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.$$delegatedProperty;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                // Variant 0 forces the value stored from the constructor's second argument and
                // passes the first and third values unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                CommonComposables.DrawModifierRow(this.$$changed, changed, this.$$changed1, composer, modifier);
                break;
            default:
                TimerVo timerVo = (TimerVo) this.$$delegatedProperty;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObj;
                ((Number) changedObj).intValue();
                int second = this.$$default;
                // The other variant forces the value stored from the third argument, while the
                // first and second go to TimerSection as plain ints.
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
                ProductComposables.TimerSection(timerVo, this.$$changed, second, composer2, changed2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
