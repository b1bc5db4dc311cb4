/*
 * A one-argument callback whose behavior depends on which constructor built it. Mode 0 takes a
 * Boolean. On true it passes the current Uri and a FlagResetAction to P7_2.f, then gives a
 * non-empty result to onEvent, and otherwise it calls onDismiss. Mode 1 takes a Float. When that
 * value is nonzero, at most threshold, and the key is not excluded, it logs a view_item_list event
 * with one bundle per product and then passes the key to onEvent.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;


import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.customer.coupon.FlagResetAction;

public final class ItemListTrackingLambda implements kotlin.jvm.functions.Function1 {
    /**
     * Only the constructors set this field: 0 from the Context form and 1 from the key form.
     */
    public final int mode;
    public final int threshold;
    public final List excludedIds;
    /**
     * payload, list, listName and user are shared slots. In mode 0 they hold the Context,
     * onDismiss, the Uri state and the flag state. In mode 1 they hold the key, the product list,
     * the list name and the user.
     */
    public final Object payload;
    public final Object list;
    public final kotlin.jvm.functions.Function1 onEvent;
    public final Object listName;
    public final Object user;

    public ItemListTrackingLambda(Context context, int threshold, List excludedIds, kotlin.jvm.functions.Function1 onEvent, kotlin.jvm.functions.Function0 onDismiss, androidx.compose.runtime.MutableState uriState, androidx.compose.runtime.MutableState flagState) {
        this.mode = 0;
        this.payload = context;
        this.threshold = threshold;
        this.excludedIds = excludedIds;
        this.onEvent = onEvent;
        this.list = onDismiss;
        this.listName = uriState;
        this.user = flagState;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.payload;
                kotlin.jvm.functions.Function0 onDismiss = (kotlin.jvm.functions.Function0) this.list;
                androidx.compose.runtime.State uriState = (androidx.compose.runtime.MutableState) this.listName;
                androidx.compose.runtime.MutableState user = (androidx.compose.runtime.MutableState) this.user;
                // A null value fails when unboxed. False skips all work and dismisses.
                if (((Boolean) value).booleanValue()) {
                    // Wraps the single current Uri in a list, and the state must hold a Uri or the
                    // cast fails.
                    List uriList = kotlin.collections.CollectionsKt.listOf((Uri) uriState.getValue());
                    FlagResetAction action = new FlagResetAction(user, 24);
                    List result = P7_2.f(context, this.threshold, this.excludedIds, uriList, action);
                    // An empty result means onDismiss runs instead of onEvent.
                    if (!((Collection) result).isEmpty()) {
                        this.onEvent.invoke(result);
                    } else {
                        onDismiss.invoke();
                    }
                } else {
                    onDismiss.invoke();
                }
                break;
            default:
                String key = (String) this.payload;
                float floatValue = ((Float) value).floatValue();
                // All three conditions must hold. With threshold 5 and a key not in excludedIds, a
                // value of 3.0 logs the event, while 0.0, 5.5 or an excluded key does nothing.
                if (floatValue <= this.threshold && !this.excludedIds.contains(key) && floatValue != 0.0f) {
                    ArrayList items = new ArrayList();
                    // index counts from 0, and position, one higher, goes into each bundle, so the
                    // first product is reported as index 1.
                    int index = 0;
                    for (Object item : (List) this.list) {
                        int position = index + 1;
                        // Only triggers if the counter wraps past Integer.MAX_VALUE.
                        // throwIndexOverflow throws, so throw null is never reached.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        ProductSearchVo productSearchVo = (ProductSearchVo) item;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", position);
                        bundle.putString("item_id", productSearchVo.getId());
                        bundle.putString("item_name", productSearchVo.prodName);
                        bundle.putString("price", productSearchVo.salePrice);
                        StringBuilder sb = new StringBuilder();
                        // item_category joins the list name, region and store with underscores, so
                        // list name L, region R and store S give L_R_S.
                        sb.append((String) this.listName);
                        sb.append("_");
                        sb.append(productSearchVo.regionId);
                        sb.append("_");
                        sb.append(productSearchVo.storeId);
                        bundle.putString("item_category", sb.toString());
                        bundle.putInt("quantity", 1);
                        bundle.putString("item_list_id", (String) this.listName);
                        bundle.putString("item_list_name", (String) this.listName);
                        bundle.putString("location_id", "sign_" + ((String) this.listName) + "_realbestseller_productlist");
                        items.add(bundle);
                        index = position;
                    }
                    App24hUser app24hUser = (App24hUser) this.user;
                    // A null user still logs the event, with a null user_id.
                    String userId = app24hUser != null ? app24hUser.xid : null;
                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("user_id", userId);
                    eventBundle.putString("location_page", "sign");
                    eventBundle.putParcelableArrayList("items", items);
                    AnalyticsTracker.INSTANCE.logEvent2("view_item_list", eventBundle);
                    this.onEvent.invoke(key);
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Builds the mode 1 form. The product list is stored as given and is read when the callback is
     * invoked.
     */
    public ItemListTrackingLambda(int threshold, List excludedIds, String key, List items, kotlin.jvm.functions.Function1 onEvent, String listName, App24hUser user) {
        this.mode = 1;
        this.threshold = threshold;
        this.excludedIds = excludedIds;
        this.payload = key;
        this.list = items;
        this.onEvent = onEvent;
        this.listName = listName;
        this.user = user;
    }
}
