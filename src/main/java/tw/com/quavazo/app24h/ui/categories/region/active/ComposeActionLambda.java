package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;

/**
 * Holds the arguments of one of six composable calls and replays that call when invoked with a
 * composer and an int. Each constructor fixes variant to its own number from 0 to 5. The untyped
 * subject, extra and action fields change type with the variant.
 */
public final class ComposeActionLambda implements h7.p_2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    public final Object subject;
    public final boolean flag;
    public final String text;
    public final U6.d_2 action;
    public final Object extra;
    public final int changed;
    public final int defaults;

    /**
     * Variant 0: subject is the modifier chain and extra is the second string, and case 0 reads
     * both back.
     */
    public ComposeActionLambda(androidx.compose.ui.s_2 modifierChain, boolean z, String str, h7.a_2 zeroArgAction, String str2, int i, int i2) {
        this.variant = 0;
        this.subject = modifierChain;
        this.flag = z;
        this.text = str;
        this.action = zeroArgAction;
        this.extra = str2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 1: subject is an androidx.compose.ui.e_2 modifier rather than a modifier chain.
     */
    public ComposeActionLambda(String str, androidx.compose.ui.e_2 modifier, boolean z, h7.a_2 zeroArgAction, String str2, int i, int i2) {
        this.variant = 1;
        this.text = str;
        this.subject = modifier;
        this.flag = z;
        this.action = zeroArgAction;
        this.extra = str2;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 2: subject is a one-argument callback, extra an AnalyticsEventVo, and action holds
     * the k0.a_2 content.
     */
    public ComposeActionLambda(boolean z, h7.l_2 valueCallback2, String str, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo, k0.a_2 composableFunction, int i, int i2) {
        this.variant = 2;
        this.flag = z;
        this.subject = valueCallback2;
        this.text = str;
        this.extra = analyticsEventVo;
        this.action = composableFunction;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 3: subject and extra are two AnalyticsEventVo values. Swapping them swaps the order
     * in which they reach openBrowserConfirm.
     */
    public ComposeActionLambda(String str, boolean z, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo2, h7.a_2 zeroArgAction, int i, int i2) {
        this.variant = 3;
        this.text = str;
        this.flag = z;
        this.subject = analyticsEventVo;
        this.extra = analyticsEventVo2;
        this.action = zeroArgAction;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 4: action and subject are both zero-argument actions, and they are passed to
     * ConfirmDialog in that order.
     */
    public ComposeActionLambda(String str, String str2, h7.a_2 zeroArgAction, h7.a_2 zeroArgAction2, boolean z, int i, int i2) {
        this.variant = 4;
        this.text = str;
        this.extra = str2;
        this.action = zeroArgAction;
        this.subject = zeroArgAction2;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Variant 5: subject holds the padding values and extra the k0.a_2 content.
     */
    public ComposeActionLambda(boolean z, String str, h7.a_2 zeroArgAction, androidx.compose.foundation.layout.o0_2 paddingValues, k0.a_2 composableFunction, int i, int i2) {
        this.variant = 5;
        this.flag = z;
        this.text = str;
        this.action = zeroArgAction;
        this.subject = paddingValues;
        this.extra = composableFunction;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts the fields back to the types its constructor stored. A constructor that
        // assigns a different type fails here with ClassCastException, not at construction.
        switch (this.variant) {
            case 0:
                androidx.compose.ui.s_2 modifierChain = (androidx.compose.ui.s_2) this.subject;
                h7.a_2 zeroArgAction = (h7.a_2) this.action;
                String str = (String) this.extra;
                androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                // Only the low bit of changed is forced on, and defaults passes through untouched.
                // With changed 6 the value given to y is 7.
                RegionActiveItems.SelectableTextItem(modifierChain, this.flag, this.text, zeroArgAction, str, composerBase, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
            case 1:
                androidx.compose.ui.e_2 modifier = (androidx.compose.ui.e_2) this.subject;
                h7.a_2 zeroArgAction2 = (h7.a_2) this.action;
                String str2 = (String) this.extra;
                androidx.compose.runtime.n_2 composerBase2 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                CommonComposables.TitleBarWithClose(this.text, modifier, this.flag, zeroArgAction2, str2, composerBase2, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
            case 2:
                h7.l_2 valueCallback2 = (h7.l_2) this.subject;
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.extra;
                k0.a_2 composableFunction = (k0.a_2) this.action;
                androidx.compose.runtime.n_2 composerBase3 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                CommonComposables.MoreMenuButton(this.flag, valueCallback2, this.text, analyticsEventVo, composableFunction, composerBase3, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
            case 3:
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo2 = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.subject;
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo3 = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.extra;
                h7.a_2 zeroArgAction3 = (h7.a_2) this.action;
                androidx.compose.runtime.n_2 composerBase4 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                CommonComposables.openBrowserConfirm(this.text, this.flag, analyticsEventVo2, analyticsEventVo3, zeroArgAction3, composerBase4, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
            case 4:
                String str3 = (String) this.extra;
                h7.a_2 zeroArgAction4 = (h7.a_2) this.action;
                h7.a_2 zeroArgAction5 = (h7.a_2) this.subject;
                androidx.compose.runtime.n_2 composerBase5 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                CouponScreenKt.ConfirmDialog(this.text, str3, zeroArgAction4, zeroArgAction5, this.flag, composerBase5, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
            // Variant 5 lands here. Constructors only set 0 to 5, so no other value reaches this
            // branch.
            default:
                h7.a_2 zeroArgAction6 = (h7.a_2) this.action;
                androidx.compose.foundation.layout.o0_2 paddingValues = (androidx.compose.foundation.layout.o0_2) this.subject;
                k0.a_2 composableFunction2 = (k0.a_2) this.extra;
                androidx.compose.runtime.n_2 composerBase6 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                OrderBlocksKt.showBottomSheet(this.flag, this.text, zeroArgAction6, paddingValues, composableFunction2, composerBase6, androidx.compose.runtime.b_2.y(this.changed | 1), this.defaults);
                break;
        }
        return U6.u.a;
    }
}
