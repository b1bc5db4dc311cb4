/*
 * Logs a filter_button_click analytics event when a filter term checkbox becomes checked, using
 * the captured sign and the current user's id; unchecking logs nothing. Both kind branches build
 * the same event with item_name app_filter_term, so kind does not change the behaviour.
 */
package tw.com.quavazo.app24h.ui.search;

import android.os.Bundle;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;

public final class FilterTrackingLambda implements kotlin.jvm.functions.Function1 {
    public final String sign;
    /**
     * Any value other than 0 falls to the default branch, which does the same work as case 0.
     */
    public final int kind;
    /**
     * Read on each call, so the event carries the user signed in at click time; a null user gives
     * a null user_id.
     */
    public final androidx.compose.runtime.State userState;

    public FilterTrackingLambda(String sign, androidx.compose.runtime.State userState, int kind) {
        this.kind = kind;
        this.sign = sign;
        this.userState = userState;
    }

    // 篩選條件勾選時送出點擊事件
    @Override
    public final Object invoke(Object checked) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Boolean, since it is cast and unboxed before any
                // event is built.
                if (((Boolean) checked).booleanValue()) {
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    Bundle bundle2 = new Bundle();
                    App24hUser online = (App24hUser) this.userState.getValue();
                    bundle2.putString("user_id", online != null ? online.xid : null);
                    bundle2.putString("location_page", "searchresult_filter");
                    bundle2.putString("sign", this.sign);
                    bundle2.putString("item_name", "app_filter_term");
                    analyticsTracker.logEvent2("filter_button_click", bundle2);
                }
                // Returns Unit whether or not an event was logged.
                return kotlin.Unit.INSTANCE;
            default:
                if (((Boolean) checked).booleanValue()) {
                    AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                    Bundle bundle3 = new Bundle();
                    App24hUser user = (App24hUser) this.userState.getValue();
                    bundle3.putString("user_id", user != null ? user.xid : null);
                    bundle3.putString("location_page", "searchresult_filter");
                    bundle3.putString("sign", this.sign);
                    bundle3.putString("item_name", "app_filter_term");
                    analyticsTracker2.logEvent2("filter_button_click", bundle3);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
