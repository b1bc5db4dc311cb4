/*
 * Holds every argument of one filter page call so that Compose can run that call again when its
 * scope is invalidated. The constructor only stores the sixteen values. Invoke, called with the
 * Composer and an Integer, recomputes the two change-flag words and passes everything back to
 * SearchScreenKt.FilterPage in the same order, so the field order must stay in step with that
 * function's parameters.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls the filter page composable again with its captured arguments.
public final class FilterPageContent implements Function2 {
    public final int $index;
    public final boolean $content;
    public final String $keyword;
    public final Function0 $onDismiss;
    public final long $id;
    public final List filter;
    public final List $items;
    public final Function2 $onSelect;
    public final Function1 onAction;
    public final Function0 $onReset;
    public final Function1 $onChange;
    public final String $title;
    public final FilterPage $page;
    /**
     * These are the two change-flag words and the default-parameter mask as the caller passed
     * them; only the first word is altered before it is forwarded.
     */
    public final int $changed;
    public final int $changed1;
    public final int $default;

    public FilterPageContent(int index, boolean content, String keyword, Function0 onDismiss, long id, List filter, List items, Function2 onSelect, Function1 onAction, Function0 onReset, Function1 onChange,
            String title, FilterPage page, int changed, int changed1, int defaults) {
        this.$index = index;
        this.$content = content;
        this.$keyword = keyword;
        this.$onDismiss = onDismiss;
        this.$id = id;
        this.filter = filter;
        this.$items = items;
        this.$onSelect = onSelect;
        this.onAction = onAction;
        this.$onReset = onReset;
        this.$onChange = onChange;
        this.$title = title;
        this.$page = page;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is ORed in before normalising, so a stored 0 is passed to
        // updateChangedFlags as 1, while the second word goes through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        SearchScreenKt.FilterPage(
            this.$index,
            this.$content,
            this.$keyword,
            this.$onDismiss,
            this.$id,
            this.filter,
            this.$items,
            this.$onSelect,
            this.onAction,
            this.$onReset,
            this.$onChange,
            this.$title,
            this.$page,
            composer,
            changed,
            changed1,
            this.$default
        );
        return Unit.INSTANCE;
    }
}
