package tw.com.quavazo.app24h.ui.customer.account;

import androidx.compose.runtime.Composer;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;

/**
 * Redraws a composable with one flag and three actions. Mode 0 shows InvoiceOptionsSheet and any
 * other mode calls requestCalendarPermission. The changed constructor argument is discarded, and
 * each branch passes its own fixed constant instead.
 */
public final class ActionBarLambda implements h7.p_2 {
    public final boolean $enabled;
    public final h7.a_2 $onFirst;
    public final h7.a_2 $onSecond;
    public final h7.a_2 $onThird;
    public final int mode;

    public ActionBarLambda(boolean enabled, h7.a_2 onFirst, h7.a_2 onSecond, h7.a_2 onThird, int changed, int mode) {
        this.mode = mode;
        this.$enabled = enabled;
        this.$onFirst = onFirst;
        this.$onSecond = onSecond;
        this.$onThird = onThird;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.b_2.y(1);
                AccountComposables.InvoiceOptionsSheet(this.$enabled, this.$onFirst, this.$onSecond, this.$onThird, composer, flags);
                return U6.u.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int flags = androidx.compose.runtime.b_2.y(3457);
                CouponScreenKt.requestCalendarPermission(this.$enabled, this.$onFirst, this.$onSecond, this.$onThird, composer, flags);
                return U6.u.a;
            }
        }
    }
}
