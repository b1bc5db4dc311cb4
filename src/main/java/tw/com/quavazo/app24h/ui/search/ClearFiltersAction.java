/*
 * Resets every search filter to its default and then reports the reset. The type becomes Exclude,
 * the source becomes All, and the expanded flag becomes false. minPrice, maxPrice, lowText and
 * highText become empty strings, and both selection lists are cleared. After that, one filter
 * click is tracked and a click_searchresult_filter event is logged with the user, the sign, the
 * category level and the brands that were removed.
 */
package tw.com.quavazo.app24h.ui.search;

import android.os.Bundle;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import tw.com.quavazo.app24h.service.App24hUser;
import tw.com.quavazo.app24h.service.event.AnalyticsTracker;
import tw.com.quavazo.app24h.ui.product.notFound.Product404SwitchLambda;

public final class ClearFiltersAction implements kotlin.jvm.functions.Function0 {
    public final SnapshotStateList selectedTags;
    public final SnapshotStateList selectedBrands;
    public final androidx.compose.runtime.MutableState type;
    public final androidx.compose.runtime.MutableState minPrice;
    public final androidx.compose.runtime.MutableState maxPrice;
    public final androidx.compose.runtime.MutableState expanded;
    public final androidx.compose.runtime.MutableState lowText;
    public final androidx.compose.runtime.MutableState highText;
    public final androidx.compose.runtime.MutableState source;
    public final FilterPage page;
    public final String sign;
    public final CategoryAllVo level;
    public final androidx.compose.runtime.State userState;

    public ClearFiltersAction(SnapshotStateList selectedTags, SnapshotStateList selectedBrands, androidx.compose.runtime.MutableState type, androidx.compose.runtime.MutableState minPrice, androidx.compose.runtime.MutableState maxPrice, androidx.compose.runtime.MutableState expanded, androidx.compose.runtime.MutableState lowText, androidx.compose.runtime.MutableState highText, androidx.compose.runtime.MutableState source, FilterPage filterPage, String sign, CategoryAllVo categoryAllVo, androidx.compose.runtime.State userState) {
        this.selectedTags = selectedTags;
        this.selectedBrands = selectedBrands;
        this.type = type;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.expanded = expanded;
        this.lowText = lowText;
        this.highText = highText;
        this.source = source;
        this.page = filterPage;
        this.sign = sign;
        this.level = categoryAllVo;
        this.userState = userState;
    }

    @Override
    public final Object invoke() {
        this.type.setValue(AdvancedSearchType.Exclude);
        this.minPrice.setValue("");
        this.maxPrice.setValue("");
        SearchScreenKt.setBooleanState(this.expanded, false);
        this.lowText.setValue("");
        this.highText.setValue("");
        this.source.setValue(PChomeSource.All);
        this.selectedTags.clear();
        SnapshotStateList brands = this.selectedBrands;
        // The brands are copied before clear() because the event below reports what was removed;
        // building name and quantity after clearing would always give an empty name and "0".
        java.util.List clearedBrands = new java.util.ArrayList(brands);
        brands.clear();
        tw.com.quavazo.app24h.ui.search.SearchScreenKt.trackFilterClick(this.page, null, tw.com.quavazo.app24h.ui.search.FilterClickType.FILTER, "filters-clear", null);
        AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
        Bundle bundle = new Bundle();
        App24hUser user = (App24hUser) this.userState.getValue();
        // user_id is null when the user state holds no user.
        bundle.putString("user_id", user != null ? user.xid : null);
        bundle.putString("location_page", "searchresult_filter");
        bundle.putString("sign", this.sign);
        // For a level of 2 this yields "level_2".
        bundle.putString("location_node", "level_" + this.level.level);
        // Every removed brand goes through the Product404SwitchLambda(19) transform, and the
        // results are joined with ", ". The limit of -1 means nothing is truncated, so the "..."
        // marker is never added. With nothing selected, name is "" and quantity is "0".
        bundle.putString("name", kotlin.collections.CollectionsKt.joinToString(clearedBrands, ", ", "", "", -1, "...", new Product404SwitchLambda(19)));
        bundle.putString("quantity", String.valueOf(clearedBrands.size()));
        bundle.putString("item_name", "app_filter_clear");
        tracker.logEvent("click_searchresult_filter", bundle);
        return kotlin.Unit.INSTANCE;
    }
}
