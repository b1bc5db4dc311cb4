package tw.com.quavazo.app24h.ui.search;

import java.util.List;

/**
 * Replays RecommendSection with the captured items, click handler and content. Both kinds make the
 * same call, and param2 is ignored.
 */
public final class SearchHeaderComposable implements h7.p_2 {
    public final int kind;
    public final List items;
    public final h7.a_2 onClick;
    public final h7.t_2 content;

    /**
     * unused1 is accepted but not stored.
     */
    public SearchHeaderComposable(List items, h7.a_2 onClick, h7.t_2 content, int unused1, int kind) {
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.n_2 composerParam;
        int changedValue;
        switch (this.kind) {
            case 0:
                composerParam = (androidx.compose.runtime.n_2) param1;
                changedValue = androidx.compose.runtime.b_2.y(1);

                SearchScreenKt.RecommendSection(this.items, this.onClick, this.content, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.n_2) param1;
                changedValue = androidx.compose.runtime.b_2.y(1);
                SearchScreenKt.RecommendSection(this.items, this.onClick, this.content, composerParam, changedValue);
                break;
        }

        return U6.u.a;
    }
}
