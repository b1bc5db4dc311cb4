/*
 * A click handler for one sort option. It first calls trackFilterClick with a SORT click type, the
 * stored page, a route string, the target "sort-option" and null, then passes a SearchOrderState
 * to onSelect. Kind 0 gives Mix with "rnk/dc", kind 1 gives Hot with "hot/dc", and any other kind
 * gives NewArrival with "new/dc".
 */
package tw.com.quavazo.app24h.ui.search;

public final class SortOptionClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final FilterPage page;

    /**
     * The Function1 argument becomes onSelect; kind is taken last.
     */
    public SortOptionClickAction(kotlin.jvm.functions.Function1 value, FilterPage page, int kind) {
        this.kind = kind;
        this.onSelect = value;
        this.page = page;
    }

    @Override
    public Object invoke() {
        FilterPage pageValue;
        String routeValue;
        FilterClickType action;
        String targetValue;
        SearchOrderState sortValue;
        switch (this.kind) {
            case 0:
                action = FilterClickType.SORT;
                pageValue = this.page;
                routeValue = "rnk/dc";
                targetValue = "sort-option";
                // Tracking runs before onSelect, so it has already happened even if onSelect
                // throws.
                SearchScreenKt.trackFilterClick(pageValue, routeValue, action, targetValue, null);
                sortValue = SearchOrderState.Mix;
                this.onSelect.invoke(sortValue);
                break;

            case 1:
                action = FilterClickType.SORT;
                pageValue = this.page;
                routeValue = "hot/dc";
                targetValue = "sort-option";
                SearchScreenKt.trackFilterClick(pageValue, routeValue, action, targetValue, null);
                sortValue = SearchOrderState.Hot;
                this.onSelect.invoke(sortValue);
                break;

            // Any kind other than 0 or 1, such as 2 or -1, ends up here as NewArrival.
            default:
                action = FilterClickType.SORT;
                pageValue = this.page;
                routeValue = "new/dc";
                targetValue = "sort-option";
                SearchScreenKt.trackFilterClick(pageValue, routeValue, action, targetValue, null);
                sortValue = SearchOrderState.NewArrival;
                this.onSelect.invoke(sortValue);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }
}
