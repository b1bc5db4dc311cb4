package tw.com.quavazo.app24h.ui.search;

public final class SearchRowContent implements h7.p_2 {
    public final long id;
    public final String title;
    public final h7.a_2 onClick;
    public final h7.a_2 onLongClick;
    public final h7.a_2 onSecondary;
    public final String subtitle;
    public final String tag;
    public final int start;
    public final int end;
    public Object invoke( Object composer,  Object changed) {
        // start is the first flag word and gets bit 1 set. end is passed as the second flag word
        // unchanged.
        int updatedFlags = androidx.compose.runtime.b_2.y(this.start | 1);
        SearchScreenKt.SearchRow(this.id, this.title, this.onClick, this.onLongClick, this.onSecondary, this.subtitle, this.tag, (androidx.compose.runtime.n_2)composer, updatedFlags, this.end);
        return U6.u.a;
    }
    public SearchRowContent(long id, String title, h7.a_2 onClick, h7.a_2 onLongClick, h7.a_2 onSecondary, String subtitle, String tag, int start, int end) {
        this.id = id;
        this.title = title;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSecondary = onSecondary;
        this.subtitle = subtitle;
        this.tag = tag;
        this.start = start;
        this.end = end;
    }
}
