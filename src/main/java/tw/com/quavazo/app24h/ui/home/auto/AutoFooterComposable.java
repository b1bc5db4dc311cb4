/*
 * Defers a SpecialSaleBlock call until it is given a composer. The constructor stores the
 * modifier, the sale data, the three kinds of callbacks and the flags, and invoke forwards them
 * together with the composer it receives. Arguments go out in the stored order, so any change to
 * SpecialSaleBlock's parameter list must be mirrored in both switch branches here.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.HomeBlockComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument callback that calls SpecialSaleBlock again with the captured spec, state and handlers. The
 * low bit of $$changed is set first.
 */
public final class AutoFooterComposable implements Function2 {
    /**
     * Changed-flag bits captured from the original call; under Compose's convention, setting bit 0
     * forces the callee to execute its body rather than skip it.
     */
    public final int $$changed;
    public final Function0 $details;
    public final Function2 $header;
    public final Function1 $onAction;
    public final Function0 $selection;
    public final Function0 $onClose;
    public final androidx.compose.ui.Modifier $spec;
    public final SpecialSaleVo $state;
    public final int $variant;

    public AutoFooterComposable(androidx.compose.ui.Modifier spec, SpecialSaleVo state, Function1 onAction, Function2 header, Function0 details, Function0 selection, Function0 onClose, int changed, int variant) {
        // $variant only picks a switch branch; 0 and every other value make the same
        // SpecialSaleBlock call.
        this.$variant = variant;
        this.$spec = spec;
        this.$state = state;
        this.$onAction = onAction;
        this.$header = header;
        this.$details = details;
        this.$selection = selection;
        this.$onClose = onClose;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Example: a stored $$changed of 6 becomes 7 before updateChangedFlags adjusts it
                // for this call.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeBlockComposablesKt.SpecialSaleBlock(this.$spec, this.$state, this.$onAction, this.$header, this.$details, this.$selection, this.$onClose, composer, flags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                HomeBlockComposablesKt.SpecialSaleBlock(this.$spec, this.$state, this.$onAction, this.$header, this.$details, this.$selection, this.$onClose, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
