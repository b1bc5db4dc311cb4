package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.Arrays;
import java.util.List;
import tw.com.quavazo.shared24h.network.api.ApiHelpers;

/**
 * Content for one lazy-list row: looks up the product at the row index and renders ProductListItem
 * with a key and test tag built from it.
 */
public final class LazyItemContent implements h7.r_2 {
    public final List items;
    public final ActivityEventEnum eventType;
    public final String tag;
    public final float width;
    public final List labels;
    public final h7.l_2 onSelect;
    public final h7.l_2 onFocus;

    public LazyItemContent(List items, ActivityEventEnum activityEventEnum, String str, float f, List list, h7.l_2 valueCallback2, h7.l_2 valueCallback22) {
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
        androidx.compose.foundation.lazy.c_2 lazyItemScope = (androidx.compose.foundation.lazy.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When bits 1 and 2 of the incoming flags are both clear, the scope is checked and 4 or 2
        // is merged in. Otherwise the caller's bits are kept.
        if ((intValue2 & 6) == 0) {
            i = (((androidx.compose.runtime.s_2) composerBase).g(lazyItemScope) ? 4 : 2) | intValue2;
        } else {
            i = intValue2;
        }
        // Same for the index in bits 4 and 5: 32 or 16 is added only if the caller left both
        // clear.
        if ((intValue2 & 48) == 0) {
            i |= ((androidx.compose.runtime.s_2) composerBase).e(intValue) ? 32 : 16;
        }
        // With i = 2 | 16 | 128 = 146, i & 147 equals 146 and the second argument to S is false.
        // Any other mix of bits 0, 1, 4 and 7 makes it true.
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerBase;
        // Composes the item only when the composer cannot skip it.
        if (composer.S(i & 1, (i & 147) != 146)) {
            // The row index must lie within items or get throws IndexOutOfBoundsException.
            ProductListItemVo productListItemVo = (ProductListItemVo) this.items.get(intValue);
            composer.b0(-255238688);
            ActivityEventEnum activityEventEnum = this.eventType;
            // A null event type leaves the key as the bare product id. Otherwise the key is built
            // from the event name, "_" and the id.
            String concatStrings = activityEventEnum != null ? ApiHelpers.concatStrings(activityEventEnum.name(), "_", productListItemVo.id) : productListItemVo.id;
            String str = this.tag;
            // Tag "deals" at index 3 gives "deals_item_3". When N(tag) is true the test tag is
            // empty.
            String str2 = !kotlin.text.s_2.N(str) ? String.format("%s_item_%d", Arrays.copyOf(new Object[]{str, Integer.valueOf(intValue)}, 2)) : "";
            h7.l_2 valueCallback2 = this.onFocus;
            String str3 = str2;
            RegionActiveItems.ProductListItem(productListItemVo, this.width, this.labels, concatStrings, str3, this.onSelect, valueCallback2, composer, 0);
            composer.q(false);
        } else {
            composer.V();
        }
        return U6.u.a;
    }
}
