/*
 * Draws a search row from a stored color, texts and three callbacks. Unlike the other Function2
 * lambdas here, it reads the changed value passed to invoke and skips its work when that value
 * allows. Otherwise it picks a background and calls SearchScreenKt.SearchRow with flags 0 and 0.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import theme.AppColors;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class SearchBarLambda implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onSearch;
    public final kotlin.jvm.functions.Function0 onClear;
    public final String hint;
    public final String query;
    public final String title;

    public SearchBarLambda(long color, String title, kotlin.jvm.functions.Function0 onBack, kotlin.jvm.functions.Function0 onSearch, kotlin.jvm.functions.Function0 onClear, String hint, String query) {
        this.color = color;
        this.title = title;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onClear = onClear;
        this.hint = hint;
        this.query = query;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When changed & 3 equals 2, the caller reports nothing changed and no forced run, so the
        // group is skipped. For example, 2 skips, while 0, 1 or 3 run.
        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            long unspecified = Color.d;
            // Only an unset color gets the theme default; a set one is passed on as is.
            long background = Color.d(this.color, unspecified) ? AppColors.defaultSearchBarColor : this.color;
            SearchScreenKt.SearchRow(background, this.title, this.onBack, this.onSearch, this.onClear, this.hint, this.query, composerImpl, 0, 0);
        } else {
            // Skipping still moves the Composer past this group, so the groups after it line up.
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
