/*
 * Composable-content callback that, each time it is invoked with a Composer, calls
 * CategoryAttributeFilter.ProductFilterSheet with the eleven values captured at construction.
 * Every field is final, so each invocation passes the same inputs, and showing a changed filter
 * state needs a new instance.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.search.FilterPage;
import tw.com.quavazo.app24h.ui.search.SearchFilter;

public final class FilterSectionLambda implements kotlin.jvm.functions.Function2 {
    public final boolean $isExpanded;
    /**
     * Forwarded to the sheet as given; this class never calls it itself.
     */
    public final kotlin.jvm.functions.Function0 $onExpandToggle;
    public final SearchFilter $searchFilter;
    public final List $options;
    public final AttributesVo $attributes;
    public final List $selectedOptions;
    public final List $attributeList;
    public final kotlin.jvm.functions.Function2 $onSelect;
    public final boolean $isSelected;
    public final boolean $isEnabled;
    public final FilterPage $filterPage;

    /**
     * The argument order follows the sheet's parameter list. options, selectedOptions and
     * attributeList are all raw List, so swapping two of them still compiles.
     */
    public FilterSectionLambda(boolean isExpanded, kotlin.jvm.functions.Function0 onExpandToggle, SearchFilter searchFilter, List options,
            AttributesVo attributes, List selectedOptions, List attributeList, kotlin.jvm.functions.Function2 onSelect, boolean isSelected,
            boolean isEnabled, FilterPage filterPage, int flags) {
        this.$isExpanded = isExpanded;
        this.$onExpandToggle = onExpandToggle;
        this.$searchFilter = searchFilter;
        this.$options = options;
        this.$attributes = attributes;
        this.$selectedOptions = selectedOptions;
        this.$attributeList = attributeList;
        this.$onSelect = onSelect;
        this.$isSelected = isSelected;
        this.$isEnabled = isEnabled;
        this.$filterPage = filterPage;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // The first argument must be the Composer; any other type fails here with
        // ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // The flag word comes from a fixed constant passed through updateChangedFlags, not from
        // state held in this object.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(805306759);
        CategoryAttributeFilter.ProductFilterSheet(this.$isExpanded, this.$onExpandToggle, this.$searchFilter,
                this.$options, this.$attributes, this.$selectedOptions, this.$attributeList, this.$onSelect,
                this.$isSelected, this.$isEnabled, this.$filterPage, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
