/*
 * Renders one lazy-list item of the video region. For index i, it takes the i-th string from
 * holder as the image source. It draws CommonComposables.ProductImage at a width scaled from
 * screenWidth, clipped, and tagged for tests with the index.
 */
package tw.com.quavazo.app24h.ui.collection;

import java.util.List;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function4;
import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.ui.common.CommonComposables;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class VideoRegionItemContent implements Function4 {
    public final List holder;
    public final int screenWidth;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composerBase = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // If the caller supplied no flag for the item scope, the code asks the composer and
        // records 4 if the scope changed or 2 if not. The index is handled the same way with 32 or
        // 16.
        if ((intValue2 & 6) == 0) {
            if (((Composer) composerBase).changed(lazyItemScope)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue2 |= i;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((Composer) composerBase).changed(intValue) ? 32 : 16;
        }
        Composer composer = (Composer) composerBase;
        // The first argument is false only when the masked flags equal 146. Locally built flags
        // such as 2 | 16 = 18 give 18 and 147 = 18, so the body runs unless the caller also set
        // 128.
        if (composer.shouldExecute((intValue2 & 147) != 146, intValue2 & 1)) {
            // The index must lie inside holder, or get throws.
            String str = (String) this.holder.get(intValue);
            // Must be balanced by the endReplaceGroup below, or the composer's group structure
            // breaks.
            composer.startReplaceGroup(2071366398);
            // screenWidth and 107.81f go to scaleWidth, and the result sets the item's width.
            float scaleWidth = NavUtilsKt.scaleWidth(this.screenWidth, 107.81f);
            androidx.compose.ui.Modifier widthModifier = y0_2.n(Modifier.Companion, scaleWidth);
            // The index is the only format argument for the pattern video_region_item_%s, so each
            // item's tag reflects its position.
            CommonComposables.ProductImage(ComposeUtilsKt.testTagFormattedModifier(new Object[]{Integer.valueOf(intValue)}, 1, "video_region_item_%s", ClipKt.clip(widthModifier, k8.b_2.c)), str, null, null, null, null, null, null, 0L, false, false, composer, 0, 0, 2044);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The int is the screen width and the list supplies the per-index strings, in the reverse
     * order of the fields.
     */
    public VideoRegionItemContent(int i, List list) {
        this.holder = list;
        this.screenWidth = i;
    }
}
