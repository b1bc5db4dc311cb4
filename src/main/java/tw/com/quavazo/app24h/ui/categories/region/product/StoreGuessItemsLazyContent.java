package tw.com.quavazo.app24h.ui.categories.region.product;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import androidx.compose.runtime.K_2;
import androidx.compose.runtime.W_2;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.e0_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;

import core.KotlinUnitHolder;

import functions.ComposeFunction4;
import functions.Function3;
import functions.SuspendFunction2;
import functions.ValueCallback2;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

/**
 * Renders the store-guess entry at one index. $items.get(index) requires the list to hold that
 * index. The organic and ad positions worked out here feed the view sender, the visibility tracker
 * and the click tracker.
 */
public final class StoreGuessItemsLazyContent implements ComposeFunction4 {
    public final SuspendFunction2 $onBind;
    public final ComposeFunction4 $itemContent;
    public final Function3 $onSelect;
    public final float $spacing;
    public final float $offset;
    public final PageType $pageType;
    public final int $pageSize;
    public final List<RegionRecommendVo> $items;
    public final List<RegionRecommendVo> $sectionItems;

    public StoreGuessItemsLazyContent(List<RegionRecommendVo> list, List<RegionRecommendVo> list2, Function3 function3, int i, float f, float f2, SuspendFunction2 suspendFunction2, PageType pageType, ComposeFunction4 composeFunction4) {
        this.$items = list;
        this.$sectionItems = list2;
        this.$onSelect = function3;
        this.$pageSize = i;
        this.$spacing = f;
        this.$offset = f2;
        this.$onBind = suspendFunction2;
        this.$pageType = pageType;
        this.$itemContent = composeFunction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.c_2 lazyItemScope = (androidx.compose.foundation.lazy.c_2) obj;
        int index = ((Number) obj2).intValue();
        n_2 composerArg = (n_2) obj3;
        int changed = ((Number) obj4).intValue();
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.s_2) composerArg).g(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((androidx.compose.runtime.s_2) composerArg).e(index) ? 32 : 16;
        }
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        // 147 is 128|16|2, and 146 is the same value without bit 1. Only that exact pattern, with
        // bit 1 clear, passes false as the second argument here.
        if (!composer.S(changed & 1, (changed & 147) != 146)) {
            composer.V();
            return KotlinUnitHolder.INSTANCE;
        }
        RegionRecommendVo regionRecommendVo = this.$items.get(index);
        composer.b0(452681899);
        // position is 1-based. For example, index 4 with 2 ads counted gives position 5 and
        // organic position 3.
        int position = index + 1;
        Iterable iterable = (Iterable) kotlin.collections.p_2.v0((Iterable) this.$sectionItems, index);
        // Ads before this item are not counted in its organic position
        int adCount;
        // The shortcut for an empty collection gives the same 0 that the loop would.
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            adCount = 0;
        } else {
            adCount = 0;
            for (RegionRecommendVo previous : (Iterable<RegionRecommendVo>) iterable) {
                // The negative check catches the counter overflowing int. That branch always ends
                // by throwing.
                if (previous.isAd && ++adCount < 0) {
                    l6_2.p();
                    throw null;
                }
            }
        }
        // Exactly one of organicPosition and adPosition is non-null, depending on isAd.
        Integer organicPosition = regionRecommendVo.isAd ? null : Integer.valueOf(position - adCount);
        Integer adPosition = regionRecommendVo.isAd ? Integer.valueOf(position) : null;
        Object remembered = composer.P();
        W_2 empty = m_2.a;
        if (remembered == empty) {
            // The flag starts false. The same state object goes to both the view sender and the
            // visibility tracker.
            remembered = b_2.q(Boolean.FALSE);
            composer.m0(remembered);
        }
        e0_2 mutableState = (e0_2) remembered;
        PageType pageType = this.$pageType;
        Pair pairRecommendationKeys = CategoryAttributeFilter.recommendationKeys(pageType);
        String str = (String) pairRecommendationKeys.component1();
        String str2 = (String) pairRecommendationKeys.component2();
        Object rememberedKeys = composer.P();
        if (rememberedKeys == empty) {
            // This concurrent set is built only when the stored value is the empty marker. Later
            // passes reuse the stored set.
            rememberedKeys = ConcurrentHashMap.newKeySet();
            composer.m0(rememberedKeys);
        }
        ConcurrentHashMap.KeySetView keySetView = (ConcurrentHashMap.KeySetView) rememberedKeys;
        Boolean bool = (Boolean) mutableState.getValue();
        // Throws NullPointerException if the state ever holds null rather than a Boolean.
        bool.getClass();
        boolean keysChanged = composer.g(str) | composer.g(regionRecommendVo) | composer.g(organicPosition) | composer.e(position) | composer.g(adPosition);
        // Precedence makes this (changed & 112) ^ 48. Bits 32 give 16, bits 16 give 32, and any
        // value with bit 64 gives more than 32, so only that case calls e(index).
        int indexBits = changed & 112 ^ 48;
        boolean indexChanged = (indexBits > 32 && composer.e(index)) || (changed & 48) == 32;
        Function3 function3 = this.$onSelect;
        boolean effectChanged = keysChanged | indexChanged | composer.g(function3) | composer.g(str2);
        Object viewEvent = composer.P();
        if (effectChanged || viewEvent == empty) {
            // Rebuilt whenever any key or index input differs. Otherwise the stored sender is
            // reused.
            viewEvent = new ViewItemEventSender(str, regionRecommendVo, organicPosition, position, adPosition, index, this.$onSelect, str2, mutableState, null);
            composer.m0(viewEvent);
        }
        K_2.d(composer, (SuspendFunction2) viewEvent, bool);
        // Uses the same 124 base scaled by $pageSize as the card width passed below. Keep the two
        // in step.
        androidx.compose.ui.s_2 modifierWidth = androidx.compose.foundation.layout.y0_2.r(androidx.compose.ui.p_2.a, NavUtilsKt.scaleWidthFactor(124, this.$pageSize));
        boolean trackerChanged = composer.d(this.$spacing) | composer.d(this.$offset) | composer.g(regionRecommendVo) | composer.i(keySetView) | composer.g(this.$onBind);
        Object tracker = composer.P();
        if (trackerChanged || tracker == empty) {
            tracker = new ItemVisibilityTracker(this.$spacing, this.$offset, regionRecommendVo, keySetView, this.$onBind, mutableState, 0);
            composer.m0(tracker);
        }
        androidx.compose.ui.s_2 modifierTracked = androidx.compose.ui.layout.y_2.n(modifierWidth, (ValueCallback2) tracker);
        String str3 = regionRecommendVo.title;
        String str4 = regionRecommendVo.subtitle;
        String priceText = NavUtilsKt.formatIntWithPrefix(regionRecommendVo.price, "$");
        float fScaleWidthFactor = NavUtilsKt.scaleWidthFactor(124, this.$pageSize);
        boolean clickChanged = composer.e(pageType.ordinal()) | composer.g(regionRecommendVo) | composer.g(organicPosition) | composer.e(position) | composer.g(adPosition)
                | ((indexBits > 32 && composer.e(index)) || (changed & 48) == 32) | composer.g(function3) | composer.g(this.$itemContent);
        Object clickTracker = composer.P();
        if (clickChanged || clickTracker == empty) {
            ProductClickTracker productClickTracker = new ProductClickTracker(regionRecommendVo, organicPosition, position, adPosition, index, this.$onSelect, this.$itemContent, this.$pageType);
            composer.m0(productClickTracker);
            clickTracker = productClickTracker;
        }
        // The tag for index 3 is "store_guess_item_3".
        HomeScreenKt.ProductVerticalCard(modifierTracked, str3, null, str4, priceText, null, "", fScaleWidthFactor, true, 0, false, (ValueCallback2) clickTracker, String.format("store_guess_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)), regionRecommendVo.label, regionRecommendVo.badge, regionRecommendVo.status, composer, 102236160, 0, 1572);
        composer.q(false);
        return KotlinUnitHolder.INSTANCE;
    }
}
