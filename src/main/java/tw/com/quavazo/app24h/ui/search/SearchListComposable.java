/*
 * A composable lambda that calls showSearchHistory with the stored list, expanded flag, selection
 * callback, action callback, change callback and six-argument content lambda. The Composer comes
 * from param1, and param2 is ignored. kind picks a switch branch, and both branches make the same
 * call with flags built from 1. The constructor's seventh argument is accepted but not kept.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchListComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final boolean isExpanded;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onAction;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function6 content;

    /**
     * Arguments are stored one for one in their fields except unused1, which is dropped; kind
     * comes last.
     */
    public SearchListComposable(List items, boolean isExpanded, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onAction, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function6 content, int unused1, int kind) {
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
        androidx.compose.runtime.Composer composerParam;
        int changedValue;
        switch (this.kind) {
            // Kind 0 and every other kind reach the same call, so kind does not change the output.
            case 0:
                composerParam = (androidx.compose.runtime.Composer) param1;
                // The changed flags are derived from the constant 1 rather than from param2.
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // onSelect and onChange are one-argument callbacks and onAction takes none; the
                // raw types allow any of them to be swapped without a compile error, so order
                // matters.
                SearchScreenKt.showSearchHistory(this.items, this.isExpanded, this.onSelect, this.onAction, this.onChange, this.content, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.Composer) param1;
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.showSearchHistory(this.items, this.isExpanded, this.onSelect, this.onAction, this.onChange, this.content, composerParam, changedValue);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
