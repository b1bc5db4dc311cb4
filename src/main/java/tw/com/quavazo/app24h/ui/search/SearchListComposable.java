package tw.com.quavazo.app24h.ui.search;

import java.util.List;

/**
 * Replays showSearchHistory with the captured arguments. Both kinds make the same call, and param2
 * is ignored.
 */
public final class SearchListComposable implements h7.p_2 {
    public final int kind;
    public final List items;
    public final boolean isExpanded;
    public final h7.l_2 onSelect;
    public final h7.a_2 onAction;
    public final h7.l_2 onChange;
    public final h7.t_2 content;

    /**
     * unused1 is accepted but not stored.
     */
    public SearchListComposable(List items, boolean isExpanded, h7.l_2 onSelect, h7.a_2 onAction, h7.l_2 onChange, h7.t_2 content, int unused1, int kind) {
        this.kind = kind;
        this.items = items;
        this.isExpanded = isExpanded;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onChange = onChange;
        this.content = content;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.n_2 composerParam;
        int changedValue;
        switch (this.kind) {
            case 0:
                composerParam = (androidx.compose.runtime.n_2) param1;
                // The mask is always built from 1, never from a captured value.
                changedValue = androidx.compose.runtime.b_2.y(1);
                SearchScreenKt.showSearchHistory(this.items, this.isExpanded, this.onSelect, this.onAction, this.onChange, this.content, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.n_2) param1;
                changedValue = androidx.compose.runtime.b_2.y(1);
                SearchScreenKt.showSearchHistory(this.items, this.isExpanded, this.onSelect, this.onAction, this.onChange, this.content, composerParam, changedValue);
                break;
        }

        return U6.u.a;
    }
}
