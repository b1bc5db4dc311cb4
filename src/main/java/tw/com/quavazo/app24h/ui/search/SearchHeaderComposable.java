/*
 * A composable lambda that calls RecommendSection with the stored items, click callback and
 * six-argument content lambda, plus the Composer taken from param1. kind chooses a switch branch,
 * and both branches make the same call. The constructor's fourth int is not stored.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchHeaderComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function6 content;

    /**
     * Only kind is kept from the two trailing ints; the one before it is discarded.
     */
    public SearchHeaderComposable(List items, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function6 content, int unused1, int kind) {
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.content = content;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        androidx.compose.runtime.Composer composerParam;
        int changedValue;
        switch (this.kind) {
            case 0:
                composerParam = (androidx.compose.runtime.Composer) param1;
                // The flags come from the constant 1, so the value in param2 plays no part.
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

                SearchScreenKt.RecommendSection(this.items, this.onClick, this.content, composerParam, changedValue);
                break;

            default:
                composerParam = (androidx.compose.runtime.Composer) param1;
                changedValue = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                SearchScreenKt.RecommendSection(this.items, this.onClick, this.content, composerParam, changedValue);
                break;
        }

        // Returns Unit whichever branch ran.
        return kotlin.Unit.INSTANCE;
    }
}
