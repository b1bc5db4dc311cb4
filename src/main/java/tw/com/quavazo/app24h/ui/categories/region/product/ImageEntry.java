package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import functions.ZeroArgAction;

import kotlin.text.s_2;

import tw.com.quavazo.app24h.ui.search.AdvancedSearchType;
import tw.com.quavazo.app24h.ui.search.PChomeSource;

/**
 * Both mode values evaluate the same expression. The result is a boxed Boolean.
 */
public final class ImageEntry implements ZeroArgAction {
    public final int $mode;
    public final e0_2 $onlyAvailable;
    public final SnapshotStateList $selectedItems;
    public final SnapshotStateList $selectedTags;
    public final e0_2 $searchType;
    public final e0_2 $includeText;
    public final e0_2 $excludeText;
    public final e0_2 $minPrice;
    public final e0_2 $maxPrice;
    public final e0_2 $sourceFilter;

    public ImageEntry(SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, e0_2 mutableState, e0_2 mutableState2, e0_2 mutableState3, e0_2 mutableState4, e0_2 mutableState5, e0_2 mutableState6, e0_2 mutableState7, int i) {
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
                // Include text counts only while Include is the search type, and exclude text only
                // while Exclude is selected. Text left over from the other type is ignored.
                return ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Include && !s_2.N((String) this.$includeText.getValue()))
                        || ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Exclude && !s_2.N((String) this.$excludeText.getValue()))
                        || (Boolean) this.$onlyAvailable.getValue()
                        || !s_2.N((String) this.$minPrice.getValue())
                        || !s_2.N((String) this.$maxPrice.getValue())
                        || (PChomeSource) this.$sourceFilter.getValue() != PChomeSource.All
                        || !this.$selectedItems.isEmpty() || !this.$selectedTags.isEmpty();
            default:
                return ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Include && !s_2.N((String) this.$includeText.getValue()))
                        || ((AdvancedSearchType) this.$searchType.getValue() == AdvancedSearchType.Exclude && !s_2.N((String) this.$excludeText.getValue()))
                        || (Boolean) this.$onlyAvailable.getValue()
                        || !s_2.N((String) this.$minPrice.getValue())
                        || !s_2.N((String) this.$maxPrice.getValue())
                        || (PChomeSource) this.$sourceFilter.getValue() != PChomeSource.All
                        || !this.$selectedItems.isEmpty() || !this.$selectedTags.isEmpty();
        }
    }
}
