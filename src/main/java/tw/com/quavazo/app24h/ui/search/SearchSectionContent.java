/*
 * Rebuilds a keyword-chip section by calling SearchScreenKt.showKeywordChips with the stored
 * items, content callback, modifier and trailing slot. The kind given to the constructor picks a
 * switch branch, and each branch makes that same call with flags from updateChangedFlags(1). The
 * changed value passed to invoke is not read.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchSectionContent implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function1 content;
    public final androidx.compose.ui.Modifier modifier;
    public final kotlin.jvm.functions.Function2 trailing;
    public Object invoke( Object composer,  Object changed) {
        int updatedFlags;
        switch (this.kind)  {
            case 0: {
                updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.showKeywordChips(this.items, this.content, this.modifier, this.trailing, (androidx.compose.runtime.Composer)composer, updatedFlags);
                break;
            }
            default: {
                updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.showKeywordChips(this.items, this.content, this.modifier, this.trailing, (androidx.compose.runtime.Composer)composer, updatedFlags);
                break;
            }
        }

        return kotlin.Unit.INSTANCE;
    }
    /**
     * The last parameter becomes kind, so argument order at call sites decides which branch is
     * taken.
     */
    public SearchSectionContent( List items, kotlin.jvm.functions.Function1 content,  androidx.compose.ui.Modifier modifier,  kotlin.jvm.functions.Function2 trailing, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.content = content;
        this.modifier = modifier;
        this.trailing = trailing;
    }
}
