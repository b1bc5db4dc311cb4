/*
 * A composable lambda that draws DailyRefreshButton from the stored content callback and
 * ScrollState. The constructor used fixes kind: the two-argument one sets 0 and the three-argument
 * one sets 1, and its int argument is not stored.
 */
package tw.com.quavazo.app24h.ui.search;

public final class SearchComposableWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 content;
    public final androidx.compose.foundation.ScrollState modifier;

    public SearchComposableWrapper(kotlin.jvm.functions.Function0 content, androidx.compose.foundation.ScrollState modifier) {
        this.kind = 0;
        this.content = content;
        this.modifier = modifier;
    }

    public SearchComposableWrapper(kotlin.jvm.functions.Function0 content, androidx.compose.foundation.ScrollState modifier, int _unused) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composerParam = (androidx.compose.runtime.Composer) param1;
                // The flags are unboxed from param2; a null value would throw on unboxing.
                int changed = (Integer) param2;
                // Renders only when the composer cannot skip this group
                if (composerParam.shouldExecute((changed & 3) != 2, changed & 0x1)) {
                    SearchScreenKt.DailyRefreshButton(content, modifier, composerParam, 0);
                } else {
                    composerParam.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Kind 1 calls through every time and builds its flags from the constant 1, not
                // from param2.
                SearchScreenKt.DailyRefreshButton(content, modifier, (androidx.compose.runtime.Composer) param1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
