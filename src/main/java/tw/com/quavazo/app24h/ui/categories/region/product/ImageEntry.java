/*
 * Computes whether any advanced-search filter is active by reading Compose state: the include or
 * exclude text for the chosen search type, the only-available flag, both price bounds, the source
 * filter and two snapshot lists of selections. The result is a boxed Boolean, and both $mode
 * values evaluate the same expression.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function0;


import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;
import tw.com.quavazo.app24h.ui.search.PChomeSource;

public final class ImageEntry implements Function0 {
    public final int $mode;
    public final androidx.compose.runtime.MutableState $onlyAvailable;
    public final SnapshotStateList $selectedItems;
    public final SnapshotStateList $selectedTags;
    public final androidx.compose.runtime.MutableState $searchType;
    public final androidx.compose.runtime.MutableState $includeText;
    public final androidx.compose.runtime.MutableState $excludeText;
    public final androidx.compose.runtime.MutableState $minPrice;
    public final androidx.compose.runtime.MutableState $maxPrice;
    /**
     * Any value other than PChomeSource.All counts as an active filter.
     */
    public final androidx.compose.runtime.MutableState $sourceFilter;

    /**
     * Arguments map in this order: selected items, selected tags, search type, include text,
     * exclude text, only-available, min price, max price, source filter, then mode; the fourth
     * MutableState is the only-available flag, not a price.
     */
    public ImageEntry(SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, androidx.compose.runtime.MutableState mutableState5, androidx.compose.runtime.MutableState mutableState6, androidx.compose.runtime.MutableState mutableState7, int i) {
        this.$mode = i;
        this.$selectedItems = snapshotStateList;
        this.$selectedTags = snapshotStateList2;
        this.$searchType = mutableState;
        this.$includeText = mutableState2;
        this.$excludeText = mutableState3;
        this.$onlyAvailable = mutableState4;
        this.$minPrice = mutableState5;
        this.$maxPrice = mutableState6;
        this.$sourceFilter = mutableState7;
    }

    // Whether any advanced search filter is set
    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                // Include text only counts while the search type is Include, and exclude text only
                // while it is Exclude, so text left in the other field is ignored. Blank means
                // empty or whitespace, so a min price of "  " is inactive. Checks short-circuit
                // left to right, and the only-available value is unboxed, so a null there would
                // throw.
                return ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Include && !kotlin.text.StringsKt.isBlank((String) this.$includeText.getValue()))
                        || ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Exclude && !kotlin.text.StringsKt.isBlank((String) this.$excludeText.getValue()))
                        || (Boolean) this.$onlyAvailable.getValue()
                        || !kotlin.text.StringsKt.isBlank((String) this.$minPrice.getValue())
                        || !kotlin.text.StringsKt.isBlank((String) this.$maxPrice.getValue())
                        || (PChomeSource) this.$sourceFilter.getValue() != PChomeSource.All
                        || !this.$selectedItems.isEmpty() || !this.$selectedTags.isEmpty();
            default:
                return ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Include && !kotlin.text.StringsKt.isBlank((String) this.$includeText.getValue()))
                        || ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Exclude && !kotlin.text.StringsKt.isBlank((String) this.$excludeText.getValue()))
                        || (Boolean) this.$onlyAvailable.getValue()
                        || !kotlin.text.StringsKt.isBlank((String) this.$minPrice.getValue())
                        || !kotlin.text.StringsKt.isBlank((String) this.$maxPrice.getValue())
                        || (PChomeSource) this.$sourceFilter.getValue() != PChomeSource.All
                        || !this.$selectedItems.isEmpty() || !this.$selectedTags.isEmpty();
        }
    }
}
