/*
 * Captures all arguments of one SearchScreen call so it can be run again as a Compose function of
 * (Composer, Int). The constructor stores each value and invoke passes them back in the stored
 * order. The changed-flags value is fixed at updateChangedFlags(1) and does not come from the
 * caller.
 */
package tw.com.quavazo.app24h.ui.search;

import java.util.List;

public final class SearchFilterContent2 implements kotlin.jvm.functions.Function2 {
    public final List $brands;
    public final List $categories;
    public final String $hint;
    public final String $label;
    public final String $caption;
    public final String $description;
    public final String $detail;
    public final String $note;
    public final String $footer;
    public final String $remark;
    public final SearchViewModel4 $viewModel;
    public final boolean $showBadge;
    public final boolean $showDivider;
    public final String $query;
    public final CategoryAllVo $state;
    public final String $subtitle;
    public final kotlin.jvm.functions.Function0 $tag;
    public final kotlin.jvm.functions.Function1 $onSelect;
    public final kotlin.jvm.functions.Function4 $onSortChange;
    public final kotlin.jvm.functions.Function0 $onPriceChange;
    public final String $size;
    public final boolean $visible;

    /**
     * Fields are filled in the same order that invoke later passes them to SearchScreen, so the
     * two sites must change together.
     */
    public SearchFilterContent2(String str, List list, List list2, String str2, String str3, boolean z, String str4, String str5, String str6, String str7, CategoryAllVo categoryAllVo, String str8, SearchViewModel4 searchViewModel4, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function4 composeFunction4, kotlin.jvm.functions.Function0 zeroArgAction2, String str11, boolean z2, boolean z3, String str9, String str10, int i) {
        this.$query = str;
        this.$brands = list;
        this.$categories = list2;
        this.$size = str2;
        this.$subtitle = str3;
        this.$showDivider = z;
        this.$hint = str4;
        this.$label = str5;
        this.$caption = str6;
        this.$description = str7;
        this.$state = categoryAllVo;
        this.$detail = str8;
        this.$viewModel = searchViewModel4;
        this.$tag = zeroArgAction;
        this.$onSelect = valueCallback2;
        this.$onSortChange = composeFunction4;
        this.$onPriceChange = zeroArgAction2;
        this.$note = str11;
        this.$visible = z2;
        this.$showBadge = z3;
        this.$footer = str9;
        this.$remark = str10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((androidx.compose.runtime.Composer) obj, ((Integer) obj2).intValue());
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The int argument is ignored, and the changed word is always updateChangedFlags(1).
     */
    public final void invoke(androidx.compose.runtime.Composer composerBase, int i) {
        // Eleven of the arguments are Strings and three are booleans. Reordering them here or in
        // the constructor would still compile and silently move text or flags between slots.
        SearchScreenKt.SearchScreen(this.$query, this.$brands, this.$categories, this.$size, this.$subtitle, this.$showDivider, this.$hint, this.$label, this.$caption, this.$description, this.$state, this.$detail, this.$viewModel, this.$tag, this.$onSelect, this.$onSortChange, this.$onPriceChange, this.$note, this.$visible, this.$showBadge, this.$footer, this.$remark, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
    }
}
