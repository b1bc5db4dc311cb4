/*
 * Emits a padded FlowRow whose items are drawn by a SearchFilterFlowRowLambda built from this
 * object's spacing, context, callback, content, keyword, items and enabled flag. Both branches of
 * invoke lay out the same row with the same padding and gaps. The selector only decides whether
 * the inner lambda gets 1 or 0, and under which key the composer remembers it.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product;

import android.content.Context;

import java.util.List;

import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class ProductSectionLambda implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function2 content;
    public final kotlin.jvm.functions.Function1 onCallback;

    public final String keyword;

    public final Context context;

    public final boolean enabled;

    public final List items;

    /**
     * Passed as the second argument to every scaleWidthFactor call here: for the 12 and 8 given to
     * the padding and for both gaps of 8.
     */
    public final int spacing;

    /**
     * Zero takes the lower path in invoke. Any other value, negative included, takes the upper
     * one.
     */
    public final int selector;

    /**
     * Parameters come in the same order as the SearchFilterFlowRowLambda construction in invoke,
     * so each field is forwarded position for position there. Only the selector is replaced.
     */
    public ProductSectionLambda(
            int spacing,
            int selector,
            Context context,
            kotlin.jvm.functions.Function1 onCallback,
            kotlin.jvm.functions.Function2 content,
            String keyword,
            List items,
            boolean enabled
    )
    {
        this.selector = selector;
        this.spacing = spacing;
        this.items = items;
        this.enabled = enabled;
        this.context = context;
        this.keyword = keyword;
        this.content = content;
        this.onCallback = onCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Example: a selector of 5 takes this branch, and the inner lambda receives 1. A selector
        // of 0 falls through to the code below, and the inner lambda receives 0.
        if (this.selector != 0) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
            int intValue = ((Integer) obj2).intValue();
            // Only the two low bits of obj2 matter. For 2 the arguments are 0 and false, and for 3
            // they are 1 and true. When the call returns false the layout is skipped and
            // composer.skipToGroupEnd() runs instead.
            if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                // A new Modifier chain is built from Modifier.Companion on each run, with both
                // values scaled by spacing.
                androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.e_2.F(
                        androidx.compose.ui.Modifier.Companion,
                        NavUtilsKt.scaleWidthFactor(12, this.spacing),
                        NavUtilsKt.scaleWidthFactor(8, this.spacing));
                androidx.compose.foundation.layout.Arrangement.Horizontal layoutArrangement = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
                androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(
                        paddedModifier,
                        androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(8, this.spacing)),
                        androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(8, this.spacing)),
                        null,
                        0,
                        0,
                        androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1609831943, true, new SearchFilterFlowRowLambda(this.spacing, 1, this.context, this.onCallback, this.content, this.keyword, this.items, this.enabled), composer, 0),
                        composer,
                        1572864,
                        56);
            } else {
                composer.skipToGroupEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        // Reached only when selector is 0. It matches the branch above except for the inner
        // selector of 0 and its own remember key.
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        int intValue2 = ((Integer) obj2).intValue();
        if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
            androidx.compose.ui.Modifier paddedModifier2 = androidx.compose.foundation.layout.e_2.F(
                    androidx.compose.ui.Modifier.Companion,
                    NavUtilsKt.scaleWidthFactor(12, this.spacing),
                    NavUtilsKt.scaleWidthFactor(8, this.spacing));
            androidx.compose.foundation.layout.Arrangement.Horizontal layoutArrangement2 = androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart();
            androidx.compose.foundation.layout.FlowLayoutKt.FlowRow(
                    paddedModifier2,
                    androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(8, this.spacing)),
                    androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(8, this.spacing)),
                    null,
                    0,
                    0,
                    androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-170441948, true, new SearchFilterFlowRowLambda(this.spacing, 0, this.context, this.onCallback, this.content, this.keyword, this.items, this.enabled), composer2, 0),
                    composer2,
                    1572864,
                    56);
        } else {
            composer2.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
