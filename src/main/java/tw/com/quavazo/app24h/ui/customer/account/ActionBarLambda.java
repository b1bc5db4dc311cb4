/*
 * Compose content callback that forwards one boolean and three no-argument actions to one of two
 * composables, chosen by the mode the caller passes in. Mode 0 renders
 * AccountComposables.InvoiceOptionsSheet. Any other mode calls
 * CouponScreenKt.requestCalendarPermission with the same four values in the same order. Each call
 * gets flags computed from a fixed constant, and the invocation returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;

public final class ActionBarLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onFirst;
    public final kotlin.jvm.functions.Function0 $onSecond;
    public final kotlin.jvm.functions.Function0 $onThird;
    /**
     * Supplied by the caller. Only 0 is matched, so 1, 2 or any other int takes the second branch.
     */
    public final int mode;

    public ActionBarLambda(boolean enabled, kotlin.jvm.functions.Function0 onFirst, kotlin.jvm.functions.Function0 onSecond, kotlin.jvm.functions.Function0 onThird, int changed, int mode) {
        this.mode = mode;
        this.$enabled = enabled;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
    }

    /**
     * changedArg must be a non-null Integer, or the getClass check throws before anything renders.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AccountComposables.InvoiceOptionsSheet(this.$enabled, this.$onFirst, this.$onSecond, this.$onThird, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(3457);
                CouponScreenKt.requestCalendarPermission(this.$enabled, this.$onFirst, this.$onSecond, this.$onThird, composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
