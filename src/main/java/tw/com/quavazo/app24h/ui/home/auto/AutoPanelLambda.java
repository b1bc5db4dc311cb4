/*
 * Captures the arguments of a CreditCardBlock call so that Compose can replay it as a (Composer,
 * Integer) function. The constructor stores the values unchanged, and invoke passes them back in
 * order alongside the composer it receives.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.HomeBlockComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Forwards its stored arguments to CreditCardBlock when the composer invokes it.
 */
public final class AutoPanelLambda implements Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier title;
    public final CreditCardVo state;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function0 onRetry;
    public final Function0 onAction;
    /**
     * Changed-bit mask of the first call, reused on every replay with bit 1 added.
     */
    public final int flags;

    public AutoPanelLambda(androidx.compose.ui.Modifier title, CreditCardVo state, Function1 onSelect, Function2 content, Function0 onRetry, Function0 onAction, int flags, int mode) {
        this.mode = mode;
        this.title = title;
        this.state = state;
        this.onSelect = onSelect;
        this.content = content;
        this.onRetry = onRetry;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Mode 0 and every other mode run the identical call, so mode has no effect on the output.
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The integer argument is only cast and never read. ORing 1 into flags sets the
                // force bit, so CreditCardBlock runs even when its inputs look unchanged.
                HomeBlockComposablesKt.CreditCardBlock(this.title, this.state, this.onSelect, this.content, this.onRetry, this.onAction, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                HomeBlockComposablesKt.CreditCardBlock(this.title, this.state, this.onSelect, this.content, this.onRetry, this.onAction, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
