/*
 * Builds the content for each index of a lazy layout. Kind 0 renders a recommendation card inside
 * a lazy grid, and any other kind renders a search autocomplete row inside a lazy list. invoke
 * receives the item scope, the index, the Composer and the caller's changed flags. It widens those
 * flags by asking the Composer about the scope and the index, and skips the body when nothing
 * changed. The index picks the element from items, so it must lie within the list's bounds.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import app.home.campaign.PromoItemClickLambda;
import tw.com.quavazo.app24h.ui.search.AutoCompleteVo;
import tw.com.quavazo.app24h.ui.search.SearchScreenKt;

public final class ProductListItemContent implements Function4 {
    public final int kind;
    public final List items;
    public final Function1 onClick;
    public final Function1 onSelect;
    public final Object keyword;
    public final Object category;

    /**
     * i becomes kind. obj and obj2 must match that kind, holding Function2 actions for kind 0 and
     * Strings otherwise, or invoke throws ClassCastException.
     */
    public ProductListItemContent(
            List list,
            Function1 valueCallback2,
            Function1 valueCallback22,
            Object obj,
            Object obj2,
            int i) {
		this.kind = i;
        this.items = list;
        this.onClick = valueCallback2;
        this.onSelect = valueCallback22;
        this.keyword = obj;
        this.category = obj2;
    }

    @Override
    public final Object invoke(Object scope, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                LazyGridItemScope itemScope = (LazyGridItemScope) scope;
                int index = ((Number) obj2).intValue();
                Composer composerBase = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                Function2 categoryAction = (Function2) category;
                Function2 keywordAction = (Function2) keyword;
                int changedFlags4;
                // When the caller leaves the scope bits unset, the Composer decides: 4 if the
                // scope changed, 2 if not.
                if ((changedFlags & 6) == 0) {
                    changedFlags4 = (((androidx.compose.runtime.Composer) composerBase).changed(itemScope) ? 4 : 2) | changedFlags;
                } else {
                    changedFlags4 = changedFlags;
                }
                // The index gets the same treatment in its own bits: 32 if changed, 16 if not.
                if ((changedFlags & 48) == 0) {
                    changedFlags4 |= ((androidx.compose.runtime.Composer) composerBase).changed(index) ? 32 : 16;
                }
                // Execution becomes optional only when the masked flags equal 146. Example: caller
                // flags 128 with the scope and index unchanged give 128|2|16 = 146, so z22 is
                // false and shouldExecute may skip. Caller flags 0 with the index changed give
                // 2|32 = 34, which masks to 2, so the body runs.
                boolean z22 = (changedFlags4 & 147) != 146;
                int skipFlag = changedFlags4 & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
                if (composer.shouldExecute(z22, skipFlag)) {
                    RecommendItemVo item = (RecommendItemVo) items.get(index);
                    composer.startReplaceGroup(-606539382);
                    // Formats the index into a tag string; for example, index 3 gives
                    // product_recommend_item_3.
                    String label = String.format("product_recommend_item_%d", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                    // Each callback wrapper is remembered in a slot and rebuilt only when its
                    // callback changed or the slot is still empty. The four remember blocks must
                    // keep this order because the Composer hands out slots positionally.
                    boolean changed = composer.changed(onClick);
                    Object rememberedClick = composer.rememberedValue();
                    Object sp = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (changed || rememberedClick == sp) {
                        rememberedClick = new androidx.compose.runtime.Y_2(6, onClick);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    Function1 vc2 = (Function1) rememberedClick;
                    boolean changed2 = composer.changed(onSelect);
                    Object rememberedSelect = composer.rememberedValue();
                    if (changed2 || rememberedSelect == sp) {
                        rememberedSelect = new androidx.compose.runtime.Y_2(7, onSelect);
                        composer.updateRememberedValue(rememberedSelect);
                    }
                    Function1 vc2_2 = (Function1) rememberedSelect;
                    // The index-bound callbacks are recreated when the callback or the index changed.
                    boolean changed3 = composer.changed(keywordAction);
                    // Example: index bits of 32 give 32^48 = 16, and bits of 16 give 32. Neither
                    // is above 32, so the result follows (flags & 48) == 32. Bits of 64 give 112,
                    // which is above 32, so the Composer is asked directly.
                    int indexBits = (changedFlags4 & 112) ^ 48;
                    boolean z21 = changed3 | (indexBits > 32 && composer.changed(index) || (changedFlags4 & 48) == 32);
                    Object rememberedKeyword = composer.rememberedValue();
                    if (z21 || rememberedKeyword == sp) {
                        // The wrapper captures index, so it must be rebuilt whenever the index
                        // changes.
                        rememberedKeyword = new PromoItemClickLambda(index, 1, keywordAction);
                        composer.updateRememberedValue(rememberedKeyword);
                    }
                    Function1 vc2_3 = (Function1) rememberedKeyword;
                    boolean changed4 = composer.changed(categoryAction);
                    boolean z3 = (indexBits > 32 && composer.changed(index) || (changedFlags4 & 48) == 32) | changed4;
                    Object rememberedCategory = composer.rememberedValue();
                    if (z3 || rememberedCategory == sp) {
                        rememberedCategory = new PromoItemClickLambda(index, 2, categoryAction);
                        composer.updateRememberedValue(rememberedCategory);
                    }
                    ProductComposables.ProductRecommendItem(item, label, vc2, vc2_2, vc2_3, (Function1) rememberedCategory, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
			default: {
                LazyItemScope lazyItemScope = (LazyItemScope) scope;
                int i2 = ((Number) obj2).intValue();
                Composer composerBase = (Composer) obj3;
                int changedFlags = ((Number) obj4).intValue();
                int changedFlags4;
                if ((changedFlags & 6) == 0) {
                    changedFlags4 = (((androidx.compose.runtime.Composer) composerBase).changed(lazyItemScope) ? 4 : 2) | changedFlags;
                } else {
                    changedFlags4 = changedFlags;
                }
                if ((changedFlags & 48) == 0) {
                    changedFlags4 |= ((androidx.compose.runtime.Composer) composerBase).changed(i2) ? 32 : 16;
                }
                boolean z32 = (changedFlags4 & 147) != 146;
                int skipFlag = changedFlags4 & 1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerBase;
                if (composer.shouldExecute(z32, skipFlag)) {
                    // This branch casts items to AutoCompleteVo while kind 0 expects
                    // RecommendItemVo, so the list contents must match kind.
                    AutoCompleteVo item2 = (AutoCompleteVo) items.get(i2);
                    composer.startReplaceGroup(92475854);
                    // Unlike the grid branch, the callbacks go straight through without remembered
                    // wrappers, and keyword and category are cast to String.
                    SearchScreenKt.autoCompleteItem(item2.imageUrl, item2.title, item2.link, item2.boldTitle, item2.normalTitle, item2.resultType, onClick, onSelect, (String) keyword, (String) category, composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
