/*
 * Replays a call to G7_2.a with the eighteen values captured at construction and the composer
 * given to invoke. The flags argument passed to invoke is not read. Instead, every call derives
 * its flags from the constant 1 through updateChangedFlags, so each invoke passes G7_2.a the same
 * flag value.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.G7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.search.CategoryAllVo;
import tw.com.quavazo.app24h.ui.search.SearchCondition;

public final class SearchResultsContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    /**
     * Both lists are stored by reference and passed on as the same objects; nothing in this class
     * reads their contents.
     */
    public final List items;
    public final List selectedItems;
    public final String subtitle;
    public final boolean expanded;
    public final String label;
    public final String hint;
    public final String description;
    public final String extra;
    /**
     * Passed through unchanged alongside the category value.
     */
    public final SearchCondition searchCondition;
    public final CategoryAllVo category;
    public final String primaryText;
    public final String secondaryText;
    /**
     * The four callbacks are forwarded unchanged; this class never calls them.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onReset;
    public final String tag;

    public SearchResultsContent(String title, List items, List selectedItems, String subtitle, boolean expanded,
            String label, String hint, String description, String extra, SearchCondition searchCondition,
            CategoryAllVo category, String primaryText, String secondaryText, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onReset, String tag, int changed) {
        this.title = title;
        this.items = items;
        this.selectedItems = selectedItems;
        this.subtitle = subtitle;
        this.expanded = expanded;
        this.label = label;
        this.hint = hint;
        this.description = description;
        this.extra = extra;
        this.searchCondition = searchCondition;
        this.category = category;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onReset = onReset;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Because the input is always 1, the result is identical on every invoke whatever flags
        // the caller supplies.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must match the callee's parameter list exactly, since all values are
        // positional.
        G7_2.a(title, items, selectedItems, subtitle, expanded, label, hint, description, extra, searchCondition,
                category, primaryText, secondaryText, onDismiss, onSelect, onConfirm, onReset, tag, composer,
                updatedChanged);
        return kotlin.Unit.INSTANCE;
    }
}
