/*
 * Zero-argument callback that reads a Compose State and then may run onDone; the integer given at
 * construction chooses the branch. Variant 0 runs onDone only while the state is true. Variant 1
 * runs only when a ProductSortState is present, clearing the app-wide selected item before onDone.
 * Variant 2 and the default log a customer_center_button_click analytics event carrying the user's
 * xid, then run onDone.
 */
package tw.com.quavazo.app24h.ui.cart;

import android.os.Bundle;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.AppState;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;
import tw.com.quavazo.app24h.ui.categories.region.product.ProductSortState;

import kotlin.Unit;

public final class CartActionHandler implements Function0 {
    public final int variant;
    public final Function0 onDone;
    /**
     * Its value type depends on the variant: Boolean for 0, ProductSortState for 1, App24hUser for
     * the rest.
     */
    public final State stateHolder;

    public CartActionHandler(Function0 onDone, State stateHolder, int i) {
        this.variant = i;
        this.onDone = onDone;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // A null Boolean fails when unboxed, so variant 0 needs the state to hold a value.
                if ((Boolean)stateHolder.getValue()) {
                    Function0 zeroArgAction = onDone;
                    zeroArgAction.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if ((ProductSortState)stateHolder.getValue() != null) {
                    // The selection is cleared before onDone runs; when the sort state is null,
                    // neither step happens.
                    AppState.INSTANCE.getSelectedItemState().setValue(null);
                    Function0 zeroArgAction2 = onDone;
                    zeroArgAction2.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                Bundle bundle = new Bundle();
                App24hUser user = (App24hUser)stateHolder.getValue();
                // A null user still logs the event, with user_id set to null.
                bundle.putString("user_id", user != null ? user.xid : null);
                bundle.putString("item_name", "cs_pushbanner_open");
                tracker.logEvent("customer_center_button_click", bundle);
                Function0 zeroArgAction1 = onDone;
                zeroArgAction1.invoke();
                break;
            default:
                AnalyticsTracker tracker1 = AnalyticsTracker.INSTANCE;
                Bundle bundle1 = new Bundle();
                App24hUser user1 = (App24hUser)stateHolder.getValue();
                bundle1.putString("user_id", user1 != null ? user1.xid : null);
                bundle1.putString("item_name", "cs_pushbanner_open");
                tracker1.logEvent("customer_center_button_click", bundle1);
                Function0 zeroArgAction2 = onDone;
                zeroArgAction2.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
