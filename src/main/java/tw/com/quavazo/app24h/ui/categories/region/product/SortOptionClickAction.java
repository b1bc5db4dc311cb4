/*
 * Handles a tap on one sort option chosen by $mode: 0 is HOT, 1 is NEW, 2 is price and any other
 * value is RNK. When the tap changes the sort, it first reports a SORT filter click with the
 * option's code to CategoryAttributeFilter.trackFilterClick$default for the current FilterPage. It
 * then passes the new ProductSortState to the callback.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.search.FilterClickType;
import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class SortOptionClickAction implements Function0 {
    public final int $mode;
    public final ProductSortState $currentSort;
    public final Function1 $onSelected;
    public final FilterPage $filterPage;

    public SortOptionClickAction(ProductSortState productSortState, Function1 valueCallback2, FilterPage filterPage, int i) {
        this.$mode = i;
        this.$currentSort = productSortState;
        this.$onSelected = valueCallback2;
        this.$filterPage = filterPage;
    }

    @Override
    public final Object invoke() {
        switch (this.$mode) {
            case 0:
                ProductSortState productSortState = ProductSortState.HOT;
                // Tapping the sort already in effect does nothing: no tracking and no callback.
                if (this.$currentSort != productSortState) {
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "hot/dc", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState);
                }
                return Unit.INSTANCE;
            case 1:
                ProductSortState productSortState2 = ProductSortState.NEW;
                if (this.$currentSort != productSortState2) {
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "new/dc", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState2);
                }
                return Unit.INSTANCE;
            case 2:
                // Price sort toggles between ascending and descending
                ProductSortState productSortState3 = ProductSortState.PRC_AC;
                // From any non-price sort the first tap picks ascending; for example RNK becomes
                // PRC_AC with code prc/ac.
                if (this.$currentSort != productSortState3 && this.$currentSort != ProductSortState.PRC_DC) {
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "prc/ac", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState3);
                } else if (this.$currentSort == productSortState3) {
                    ProductSortState productSortState4 = ProductSortState.PRC_DC;
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "prc/dc", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState4);
                } else {
                    // Reached only when the current sort is PRC_DC, so a tap there returns to
                    // ascending; unlike the other options, a price tap always fires the callback.
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "prc/ac", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState3);
                }
                return Unit.INSTANCE;
            default:
                ProductSortState productSortState5 = ProductSortState.RNK;
                // Every value of $mode above 2 lands here and selects RNK.
                if (this.$currentSort != productSortState5) {
                    CategoryAttributeFilter.trackFilterClick$default(this.$filterPage, "rnk/dc", FilterClickType.SORT, "sort-option", 32);
                    this.$onSelected.invoke(productSortState5);
                }
                return Unit.INSTANCE;
        }
    }
}
