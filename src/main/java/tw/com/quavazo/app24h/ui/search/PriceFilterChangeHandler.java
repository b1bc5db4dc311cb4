/*
 * Handles a change to a price filter field, given a Boolean. When the Boolean is true, it tracks a
 * price-option filter click and logs a filter_button_click event naming the low-price field in
 * mode 0 or the high-price field in any other mode. Then, in both modes, it may swap the two price
 * texts.
 */
package tw.com.quavazo.app24h.ui.search;

import android.os.Bundle;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;

public final class PriceFilterChangeHandler implements kotlin.jvm.functions.Function1 {
    /**
     * 0 selects the low-price item name and any other value the high-price one; the rest of the
     * behaviour is the same.
     */
    public final int mode;
    public final FilterPage page;
    public final String sign;
    public final androidx.compose.runtime.State userState;
    public final androidx.compose.runtime.State swapEnabled;
    public final androidx.compose.runtime.MutableState lowText;
    public final androidx.compose.runtime.MutableState highText;

    /**
     * swapEnabled, lowText and highText are read at each call, so their current values decide the
     * swap.
     */
    public PriceFilterChangeHandler(FilterPage page, String sign, androidx.compose.runtime.State userState, androidx.compose.runtime.State swapEnabled, androidx.compose.runtime.MutableState lowText, androidx.compose.runtime.MutableState highText, int mode) {
        this.mode = mode;
        this.page = page;
        this.sign = sign;
        this.userState = userState;
        this.swapEnabled = swapEnabled;
        this.lowText = lowText;
        this.highText = highText;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The argument must be a non-null Boolean; unboxing throws otherwise.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                FilterPage filterPage = this.page;
                if (zBooleanValue) {
                    tw.com.quavazo.app24h.ui.search.SearchScreenKt.trackFilterClick(filterPage, null, tw.com.quavazo.app24h.ui.search.FilterClickType.FILTER, "price-option", null);
                    AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle = new Bundle();
                    App24hUser user = (App24hUser) this.userState.getValue();
                    // user_id is null when userState holds no user.
                    bundle.putString("user_id", user != null ? user.xid : null);
                    bundle.putString("location_page", "searchresult_filter");
                    String str = this.sign;
                    bundle.putString("sign", str);
                    bundle.putString("item_name", "app_filter_lowprice");
                    // Tracking happens before the swap, so the event is logged before any text
                    // change made by the same call.
                    tracker.logEvent("filter_button_click", bundle);
                }
                // Swaps the two price texts when swapEnabled is true and isBlank matches neither
                // text. This runs whatever Boolean was passed in.
                if (((Boolean) this.swapEnabled.getValue()).booleanValue() && !kotlin.text.StringsKt.isBlank((String) this.lowText.getValue()) && !kotlin.text.StringsKt.isBlank((String) this.highText.getValue())) {
                    // The values are not compared, so any two non-blank texts trade places. For
                    // example, low "500" and high "100" become low "100" and high "500", while a
                    // blank low leaves both as they are.
                    String low = (String) this.lowText.getValue();
                    this.lowText.setValue((String) this.highText.getValue());
                    this.highText.setValue(low);
                }
                return kotlin.Unit.INSTANCE;
            default:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                FilterPage filterPage2 = this.page;
                if (zBooleanValue2) {
                    tw.com.quavazo.app24h.ui.search.SearchScreenKt.trackFilterClick(filterPage2, null, tw.com.quavazo.app24h.ui.search.FilterClickType.FILTER, "price-option", null);
                    AnalyticsTracker tracker2 = AnalyticsTracker.INSTANCE;
                    Bundle bundle2 = new Bundle();
                    App24hUser user2 = (App24hUser) this.userState.getValue();
                    bundle2.putString("user_id", user2 != null ? user2.xid : null);
                    bundle2.putString("location_page", "searchresult_filter");
                    String str2 = this.sign;
                    bundle2.putString("sign", str2);
                    // Only this item_name differs from mode 0.
                    bundle2.putString("item_name", "app_filter_highprice");
                    tracker2.logEvent("filter_button_click", bundle2);
                }
                // The same swap rule as in mode 0 applies, whatever Boolean was passed.
                if (((Boolean) this.swapEnabled.getValue()).booleanValue() && !kotlin.text.StringsKt.isBlank((String) this.lowText.getValue()) && !kotlin.text.StringsKt.isBlank((String) this.highText.getValue())) {
                    String low2 = (String) this.lowText.getValue();
                    this.lowText.setValue((String) this.highText.getValue());
                    this.highText.setValue(low2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
