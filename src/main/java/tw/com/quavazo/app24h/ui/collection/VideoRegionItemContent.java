package tw.com.quavazo.app24h.ui.collection;

import java.util.List;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.foundation.lazy.c_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.s_2;
import androidx.compose.ui.draw.g_2;
import androidx.compose.ui.p_2;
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
        c_2 lazyItemScope = (c_2) obj;
        int intValue = ((Number) obj2).intValue();
        n_2 composerBase = (n_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // If no bit in mask 6 is set, 4 or 2 is added based on g(lazyItemScope). Mask 48 likewise
        // gets 32 or 16 from e(intValue).
        if ((intValue2 & 6) == 0) {
            if (((s_2) composerBase).g(lazyItemScope)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue2 |= i;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= ((s_2) composerBase).e(intValue) ? 32 : 16;
        }
        s_2 composer = (s_2) composerBase;
        // Mask 147 keeps bits 1, 2, 16 and 128. Only a result of exactly 146 makes the second
        // argument false.
        if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index must lie within holder, or get throws IndexOutOfBoundsException.
            String str = (String) this.holder.get(intValue);
            composer.b0(2071366398);
            float scaleWidth = NavUtilsKt.scaleWidth(this.screenWidth, 107.81f);
            androidx.compose.ui.s_2 widthModifier = y0_2.n(p_2.a, scaleWidth);
            // The index is the tag's format argument, so item 3 gives video_region_item_3.
            CommonComposables.ProductImage(ComposeUtilsKt.testTagFormattedModifier(new Object[]{Integer.valueOf(intValue)}, 1, "video_region_item_%s", g_2.b(widthModifier, k8.b_2.c)), str, null, null, null, null, null, null, 0L, false, false, composer, 0, 0, 2044);
            composer.q(false);
        } else {
            composer.V();
        }
        return kotlin.Unit.INSTANCE;
    }

    public VideoRegionItemContent(int i, List list) {
        this.holder = list;
        this.screenWidth = i;
    }
}
