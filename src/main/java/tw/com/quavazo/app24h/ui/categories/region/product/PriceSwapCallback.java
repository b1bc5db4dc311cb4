/*
 * Takes a Boolean argument, logs a price-option click when it is true, and swaps the minimum and
 * maximum price strings when swapping is enabled. Both strings live in Compose MutableState
 * holders shared with the caller, so a swap is visible wherever those states are read. The variant
 * picks a branch, but both branches run the same logic.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.ui.search.FilterPage;

public final class PriceSwapCallback implements Function1 {
    public final int variant;
    public final FilterPage page;
    public final State swapEnabled;
    public final MutableState minPrice;
    public final MutableState maxPrice;

    public PriceSwapCallback(FilterPage page, State swapEnabled, MutableState minPrice, MutableState maxPrice,
            int variant) {
        this.variant = variant;
        this.page = page;
        this.swapEnabled = swapEnabled;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument is cast and unboxed directly, so null throws NullPointerException and a
        // non-Boolean throws ClassCastException instead of being treated as false.
        boolean focused = (Boolean) obj;
        switch (variant) {
            case 0:
                if (focused) {
                    CategoryAttributeFilter.trackFilterClick(page, null, "price-option", 10);
                }
                // The swap needs swapEnabled true and both bounds non-blank, e.g. min "500" and
                // max "100" become min "100" and max "500", while min "" with max "100" is left
                // unchanged.
                if ((Boolean) swapEnabled.getValue()) {
                    MutableState minPrice = this.minPrice;
                    if (!kotlin.text.StringsKt.isBlank((String) minPrice.getValue())) {
                        MutableState maxPrice = this.maxPrice;
                        if (!kotlin.text.StringsKt.isBlank((String) maxPrice.getValue())) {
                            // Swap the two bounds
                            String previousMin = (String) minPrice.getValue();
                            minPrice.setValue((String) maxPrice.getValue());
                            maxPrice.setValue(previousMin);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                if (focused) {
                    CategoryAttributeFilter.trackFilterClick(page, null, "price-option", 10);
                }
                if ((Boolean) swapEnabled.getValue()) {
                    MutableState minPrice = this.minPrice;
                    if (!kotlin.text.StringsKt.isBlank((String) minPrice.getValue())) {
                        MutableState maxPrice = this.maxPrice;
                        if (!kotlin.text.StringsKt.isBlank((String) maxPrice.getValue())) {
                            String previousMin = (String) minPrice.getValue();
                            minPrice.setValue((String) maxPrice.getValue());
                            maxPrice.setValue(previousMin);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
