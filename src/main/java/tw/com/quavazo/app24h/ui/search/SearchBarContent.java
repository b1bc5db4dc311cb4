/*
 * Holds every argument of one SearchScreenKt.FilterSheet call and, when invoked with a composer,
 * makes that call again with the same values. The changed argument it receives is not read; flags
 * and flags1, stored at construction, supply the change information instead.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchBarContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final String query;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final long timestamp;
    public final CategoryAllVo leftSlot;
    public final CategoryAllVo rightSlot;
    public final String hint;
    public final List items;
    public final kotlin.jvm.functions.Function4 onChange;
    public final String label;
    public final FilterPage filterPage;
    /**
     * Both flag fields are fixed at construction, so every invocation passes the same change
     * information to FilterSheet.
     */
    public final int flags;
    public final int flags1;
    public Object invoke( Object composer,  Object changed) {
        // Bit 0 is ORed into the stored flags before updateChangedFlags adjusts them, while flags1
        // goes through untouched as the last argument.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SearchScreenKt.FilterSheet(this.enabled, this.query, this.onSearch, this.timestamp, this.leftSlot, this.rightSlot, this.hint, this.items, this.onChange, this.label, this.filterPage, (androidx.compose.runtime.Composer)composer, updatedFlags, this.flags1);
        return kotlin.Unit.INSTANCE;
    }
    public SearchBarContent(boolean enabled,  String query,  kotlin.jvm.functions.Function0 onSearch, long timestamp,  CategoryAllVo leftSlot,  CategoryAllVo rightSlot,  String hint,  List items,  kotlin.jvm.functions.Function4 onChange,  String label,  FilterPage filterPage, int flags, int flags1) {
        this.enabled = enabled;
        this.query = query;
        this.onSearch = onSearch;
        this.timestamp = timestamp;
        this.leftSlot = leftSlot;
        this.rightSlot = rightSlot;
        this.hint = hint;
        this.items = items;
        this.onChange = onChange;
        this.label = label;
        this.filterPage = filterPage;
        this.flags = flags;
        this.flags1 = flags1;
    }
}
