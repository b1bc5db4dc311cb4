/*
 * Logs a filter click for the captured page and then runs the wrapped action. The variant decides
 * which tracking arguments are sent: a label of "root", "close", "category-option" or
 * "category-close", a FilterClickType of FILTER or ADVANCED_FILTER, and a second argument that is
 * empty, null or "category".
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.search.FilterClickType;
import tw.com.quavazo.app24h.ui.search.FilterPage;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class FilterCloseAction implements Function0 {
    public final int variant;
    public final Function0 action;
    public final FilterPage page;

    public FilterCloseAction(Function0 action, FilterPage page, int variant) {
        this.variant = variant;
        this.action = action;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 4 send identical arguments, as do variant 1 and the default branch, so
        // any variant outside 0–4 is logged as a root FILTER click.
        switch (this.variant) {
            case 0:
                SearchScreenKt.trackFilterClick(this.page, "", FilterClickType.ADVANCED_FILTER, "category-close", null);
                // Tracking is called first, so the click is logged before whatever the action
                // does.
                this.action.invoke();
                break;
            case 1:
                SearchScreenKt.trackFilterClick(this.page, null, FilterClickType.FILTER, "root", null);
                this.action.invoke();
                break;
            case 2:
                SearchScreenKt.trackFilterClick(this.page, null, FilterClickType.FILTER, "close", null);
                this.action.invoke();
                break;
            case 3:
                SearchScreenKt.trackFilterClick(this.page, "category", FilterClickType.ADVANCED_FILTER, "category-option", null);
                this.action.invoke();
                break;
            case 4:
                SearchScreenKt.trackFilterClick(this.page, "", FilterClickType.ADVANCED_FILTER, "category-close", null);
                this.action.invoke();
                break;
            default:
                SearchScreenKt.trackFilterClick(this.page, null, FilterClickType.FILTER, "root", null);
                this.action.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
