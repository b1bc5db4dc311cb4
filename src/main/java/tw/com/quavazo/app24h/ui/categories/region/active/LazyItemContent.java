/*
 * Renders one row of a lazy product list. Compose calls invoke() with the item scope, the row
 * index, the Composer and its changed flags. The method works out which arguments changed and
 * skips the row when nothing did. Otherwise it looks up the product at that index and passes it to
 * RegionActiveItems.ProductListItem with the shared width, labels and both callbacks, plus a key
 * string and a tag string derived for that row.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.Arrays;
import java.util.List;
import tw.com.quavazo.shared24h.network.api.ApiHelpers;

public final class LazyItemContent implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final ActivityEventEnum eventType;
    public final String tag;
    public final float width;
    public final List labels;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onFocus;

    public LazyItemContent(List items, ActivityEventEnum activityEventEnum, String str, float f, List list, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function1 valueCallback22) {
        this.items = items;
        this.eventType = activityEventEnum;
        this.tag = str;
        this.width = f;
        this.labels = list;
        this.onSelect = valueCallback2;
        this.onFocus = valueCallback22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits 1 to 2 (mask 6) describe the scope argument. When the caller left them unset, the
        // composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((intValue2 & 6) == 0) {
            i = (((androidx.compose.runtime.Composer) composerBase).changed(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // Bits 4 to 5 (mask 48) do the same for the index, using 32 for changed and 16 for same.
        if ((intValue2 & 48) == 0) {
            i |= ((androidx.compose.runtime.Composer) composerBase).changed(intValue) ? 32 : 16;
        }
        // The row can skip only when i & 147 equals 146, meaning bits 2, 16 and 128 are set and
        // the force bit 1 is clear. For example, a new index sets 32 instead of 16, so the test
        // fails and the row recomposes.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
        // Composes the item only when the composer cannot skip it.
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            // The index comes from the lazy list, so items must hold at least index + 1 entries.
            ProductListItemVo productListItemVo = (ProductListItemVo) this.items.get(intValue);
            // This group must be closed by the endReplaceGroup below before invoke() returns, so
            // that the composer's groups stay balanced.
            composer.startReplaceGroup(-255238688);
            ActivityEventEnum activityEventEnum = this.eventType;
            // With no event type the key is just the product id. Otherwise it is built by
            // ApiHelpers.concatStrings from the enum name, "_" and the id.
            String concatStrings = activityEventEnum != null ? ApiHelpers.concatStrings(activityEventEnum.name(), "_", productListItemVo.id) : productListItemVo.id;
            String str = this.tag;
            // A blank tag, including one made only of whitespace, yields an empty string; tag
            // "promo" at index 3 yields "promo_item_3".
            String str2 = !kotlin.text.StringsKt.isBlank(str) ? String.format("%s_item_%d", Arrays.copyOf(new Object[]{str, Integer.valueOf(intValue)}, 2)) : "";
            kotlin.jvm.functions.Function1 valueCallback2 = this.onFocus;
            String str3 = str2;
            RegionActiveItems.ProductListItem(productListItemVo, this.width, this.labels, concatStrings, str3, this.onSelect, valueCallback2, composer, 0);
            composer.endReplaceGroup();
        } else {
            // Skipping leaves the previously composed row in place.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
