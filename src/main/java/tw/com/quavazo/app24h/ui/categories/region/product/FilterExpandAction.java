/*
 * Zero-argument Kotlin callback that records an "expand" filter click for the captured FilterPage
 * by calling SearchScreenKt.trackFilterClick with FilterClickType.FILTER and the "collapse-toggle"
 * tag, then returns Kotlin's Unit.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.search.FilterClickType;
import tw.com.quavazo.app24h.ui.search.FilterPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class FilterExpandAction implements kotlin.jvm.functions.Function0 {
    /**
     * Picks a switch branch, but ids 0, 1 and any other value all reach the same tracking call
     * with the same arguments.
     */
    public final int $$id;
    public final FilterPage $filterPage;

    public FilterExpandAction(FilterPage filterPage, int id) {
        this.$$id = id;
        this.$filterPage = filterPage;
    }

    @Override
    public final Object invoke() {
        switch (this.$$id) {
            case 0:
                SearchScreenKt.trackFilterClick(this.$filterPage, "expand", FilterClickType.FILTER, "collapse-toggle", null);
                break;
            case 1:
                SearchScreenKt.trackFilterClick(this.$filterPage, "expand", FilterClickType.FILTER, "collapse-toggle", null);
                break;
            default:
                SearchScreenKt.trackFilterClick(this.$filterPage, "expand", FilterClickType.FILTER, "collapse-toggle", null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
