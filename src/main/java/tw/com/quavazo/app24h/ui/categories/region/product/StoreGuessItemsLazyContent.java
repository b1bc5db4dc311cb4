/*
 * Renders one item of a lazy store-guess row. It takes the RegionRecommendVo at the given index,
 * works out its 1-based position and, for non-ads, its organic position after subtracting earlier
 * ads in the section, then draws a ProductVerticalCard. Per item it remembers a false-initialised
 * flag, a concurrent key set and three callbacks. ViewItemEventSender runs as a LaunchedEffect
 * keyed on the flag, ItemVisibilityTracker receives layout positions and shares the flag and key
 * set, and ProductClickTracker handles clicks. Each callback is rebuilt only when its inputs
 * change.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;


import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import androidx.compose.runtime.EffectsKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.home.HomeScreenKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class StoreGuessItemsLazyContent implements Function4 {
    public final Function2 $onBind;
    public final Function4 $itemContent;
    public final Function3 $onSelect;
    public final float $spacing;
    public final float $offset;
    public final PageType $pageType;
    public final int $pageSize;
    /**
     * Indexed directly by the lazy index, so the index must be below its size.
     */
    public final List<RegionRecommendVo> $items;
    /**
     * Only used to count ads in front of an item; its first index entries are scanned.
     */
    public final List<RegionRecommendVo> $sectionItems;

    public StoreGuessItemsLazyContent(List<RegionRecommendVo> list, List<RegionRecommendVo> list2, Function3 function3, int i, float f, float f2, Function2 suspendFunction2, PageType pageType, Function4 composeFunction4) {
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
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Same three-bit change slots as other lazy items: bits 2/4 for the scope and 16/32 for
        // the index, filled by asking the composer when the caller left them empty.
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composerArg).changed(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skips only when both slots say same plus bit 128 (masked value 146), returning before
        // the group is started.
        if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        RegionRecommendVo regionRecommendVo = this.$items.get(index);
        composer.startReplaceGroup(452681899);
        int position = index + 1;
        Iterable iterable = (Iterable) kotlin.collections.CollectionsKt.take((Iterable) this.$sectionItems, index);
        // Ads before this item are not counted in its organic position
        int adCount;
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            adCount = 0;
        } else {
            adCount = 0;
            for (RegionRecommendVo previous : (Iterable<RegionRecommendVo>) iterable) {
                // The count guard throws on int overflow, which would need more than
                // Integer.MAX_VALUE ads.
                if (previous.isAd && ++adCount < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // Worked example: index 4 gives position 5. With two ads among the first four section
        // items, a non-ad gets organic position 3 and no ad position, while an ad gets ad position
        // 5 and no organic position.
        Integer organicPosition = regionRecommendVo.isAd ? null : Integer.valueOf(position - adCount);
        Integer adPosition = regionRecommendVo.isAd ? Integer.valueOf(position) : null;
        // Remembered slots are read in a fixed order (flag, key set, view event, tracker, click
        // tracker), which must stay the same between compositions.
        Object remembered = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        androidx.compose.runtime.MutableState mutableState = (androidx.compose.runtime.MutableState) remembered;
        PageType pageType = this.$pageType;
        // The page type picks the pair of strings handed to the view event; both strings are also
        // among its rebuild keys.
        Pair pairRecommendationKeys = CategoryAttributeFilter.recommendationKeys(pageType);
        String str = (String) pairRecommendationKeys.component1();
        String str2 = (String) pairRecommendationKeys.component2();
        Object rememberedKeys = composer.rememberedValue();
        if (rememberedKeys == empty) {
            // Created once per item slot and kept for its lifetime; the tracker receives the same
            // set, and nothing here clears it.
            rememberedKeys = ConcurrentHashMap.newKeySet();
            composer.updateRememberedValue(rememberedKeys);
        }
        ConcurrentHashMap.KeySetView keySetView = (ConcurrentHashMap.KeySetView) rememberedKeys;
        Boolean bool = (Boolean) mutableState.getValue();
        // Calling getClass on the flag value throws if the state holds null.
        bool.getClass();
        boolean keysChanged = composer.changed(str) | composer.changed(regionRecommendVo) | composer.changed(organicPosition) | composer.changed(position) | composer.changed(adPosition);
        int indexBits = changed & 112 ^ 48;
        boolean indexChanged = (indexBits > 32 && composer.changed(index)) || (changed & 48) == 32;
        Function3 function3 = this.$onSelect;
        boolean effectChanged = keysChanged | indexChanged | composer.changed(function3) | composer.changed(str2);
        Object viewEvent = composer.rememberedValue();
        if (effectChanged || viewEvent == empty) {
            viewEvent = new ViewItemEventSender(str, regionRecommendVo, organicPosition, position, adPosition, index, this.$onSelect, str2, mutableState, null);
            composer.updateRememberedValue(viewEvent);
        }
        // Keyed on the flag's current value, so the effect is cancelled and relaunched with the
        // remembered block whenever the flag flips.
        androidx.compose.runtime.EffectsKt.LaunchedEffect(bool, (Function2) viewEvent, composer, 0);
        // The same scaleWidthFactor(124, pageSize) value sets the modifier width and is passed
        // again to the card.
        androidx.compose.ui.Modifier modifierWidth = androidx.compose.foundation.layout.y0_2.r(androidx.compose.ui.Modifier.Companion, NavUtilsKt.scaleWidthFactor(124, this.$pageSize));
        boolean trackerChanged = composer.changed(this.$spacing) | composer.changed(this.$offset) | composer.changed(regionRecommendVo) | composer.changedInstance(keySetView) | composer.changed(this.$onBind);
        Object tracker = composer.rememberedValue();
        if (trackerChanged || tracker == empty) {
            // The tracker is given the same flag that keys the view effect above, along with the
            // shared key set.
            tracker = new ItemVisibilityTracker(this.$spacing, this.$offset, regionRecommendVo, keySetView, this.$onBind, mutableState, 0);
            composer.updateRememberedValue(tracker);
        }
        androidx.compose.ui.Modifier modifierTracked = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(modifierWidth, (Function1) tracker);
        String str3 = regionRecommendVo.title;
        String str4 = regionRecommendVo.subtitle;
        // The price text is the price with a dollar prefix from formatIntWithPrefix.
        String priceText = NavUtilsKt.formatIntWithPrefix(regionRecommendVo.price, "$");
        float fScaleWidthFactor = NavUtilsKt.scaleWidthFactor(124, this.$pageSize);
        boolean clickChanged = composer.changed(pageType.ordinal()) | composer.changed(regionRecommendVo) | composer.changed(organicPosition) | composer.changed(position) | composer.changed(adPosition)
                | ((indexBits > 32 && composer.changed(index)) || (changed & 48) == 32) | composer.changed(function3) | composer.changed(this.$itemContent);
        Object clickTracker = composer.rememberedValue();
        if (clickChanged || clickTracker == empty) {
            ProductClickTracker productClickTracker = new ProductClickTracker(regionRecommendVo, organicPosition, position, adPosition, index, this.$onSelect, this.$itemContent, this.$pageType);
            composer.updateRememberedValue(productClickTracker);
            clickTracker = productClickTracker;
        }
        // The test tag for index 0 is store_guess_item_0; label, badge and status come straight
        // from the item.
        HomeScreenKt.ProductVerticalCard(modifierTracked, str3, null, str4, priceText, null, "", fScaleWidthFactor, true, 0, false, (Function1) clickTracker, String.format("store_guess_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)), regionRecommendVo.label, regionRecommendVo.badge, regionRecommendVo.status, composer, 102236160, 0, 1572);
        // Closes the replace group started above; the skip path never opened it.
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
