package tw.com.quavazo.app24h.ui.search;

import java.util.List;

/**
 * The kind is set by the constructor's last argument. Both kinds render the same keyword chips.
 */
public final class SearchSectionContent implements h7.p_2 {
    public final int kind;
    public final List items;
    public final h7.l_2 content;
    public final androidx.compose.ui.s_2 modifier;
    public final h7.p_2 trailing;
    public Object invoke( Object composer,  Object changed) {
        int updatedFlags;
        switch (this.kind)  {
            case 0: {
                // The flag input is always built from 1. The constructor's flags argument does not
                // affect it.
                updatedFlags = androidx.compose.runtime.b_2.y(1);
                SearchScreenKt.showKeywordChips(this.items, this.content, this.modifier, this.trailing, (androidx.compose.runtime.n_2)composer, updatedFlags);
                break;
            }
            default: {
                updatedFlags = androidx.compose.runtime.b_2.y(1);
                SearchScreenKt.showKeywordChips(this.items, this.content, this.modifier, this.trailing, (androidx.compose.runtime.n_2)composer, updatedFlags);
                break;
            }
        }

        return U6.u.a;
    }
    public SearchSectionContent( List items, h7.l_2 content,  androidx.compose.ui.s_2 modifier,  h7.p_2 trailing, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
    }
}
