/*
 * Handles taps on search filter options: invoke reports the click through
 * SearchScreenKt.trackFilterClick with the filter page and an event label, writes the chosen
 * option into the shared selectedType state, and returns Unit. Kinds 0 to 3, 8 and any unlisted
 * value pick between AdvancedSearchType.Include and Exclude. Kinds 4 to 7 write a Boolean stock
 * filter instead: true for in-stock and false for all. The kind alone decides which type of value
 * lands in the state, so the state a caller passes should be one meant to hold that type.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;
import tw.com.quavazo.app24h.ui.search.FilterClickType;
import tw.com.quavazo.app24h.ui.search.FilterPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class FilterOptionSelector implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed per instance. The two-argument constructor always sets 4, the stock-status "all"
     * option.
     */
    public final int kind;
    public final androidx.compose.runtime.MutableState selectedType;
    public final FilterPage filterPage;

    /**
     * Shortcut for the stock filter that resets to all: with kind 4, invoke writes false.
     */
    public FilterOptionSelector(final androidx.compose.runtime.MutableState selectedType, final FilterPage filterPage) {
        this.kind = 4;
        this.selectedType = selectedType;
        this.filterPage = filterPage;
    }

    /**
     * Parameter order differs from the other constructor: the page comes first and the kind comes
     * last.
     */
    public FilterOptionSelector(final FilterPage filterPage, final androidx.compose.runtime.MutableState selectedType, final int kind) {
        this.kind = kind;
        this.filterPage = filterPage;
        this.selectedType = selectedType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                // Kinds 2 and 3 are identical: each logs the include option with a null option
                // value and sets Include.
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-include", null);
                AdvancedSearchType type2 = AdvancedSearchType.Include;
                selectedType.setValue(type2);
                break;
            case 2:
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-include", null);
                AdvancedSearchType type3 = AdvancedSearchType.Include;
                selectedType.setValue(type3);
                break;
            case 1:
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-exclude", null);
                AdvancedSearchType type4 = AdvancedSearchType.Exclude;
                selectedType.setValue(type4);
                break;
            case 0:
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-exclude", null);
                AdvancedSearchType type = AdvancedSearchType.Exclude;
                selectedType.setValue(type);
                break;
            // Kinds 6 and 7 both log the "in-stock" value and set true, turning the stock filter
            // on.
            case 7:
                SearchScreenKt.trackFilterClick(filterPage, "in-stock", FilterClickType.FILTER, "stock-status-option", null);
                selectedType.setValue(Boolean.valueOf(true));
                break;
            case 6:
                SearchScreenKt.trackFilterClick(filterPage, "in-stock", FilterClickType.FILTER, "stock-status-option", null);
                selectedType.setValue(Boolean.valueOf(true));
                break;
            case 5:
                SearchScreenKt.trackFilterClick(filterPage, "all", FilterClickType.FILTER, "stock-status-option", null);
                selectedType.setValue(Boolean.valueOf(false));
                break;
            // Unlike every other branch, kind 4 writes the state before logging the click. The
            // logged event is the same as for kind 5.
            case 4:
                selectedType.setValue(Boolean.valueOf(false));
                SearchScreenKt.trackFilterClick(filterPage, "all", FilterClickType.FILTER, "stock-status-option", null);
                break;
            case 8:
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-include", null);
                AdvancedSearchType type5 = AdvancedSearchType.Include;
                selectedType.setValue(type5);
                break;
            // Any kind above 8, or below 0, behaves like kinds 0 and 1 and selects Exclude.
            default:
                SearchScreenKt.trackFilterClick(filterPage, null, FilterClickType.FILTER, "advanced-search-option-exclude", null);
                AdvancedSearchType type6 = AdvancedSearchType.Exclude;
                selectedType.setValue(type6);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
