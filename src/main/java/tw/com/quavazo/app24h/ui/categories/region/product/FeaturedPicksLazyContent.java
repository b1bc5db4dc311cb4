package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;

import core.KotlinUnitHolder;

import functions.ComposeFunction4;
import functions.ComposeStateHolder;
import functions.Function3;
import functions.ValueCallback2;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;
import tw.com.quavazo.app24h.ui.common.ProductSearchVo;
import tw.com.quavazo.app24h.ui.search.ProductClickHandler2;

/**
 * Renders the featured-pick card at one index. $items.get(index) requires the list to hold that
 * index.
 */
public final class FeaturedPicksLazyContent implements ComposeFunction4 {
    public final ConcurrentHashMap.KeySetView $seenKeys;
    public final Function3 $onSelect;
    public final ComposeStateHolder $onSearch;
    public final float $spacing;
    public final PageType $pageType;
    public final List<ProductSearchVo> $items;

    public FeaturedPicksLazyContent(List<ProductSearchVo> list, float f, ConcurrentHashMap.KeySetView keySetView, PageType pageType, Function3 function3, ComposeStateHolder composeStateHolder) {
        this.$items = list;
        this.$spacing = f;
        this.$seenKeys = keySetView;
        this.$pageType = pageType;
        this.$onSelect = function3;
        this.$onSearch = composeStateHolder;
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
        if (!composer.S(changed & 1, (changed & 147) != 146)) {
            composer.V();
            return KotlinUnitHolder.INSTANCE;
        }
        ProductSearchVo productSearchVo = this.$items.get(index);
        composer.b0(1556164691);
        boolean zD = composer.d(this.$spacing) | composer.i(this.$seenKeys) | composer.g(productSearchVo);
        PageType pageType = this.$pageType;
        boolean zE = zD | composer.e(pageType.ordinal());
        int indexChangedBits = changed & 112;
        // Precedence makes this (changed & 112) ^ 48. Bits 32 give 16, bits 16 give 32, and only a
        // value with bit 64 exceeds 32 and calls e(index).
        int indexBits = indexChangedBits ^ 48;
        boolean zIndex = zE | (indexBits > 32 && composer.e(index) || (changed & 48) == 32);
        Function3 function3 = this.$onSelect;
        boolean positionChanged = zIndex | composer.g(function3);
        Object positionCallback = composer.P();
        W_2 empty = m_2.a;
        // Built again when spacing, key set, item, page type, index or $onSelect differ. The same
        // $seenKeys set is passed in every time.
        if (positionChanged || positionCallback == empty) {
            positionCallback = new FeaturedPickClickAction(this.$spacing, this.$seenKeys, productSearchVo, index, this.$onSelect, this.$pageType);
            composer.m0(positionCallback);
        }
        androidx.compose.ui.s_2 modifier = androidx.compose.ui.layout.y_2.n(androidx.compose.ui.p_2.a, (ValueCallback2) positionCallback);
        boolean z2 = composer.e(pageType.ordinal()) | composer.g(productSearchVo);
        boolean clickChanged = (indexBits > 32 && composer.e(index) || (changed & 48) == 32) | z2 | composer.g(function3) | composer.g(this.$onSearch);
        Object clickHandler = composer.P();
        // The click handler has its own key set, which does not include spacing or $seenKeys.
        if (clickChanged || clickHandler == empty) {
            clickHandler = new ProductClickHandler2(productSearchVo, index, this.$onSelect, this.$onSearch, this.$pageType);
            composer.m0(clickHandler);
        }
        // Forwards only the index bits (changed & 112). Index is also the second argument here.
        // The tag for index 3 is "store_featuredpicks_item_3".
        CategoryAttributeFilter.renderProductCard(modifier, index, productSearchVo, (ValueCallback2) clickHandler, String.format("store_featuredpicks_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1)), composer, indexChangedBits);
        composer.q(false);
        return KotlinUnitHolder.INSTANCE;
    }
}
