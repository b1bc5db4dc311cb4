/*
 * Defers one of six composable calls until Compose invokes it with a Composer and a boxed int.
 * Each constructor fixes variant and stores its arguments in shared, loosely typed fields.
 * invoke() casts those fields back by variant and calls SelectableTextItem, TitleBarWithClose,
 * MoreMenuButton, openBrowserConfirm, ConfirmDialog or showBottomSheet, returning Unit every time.
 * Because subject, action and extra hold different types per variant, a constructor and its case
 * must agree on which field carries which argument. The stored changed and defaults ints are
 * handed on to the callee on every call.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.ui.customer.coupon.CouponScreenKt;
import tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt;

public final class ComposeActionLambda implements kotlin.jvm.functions.Function2 {
    // Selects which composable invoke() forwards to.
    public final int variant;
    /**
     * Holds a Modifier, Alignment, Function1, AnalyticsEventVo, Function0 or PaddingValues
     * depending on variant, and invoke() casts it to match.
     */
    public final Object subject;
    public final boolean flag;
    public final String text;
    /**
     * A Function0 for most variants, but a ComposableLambda for variant 2, so the cast in case 2
     * differs from the others.
     */
    public final kotlin.Function action;
    /**
     * A String for variants 0, 1 and 4, an AnalyticsEventVo for variants 2 and 3, and a
     * ComposableLambda for variant 5.
     */
    public final Object extra;
    /**
     * Changed-flag bits from the first call; invoke() ORs in 1 and passes the result through
     * updateChangedFlags before forwarding it.
     */
    public final int changed;
    /**
     * Forwarded unchanged as the callee's final argument.
     */
    public final int defaults;

    /**
     * Variant 0 puts the first String in text and the second in extra, and case 0 passes them to
     * SelectableTextItem in that order.
     */
    public ComposeActionLambda(androidx.compose.ui.Modifier modifierChain, boolean z, String str, kotlin.jvm.functions.Function0 zeroArgAction, String str2, int i, int i2) {
        this.variant = 0;
        this.subject = modifierChain;
        this.flag = z;
        this.text = str;
        this.action = zeroArgAction;
        this.extra = str2;
        this.changed = i;
        this.defaults = i2;
    }

    public ComposeActionLambda(String str, androidx.compose.ui.Alignment modifier, boolean z, kotlin.jvm.functions.Function0 zeroArgAction, String str2, int i, int i2) {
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
     * Variant 2 keeps the callback in subject and the composable content in action, which is the
     * reverse of how variant 5 places its content.
     */
    public ComposeActionLambda(boolean z, kotlin.jvm.functions.Function1 valueCallback2, String str, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo, androidx.compose.runtime.internal.ComposableLambda composableFunction, int i, int i2) {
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
     * The first AnalyticsEventVo goes to subject and the second to extra, and case 3 passes them
     * to openBrowserConfirm in that order.
     */
    public ComposeActionLambda(String str, boolean z, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo, tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo2, kotlin.jvm.functions.Function0 zeroArgAction, int i, int i2) {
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
     * The first action is stored in action and the second in subject; case 4 passes action before
     * subject, keeping the caller's order.
     */
    public ComposeActionLambda(String str, String str2, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function0 zeroArgAction2, boolean z, int i, int i2) {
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
     * Variant 5 has no case label of its own and is handled by the default branch of invoke().
     */
    public ComposeActionLambda(boolean z, String str, kotlin.jvm.functions.Function0 zeroArgAction, androidx.compose.foundation.layout.PaddingValues paddingValues, androidx.compose.runtime.internal.ComposableLambda composableFunction, int i, int i2) {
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
        // obj is the Composer; obj2 is a boxed int that is read but never used, because the flags
        // come from the stored changed field.
        switch (this.variant) {
            case 0:
                androidx.compose.ui.Modifier modifierChain = (androidx.compose.ui.Modifier) this.subject;
                kotlin.jvm.functions.Function0 zeroArgAction = (kotlin.jvm.functions.Function0) this.action;
                String str = (String) this.extra;
                androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // ORing 1 into changed sets the lowest flag bit, which Compose treats as a forced
                // run, so the restarted call recomposes instead of skipping.
                RegionActiveItems.SelectableTextItem(modifierChain, this.flag, this.text, zeroArgAction, str, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 1:
                androidx.compose.ui.Alignment modifier = (androidx.compose.ui.Alignment) this.subject;
                kotlin.jvm.functions.Function0 zeroArgAction2 = (kotlin.jvm.functions.Function0) this.action;
                String str2 = (String) this.extra;
                androidx.compose.runtime.Composer composerBase2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CommonComposables.TitleBarWithClose(this.text, modifier, this.flag, zeroArgAction2, str2, composerBase2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 2:
                kotlin.jvm.functions.Function1 valueCallback2 = (kotlin.jvm.functions.Function1) this.subject;
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.extra;
                androidx.compose.runtime.internal.ComposableLambda composableFunction = (androidx.compose.runtime.internal.ComposableLambda) this.action;
                androidx.compose.runtime.Composer composerBase3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CommonComposables.MoreMenuButton(this.flag, valueCallback2, this.text, analyticsEventVo, composableFunction, composerBase3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 3:
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo2 = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.subject;
                tw.com.quavazo.app24h.service.event.AnalyticsEventVo analyticsEventVo3 = (tw.com.quavazo.app24h.service.event.AnalyticsEventVo) this.extra;
                kotlin.jvm.functions.Function0 zeroArgAction3 = (kotlin.jvm.functions.Function0) this.action;
                androidx.compose.runtime.Composer composerBase4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CommonComposables.openBrowserConfirm(this.text, this.flag, analyticsEventVo2, analyticsEventVo3, zeroArgAction3, composerBase4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            case 4:
                String str3 = (String) this.extra;
                kotlin.jvm.functions.Function0 zeroArgAction4 = (kotlin.jvm.functions.Function0) this.action;
                kotlin.jvm.functions.Function0 zeroArgAction5 = (kotlin.jvm.functions.Function0) this.subject;
                androidx.compose.runtime.Composer composerBase5 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                CouponScreenKt.ConfirmDialog(this.text, str3, zeroArgAction4, zeroArgAction5, this.flag, composerBase5, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
            // Reached by variant 5. No constructor sets any value above 5.
            default:
                kotlin.jvm.functions.Function0 zeroArgAction6 = (kotlin.jvm.functions.Function0) this.action;
                androidx.compose.foundation.layout.PaddingValues paddingValues = (androidx.compose.foundation.layout.PaddingValues) this.subject;
                androidx.compose.runtime.internal.ComposableLambda composableFunction2 = (androidx.compose.runtime.internal.ComposableLambda) this.extra;
                androidx.compose.runtime.Composer composerBase6 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                OrderBlocksKt.showBottomSheet(this.flag, this.text, zeroArgAction6, paddingValues, composableFunction2, composerBase6, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
