/*
 * Composes a three-column LazyVerticalGrid for the item index passed to invoke. AutoGridContent
 * builds the grid content from the item list, the index, the spacings, the context, the content
 * slot and gridWidth. If the caller left the index's changed bits unknown, they are filled in from
 * the composer. Those bits then decide, together with the other inputs, whether the remembered
 * AutoGridContent is rebuilt.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridDslKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class AutoGridComposable implements Function3 {
    public final Context $context;
    public final Function2 $content;
    public final int $gridWidth;
    public final float $horizontalPadding;
    public final List $itemContents;
    public final float $itemSpacing;
    public final float $rowSpacing;

    public AutoGridComposable(float horizontalPadding, int gridWidth, List itemContents, Context context, Function2 content, float itemSpacing, float rowSpacing) {
        this.$horizontalPadding = horizontalPadding;
        this.$gridWidth = gridWidth;
        this.$itemContents = itemContents;
        this.$context = context;
        this.$content = content;
        this.$itemSpacing = itemSpacing;
        this.$rowSpacing = rowSpacing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int index = (Integer) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        int changed = (Integer) obj3;
        // Bits 1 and 2 hold the index's change state; when both are 0, composer.changed(index)
        // sets 4 for a differing index or 2 for the same one.
        if ((changed & 6) == 0) {
            changed |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 4 : 2;
        }
        // Mask 19 checks bits 0, 1 and 4, and the body may be skipped only when they read 18.
        // Example: changed 0 with an unchanged index becomes 2, and 2 & 19 = 2, so the body runs.
        boolean shouldCompose = (changed & 19) != 18;
        int forceFlag = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            androidx.compose.foundation.lazy.grid.GridCells.Fixed columns = new androidx.compose.foundation.lazy.grid.GridCells.Fixed(3);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical horizontalSpacing = androidx.compose.foundation.layout.k_2.h(this.$horizontalPadding);
            int gridWidth = this.$gridWidth;
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalSpacing = androidx.compose.foundation.layout.k_2.h(NavUtilsKt.scaleWidthFactor(20, gridWidth));
            List itemContents = this.$itemContents;
            // (changed & 14) == 4 holds when the index was reported as different, so a new index
            // alone is enough to rebuild the grid content.
            boolean changedInputs = composerImpl.changedInstance(itemContents) | ((changed & 14) == 4);
            Context context = this.$context;
            changedInputs = changedInputs | composerImpl.changedInstance(context);
            Function2 content = this.$content;
            changedInputs = changedInputs | composerImpl.changed(content) | composerImpl.changed(gridWidth);
            // Reuse the remembered grid content unless one of its inputs changed
            Object gridContent = composerImpl.rememberedValue();
            if (changedInputs || gridContent == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                AutoGridContent newGridContent = new AutoGridContent(itemContents, index, this.$itemSpacing, context, content, gridWidth, this.$rowSpacing);
                composerImpl.updateRememberedValue(newGridContent);
                gridContent = newGridContent;
            }
            // The default mask 670 is binary 1010011110, with bits 1, 2, 3, 4, 7 and 9 set. These
            // mark the null and false positions as defaulted, except position 8, whose false is
            // passed as a real value.
            LazyGridDslKt.LazyVerticalGrid(columns, null, null, null, false, horizontalSpacing, verticalSpacing, null, false, null, (Function1) gridContent, composerImpl, 100859904, 0, 670);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
