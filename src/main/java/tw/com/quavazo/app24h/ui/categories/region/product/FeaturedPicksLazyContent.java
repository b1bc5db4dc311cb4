/*
 * Renders one item of a lazy featured-picks list. Compose calls invoke with the item scope, the
 * index, the Composer and the change bits; it then either skips or looks up the ProductSearchVo at
 * that index and draws a product card. Two callbacks are remembered across recompositions: a
 * FeaturedPickClickAction fed layout positions through onGloballyPositioned, and a
 * ProductClickHandler2 used as the card's click handler. Each is rebuilt only when one of its
 * inputs changes. All items share the same seen-key set, spacing, page type and callbacks.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;


import kotlin.Unit;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function1;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.search.ProductClickHandler2;

public final class FeaturedPicksLazyContent implements Function4 {
    public final ConcurrentHashMap.KeySetView $seenKeys;
    public final Function3 $onSelect;
    public final Function5 $onSearch;
    public final float $spacing;
    public final PageType $pageType;
    public final List<ProductSearchVo> $items;

    public FeaturedPicksLazyContent(List<ProductSearchVo> list, float f, ConcurrentHashMap.KeySetView keySetView, PageType pageType, Function3 function3, Function5 composeStateHolder) {
        this.$items = list;
        this.$spacing = f;
        this.$seenKeys = keySetView;
        this.$pageType = pageType;
        this.$onSelect = function3;
        this.$onSearch = composeStateHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope lazyItemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Each parameter owns a three-bit slot of changed: the scope uses bits 2 and 4, the index
        // bits 16 and 32. When the caller left a slot empty the composer is asked, and 4 or 32
        // means changed while 2 or 16 means same.
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composerArg).changed(lazyItemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composerArg).changed(index) ? 32 : 16;
        }
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        // Skipping is only possible when the masked bits equal 146, that is both slots say same (2
        // and 16) plus bit 128; the skip path returns before any group is opened.
        if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ProductSearchVo productSearchVo = this.$items.get(index);
        composer.startReplaceGroup(1556164691);
        boolean zD = composer.changed(this.$spacing) | composer.changedInstance(this.$seenKeys) | composer.changed(productSearchVo);
        PageType pageType = this.$pageType;
        boolean zE = zD | composer.changed(pageType.ordinal());
        int indexChangedBits = changed & 112;
        // Worked cases for the index slot: 32 ^ 48 = 16 and 16 ^ 48 = 32 settle the answer without
        // asking, while an empty slot gives 0 ^ 48 = 48 > 32 and falls back to
        // composer.changed(index).
        int indexBits = indexChangedBits ^ 48;
        boolean zIndex = zE | (indexBits > 32 && composer.changed(index) || (changed & 48) == 32);
        Function3 function3 = this.$onSelect;
        boolean positionChanged = zIndex | composer.changed(function3);
        // rememberedValue reads slots in call order, so this position callback and the click
        // handler below must keep their order between compositions.
        Object positionCallback = composer.rememberedValue();
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        if (positionChanged || positionCallback == empty) {
            positionCallback = new FeaturedPickClickAction(this.$spacing, this.$seenKeys, productSearchVo, index, this.$onSelect, this.$pageType);
            composer.updateRememberedValue(positionCallback);
        }
        androidx.compose.ui.Modifier modifier = androidx.compose.ui.layout.OnGloballyPositionedModifierKt.onGloballyPositioned(androidx.compose.ui.Modifier.Companion, (Function1) positionCallback);
        boolean z2 = composer.changed(pageType.ordinal()) | composer.changed(productSearchVo);
        boolean clickChanged = (indexBits > 32 && composer.changed(index) || (changed & 48) == 32) | z2 | composer.changed(function3) | composer.changed(this.$onSearch);
        Object clickHandler = composer.rememberedValue();
        if (clickChanged || clickHandler == empty) {
            clickHandler = new ProductClickHandler2(productSearchVo, index, this.$onSelect, this.$onSearch, this.$pageType);
            composer.updateRememberedValue(clickHandler);
        }
        // The final argument hands the index's change slot (bits 16 to 64) straight to the card,
        // where the index is also the second parameter; the tag for index 3 is
        // store_featuredpicks_item_3.
        CategoryAttributeFilter.renderProductCard(modifier, index, productSearchVo, (Function1) clickHandler, String.format("store_featuredpicks_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)), composer, indexChangedBits);
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }
}
