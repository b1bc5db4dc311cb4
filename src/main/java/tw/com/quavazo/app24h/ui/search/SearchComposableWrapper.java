package tw.com.quavazo.app24h.ui.search;

/**
 * Both kinds draw DailyRefreshButton. kind 0 can skip the work, while kind 1 always calls with a
 * mask of 1.
 */
public final class SearchComposableWrapper implements h7.p_2 {
    public final int kind;
    public final h7.a_2 content;
    public final androidx.compose.foundation.P0_2 modifier;

    public SearchComposableWrapper(h7.a_2 content, androidx.compose.foundation.P0_2 modifier) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
    }

    /**
     * The int argument only selects kind 1. Its value is not stored.
     */
    public SearchComposableWrapper(h7.a_2 content, androidx.compose.foundation.P0_2 modifier, int _unused) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.s_2 composerParam = (androidx.compose.runtime.s_2) param1;
                // param2 must be an Integer; a null value fails on unboxing.
                int changed = (Integer) param2;
                // Renders only when the composer cannot skip this group
                if (composerParam.S(changed & 0x1, (changed & 3) != 2)) {
                    SearchScreenKt.DailyRefreshButton(content, modifier, composerParam, 0);
                } else {
                    composerParam.V();
                }
                return U6.u.a;
            default:
                SearchScreenKt.DailyRefreshButton(content, modifier, (androidx.compose.runtime.n_2) param1, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
        }
    }
}
