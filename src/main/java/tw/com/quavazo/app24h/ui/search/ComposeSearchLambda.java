/*
 * Holds the arguments of one DailyKeywordButton and composes it again when invoked with a Composer
 * and an int, passing the stored values in their original order.
 */
package tw.com.quavazo.app24h.ui.search;

import android.content.Context;

public final class ComposeSearchLambda implements kotlin.jvm.functions.Function2 {
    public final String query;
    public final int count;
    public final int flags;
    public final Context context;
    public final kotlin.jvm.functions.Function6 onAction;
    public final boolean enabled;
    public final o0.b_2 style;
    public final float weight;
    /**
     * invoke never calls onDone itself; it is only handed on to DailyKeywordButton.
     */
    public final kotlin.jvm.functions.Function0 onDone;

    public ComposeSearchLambda(String query, int count, int flags, Context context, kotlin.jvm.functions.Function6 onAction, boolean enabled, o0.b_2 style, float weight, kotlin.jvm.functions.Function0 onDone, int changed) {
        this.query = query;
        this.count = count;
        this.flags = flags;
        this.context = context;
        this.onAction = onAction;
        this.enabled = enabled;
        this.style = style;
        this.weight = weight;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj, Object obj_1) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj_1).intValue();
        int yUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        String query = this.query;
        int count = this.count;
        int flags = this.flags;
        Context context = this.context;
        kotlin.jvm.functions.Function6 action = this.onAction;
        boolean enabled = this.enabled;
        o0.b_2 style = this.style;
        float weight = this.weight;
        kotlin.jvm.functions.Function0 done = this.onDone;
        // count and flags are plain arguments of DailyKeywordButton, separate from the computed
        // change flags that follow the composer.
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.DailyKeywordButton(query, count, flags, context, action, enabled, style, weight, done, composer, yUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
