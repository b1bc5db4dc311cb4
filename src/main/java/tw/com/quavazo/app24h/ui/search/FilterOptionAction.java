/*
 * Handles a click on one filter sheet option, chosen by the int kind fixed at construction. Kind 0
 * selects Include, and any kind outside 0 to 4 selects Exclude. Kinds 1 and 2 set the option state
 * to false, and kinds 3 and 4 set it to true. Each branch also sends two tracking calls: one
 * through SearchScreenKt.trackFilterClick, and one filter_button_click event through
 * AnalyticsTracker carrying the user id, page, sign and an item name. The option state is shared
 * with the sheet, so the value written here is what FilterApplyAction later reads.
 */
package tw.com.quavazo.app24h.ui.search;

import android.os.Bundle;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;

public final class FilterOptionAction implements kotlin.jvm.functions.Function0 {
    public final FilterPage filterPage;
    /**
     * Holds an AdvancedSearchType for kind 0 and the default branch, and a Boolean for kinds 1 to
     * 4, so the state passed in must match the kind.
     */
    public final androidx.compose.runtime.MutableState optionState;
    /**
     * Picks the branch in invoke; for example, kind 3 writes true, logs item_name
     * app_filter_instockonly and passes the in-stock label to trackFilterClick.
     */
    public final int kind;
    /**
     * Read at click time and may hold null, in which case the event carries a null user_id.
     */
    public final androidx.compose.runtime.State userState;
    /**
     * Sent unchanged as the sign parameter of every analytics event.
     */
    public final String sign;

    /**
     * Both constructors take the same values in different orders and store them identically, so
     * they differ only in how a caller lists the arguments.
     */
    public FilterOptionAction(androidx.compose.runtime.MutableState optionState, String sign, androidx.compose.runtime.State userState, FilterPage filterPage, int kind) {
        this.kind = kind;
        this.optionState = optionState;
        this.sign = sign;
        this.userState = userState;
        this.filterPage = filterPage;
    }

    public FilterOptionAction(FilterPage filterPage, androidx.compose.runtime.MutableState optionState, String sign, androidx.compose.runtime.State userState, int kind) {
        this.kind = kind;
        this.filterPage = filterPage;
        this.optionState = optionState;
        this.sign = sign;
        this.userState = userState;
    }

    // 依 kind 切換進階搜尋或庫存篩選，並送出對應的點擊事件
    @Override
    public final Object invoke() {
        App24hUser user;
        // Kinds 1 and 2 have identical bodies, as do kinds 3 and 4, so either number of a pair
        // gives the same result.
        switch (this.kind) {
            case 0:
                // In the Include and Exclude branches, trackFilterClick runs before the state
                // write. In the stock branches, it runs last, after the analytics event.
                SearchScreenKt.trackFilterClick(this.filterPage, null, FilterClickType.FILTER, "advanced-search-option-include", null);
                this.optionState.setValue(AdvancedSearchType.Include);
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                App24hUser user2 = (App24hUser) this.userState.getValue();
                // The null check means a signed-out user gives a null user_id rather than a
                // NullPointerException.
                bundle.putString("user_id", user2 != null ? user2.xid : null);
                bundle.putString("location_page", "searchresult_filter");
                bundle.putString("sign", this.sign);
                bundle.putString("item_name", "app_filter_contain");
                analyticsTracker.logEvent2("filter_button_click", bundle);
                break;
            case 1:
                // Stock branches write through setBooleanState rather than setValue; false here
                // pairs with the all label and item_name app_filter_allsku.
                SearchScreenKt.setBooleanState(this.optionState, false);
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                Bundle bundle2 = new Bundle();
                App24hUser user3 = (App24hUser) this.userState.getValue();
                bundle2.putString("user_id", user3 != null ? user3.xid : null);
                bundle2.putString("location_page", "searchresult_filter");
                bundle2.putString("sign", this.sign);
                bundle2.putString("item_name", "app_filter_allsku");
                analyticsTracker2.logEvent2("filter_button_click", bundle2);
                // The second argument carries the stock label, all here and in-stock for kinds 3
                // and 4, while the Include and Exclude branches pass null.
                SearchScreenKt.trackFilterClick(this.filterPage, "all", FilterClickType.FILTER, "stock-status-option", null);
                break;
            case 2:
                SearchScreenKt.setBooleanState(this.optionState, false);
                AnalyticsTracker analyticsTracker3 = AnalyticsTracker.INSTANCE;
                Bundle bundle3 = new Bundle();
                App24hUser user4 = (App24hUser) this.userState.getValue();
                bundle3.putString("user_id", user4 != null ? user4.xid : null);
                bundle3.putString("location_page", "searchresult_filter");
                bundle3.putString("sign", this.sign);
                bundle3.putString("item_name", "app_filter_allsku");
                analyticsTracker3.logEvent2("filter_button_click", bundle3);
                SearchScreenKt.trackFilterClick(this.filterPage, "all", FilterClickType.FILTER, "stock-status-option", null);
                break;
            case 3:
                // true pairs with the in-stock label and item_name app_filter_instockonly.
                SearchScreenKt.setBooleanState(this.optionState, true);
                AnalyticsTracker analyticsTracker4 = AnalyticsTracker.INSTANCE;
                Bundle bundle4 = new Bundle();
                App24hUser user5 = (App24hUser) this.userState.getValue();
                bundle4.putString("user_id", user5 != null ? user5.xid : null);
                bundle4.putString("location_page", "searchresult_filter");
                bundle4.putString("sign", this.sign);
                bundle4.putString("item_name", "app_filter_instockonly");
                analyticsTracker4.logEvent2("filter_button_click", bundle4);
                SearchScreenKt.trackFilterClick(this.filterPage, "in-stock", FilterClickType.FILTER, "stock-status-option", null);
                break;
            case 4:
                SearchScreenKt.setBooleanState(this.optionState, true);
                AnalyticsTracker analyticsTracker5 = AnalyticsTracker.INSTANCE;
                Bundle bundle5 = new Bundle();
                App24hUser user6 = (App24hUser) this.userState.getValue();
                bundle5.putString("user_id", user6 != null ? user6.xid : null);
                bundle5.putString("location_page", "searchresult_filter");
                bundle5.putString("sign", this.sign);
                bundle5.putString("item_name", "app_filter_instockonly");
                analyticsTracker5.logEvent2("filter_button_click", bundle5);
                SearchScreenKt.trackFilterClick(this.filterPage, "in-stock", FilterClickType.FILTER, "stock-status-option", null);
                break;
            // Any kind not matched above, including negative values, lands here and selects
            // Exclude with item_name app_filter_exclude.
            default:
                SearchScreenKt.trackFilterClick(this.filterPage, null, FilterClickType.FILTER, "advanced-search-option-exclude", null);
                this.optionState.setValue(AdvancedSearchType.Exclude);
                AnalyticsTracker analyticsTracker6 = AnalyticsTracker.INSTANCE;
                Bundle bundle6 = new Bundle();
                user = (App24hUser) this.userState.getValue();
                bundle6.putString("user_id", user != null ? user.xid : null);
                bundle6.putString("location_page", "searchresult_filter");
                bundle6.putString("sign", this.sign);
                bundle6.putString("item_name", "app_filter_exclude");
                analyticsTracker6.logEvent2("filter_button_click", bundle6);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
