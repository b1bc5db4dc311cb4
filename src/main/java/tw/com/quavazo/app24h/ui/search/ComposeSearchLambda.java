package tw.com.quavazo.app24h.ui.search;

import android.content.Context;

/**
 * Replays DailyKeywordButton with its captured query, context, style, weight and callbacks. b_2.y
 * always receives a fixed 1 here.
 */
public final class ComposeSearchLambda implements h7.p_2 {
    public final String query;
    public final int count;
    public final int flags;
    public final Context context;
    public final h7.t_2 onAction;
    public final boolean enabled;
    public final o0.b_2 style;
    public final float weight;
    public final h7.a_2 onDone;

    public ComposeSearchLambda(String query, int count, int flags, Context context, h7.t_2 onAction, boolean enabled, o0.b_2 style, float weight, h7.a_2 onDone, int changed) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj_1).intValue();
        // Fixed 1 is passed in; unlike other lambdas here, no captured flags are combined into it.
        int yUpdateChangedFlags = androidx.compose.runtime.b_2.y(1);
        String query = this.query;
        int count = this.count;
        int flags = this.flags;
        Context context = this.context;
        h7.t_2 action = this.onAction;
        boolean enabled = this.enabled;
        o0.b_2 style = this.style;
        float weight = this.weight;
        h7.a_2 done = this.onDone;
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.DailyKeywordButton(query, count, flags, context, action, enabled, style, weight, done, composer, yUpdateChangedFlags);
        return U6.u.a;
    }
}
