/*
 * Renders one entry of a lazy dot list. For the index it receives, it takes the DotVo at that
 * position and, if the title is not blank, draws a clickable, tagged DotItem with the stored size,
 * spacing, icon size and colour. A blank-title dot emits an empty group under a different key, so
 * the two shapes never share slot data. The click handler is remembered and rebuilt only when
 * onItemClick, the dot or the index changes.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import android.content.Context;

import androidx.compose.foundation.layout.y0_2;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;


import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import lambdas.ItemActionLambdas;

import tw.com.quavazo.app24h.service.ComposeUtilsKt;
import tw.com.quavazo.app24h.util.NavUtilsKt;

public final class FixedDotList implements Function4 {
    public final ArrayList items;
    public final float width;
    public final float height;
    public final Context context;
    public final Function2 onItemClick;
    public final float spacing;
    public final float iconSize;
    public final long color;

    public FixedDotList(ArrayList items, float width, float height, Context context, Function2 onItemClick, float spacing, float iconSize, long color) {
        this.items = items;
        this.width = width;
        this.height = height;
        this.context = context;
        this.onItemClick = onItemClick;
        this.spacing = spacing;
        this.iconSize = iconSize;
        this.color = color;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        LazyItemScope itemScope = (LazyItemScope) o;
        int index = ((Number) o1).intValue();
        Composer composer = (Composer) o2;
        int changed = ((Number) o3).intValue();
        int dirty;
        // When bits 1 to 2 of changed are clear, the composer is asked about the scope, and 4
        // (changed) or 2 (same) is merged in. Bits 4 to 5 work the same way for the index, with 32
        // or 16.
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.Composer) composer).changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.Composer) composer).changed(index) ? 32 : 16;
        }
        // Example: changed 128 with the scope and index both unchanged gives dirty 146, so
        // shouldRun is false. Changed 0 gives 18, and the body runs.
        boolean shouldRun = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(shouldRun, forceFlag)) {
            // index must lie within items and the entry must be a DotVo, or get or the cast
            // throws.
            DotVo dot = (DotVo) items.get(index);
            composerImpl.startReplaceGroup(165732540);
            // Dots without a title are skipped.
            if (!kotlin.text.StringsKt.isBlank(dot.title)) {
                composerImpl.startReplaceGroup(165759447);
                Modifier sizeModifier = y0_2.h(y0_2.r(androidx.compose.ui.Modifier.Companion, this.width), this.height);
                Function2 onItemClick = this.onItemClick;
                boolean inputsChanged = composerImpl.changed(onItemClick) | composerImpl.changed(dot);
                // The index counts as changed when its bits read 32 and as unchanged when they
                // read 16. With 0x40 also set, the composer is asked directly: 0x50 ^ 0x30 is 96,
                // which is above 32.
                boolean invalid = ((dirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(index) || (dirty & 0x30) == 32) | inputsChanged;
                Object onDotClick = composerImpl.rememberedValue();
                if (invalid || onDotClick == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    onDotClick = new ItemActionLambdas(onItemClick, dot, index, 11);
                    composerImpl.updateRememberedValue(onDotClick);
                }
                Function0 clickAction = (Function0) onDotClick;
                Modifier clickableModifier = NavUtilsKt.clickableWithEventDefaults(sizeModifier, context, null, clickAction, 2);
                Modifier taggedModifier = ComposeUtilsKt.testTagFormattedModifier(new Object[]{index}, 1, "home_dot_%s", clickableModifier);
                String imageUrl = dot.imageUrl;
                String title = dot.title;
                // For index 2 this gives home_dot_2_title.
                String testTag = String.format("home_dot_%s_title", Arrays.copyOf(new Object[]{Integer.valueOf(index)}, 1));
                DotBlockKt.DotItem(taggedModifier, imageUrl, spacing, iconSize, title, color, testTag, composerImpl, 200064);
            } else {
                composerImpl.startReplaceGroup(161424500);
            }
            // Closes the inner group opened in either branch, then the outer group opened before
            // the title check.
            composerImpl.endReplaceGroup();
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
