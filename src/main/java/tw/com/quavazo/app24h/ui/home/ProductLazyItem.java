/*
 * Lazy-list item content. For each index it takes the HomeProductCardVo at that position in items
 * and composes a ProductVerticalCard. The card's modifier and width come from
 * scaleWidthFactor(124, baseWidthDp), and both prices carry a "$" prefix. A remembered click
 * handler is built from onClick, the item and the index. Change flags for the scope and the index
 * decide whether the body runs or is skipped.
 */
package tw.com.quavazo.app24h.ui.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class ProductLazyItem implements Function4 {
    public final List items;
    public final int baseWidthDp;
    public final Function2 onClick;

    public ProductLazyItem(List items, int baseWidthDp, Function2 onClick) {
        this.items = items;
        this.baseWidthDp = baseWidthDp;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
        int changed = ((Number) obj4).intValue();
        int dirty;
        // If bits 1 to 2 of changed are 0, the caller gave no verdict on itemScope, so the
        // composer is asked. 4 means changed and 2 means the same.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Likewise, mask 0x30 covers index: 32 if the composer sees a new index, 16 if not.
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty & 0x93 equals 146 (0x92), meaning bits 2, 16 and 128
        // are set and bit 1 is clear. Any other pattern runs it.
        boolean shouldExecute = (dirty & 0x93) != 146;
        int skipFlag = dirty & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldExecute, skipFlag)) {
            // index must lie within items. Out of range, List.get throws
            // IndexOutOfBoundsException, and an element of another type throws ClassCastException.
            HomeProductCardVo item = (HomeProductCardVo) this.items.get(index);
            composerImpl.startReplaceGroup(-1835763120);
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            int baseWidthDp = this.baseWidthDp;
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.y0_2.r(modifierCompanion,
                    NavUtilsKt.scaleWidthFactor(124, baseWidthDp));
            String imageUrl = item.imageUrl;
            String title = item.title;
            String link = item.link;
            // The same scaled value as the modifier, computed again and used as the card width.
            float width = NavUtilsKt.scaleWidthFactor(124, baseWidthDp);
            String salePrice = NavUtilsKt.formatDecimalWithPrefix(item.salePrice, "$");
            String price = NavUtilsKt.formatDecimalWithPrefix(item.price, "$");
            Function2 onClick = this.onClick;
            // The handler is rebuilt when onClick or item changes, or when index bits are 32. With
            // 16, (16 ^ 0x30) is 32, not above 32, so index is ignored. When bit 0x40 is set, the
            // composer is asked about index.
            boolean invalidated = composerImpl.changed(onClick) | composerImpl.changed(item)
                    | ((dirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32);
            Object clickHandler = composerImpl.rememberedValue();
            // On first composition the slot is empty, so a handler is always built then.
            if (invalidated || clickHandler == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                clickHandler = new i8.k_2(onClick, item, index, 2);
                composerImpl.updateRememberedValue(clickHandler);
            }
            // Fixed extras for this list: no category title, is24hProduct true, index 0, not
            // selected, no badge text, badge off, no label and no sales status. The flag words are
            // 0, 0 and 62980.
            HomeScreenKt.ProductVerticalCard(modifier, imageUrl, null, title, salePrice, price, link, width, true, 0,
                    false, (Function1) clickHandler, null, false, null, null, composerImpl, 0, 0, 62980);
            composerImpl.endReplaceGroup();
        } else {
            // Skipping keeps the card composed earlier.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
