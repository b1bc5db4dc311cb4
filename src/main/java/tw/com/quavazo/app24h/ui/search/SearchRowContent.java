/*
 * Stores the arguments of one SearchScreenKt.SearchRow call and repeats that call against whatever
 * composer invoke is given, ignoring the incoming changed value.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchRowContent implements kotlin.jvm.functions.Function2 {
    public final long id;
    public final String title;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onSecondary;
    public final String subtitle;
    public final String tag;
    /**
     * start serves as the changed flags, and end is passed unchanged as the final int to
     * SearchRow.
     */
    public final int start;
    public final int end;
    public Object invoke( Object composer,  Object changed) {
        // Bit 0 is set on start before updateChangedFlags, so for start 0 the value handed to it
        // is 1.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.start | 1);
        SearchScreenKt.SearchRow(this.id, this.title, this.onClick, this.onLongClick, this.onSecondary, this.subtitle, this.tag, (androidx.compose.runtime.Composer)composer, updatedFlags, this.end);
        return kotlin.Unit.INSTANCE;
    }
    public SearchRowContent(long id, String title, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onSecondary, String subtitle, String tag, int start, int end) {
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
