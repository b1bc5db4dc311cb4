/*
 * Draws a full-width LazyRow whose item content is built from the stored paddings, content and
 * items. The list's own padding and spacing are fixed constants. The four stored paddings reach
 * only the row content object. When the changed mask allows, the body is skipped.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import androidx.compose.foundation.layout.PaddingValues;

import androidx.compose.foundation.lazy.LazyDslKt;

import java.util.List;

/**
 * Wraps items and content in a FeatureLazyRowContent that is kept across passes and hands it to
 * LazyRow.
 */
public final class RoadSignButtonContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function2 content;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final float paddingStart;

    /**
     * The parameters go in the same order as the FeatureLazyRowContent constructor arguments
     * below: top, end, bottom, start, content, items.
     */
    public RoadSignButtonContent(float paddingTop, float paddingEnd, float paddingBottom, float paddingStart,
            kotlin.jvm.functions.Function2 content, List items) {
        this.items = items;
        this.content = content;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.paddingStart = paddingStart;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        // Skips only when the two low bits of changed equal 2; changed 2 skips, while 0, 1 or 3
        // run the body.
        boolean shouldCompose = (changed & 3) != 2;
        int forceFlag = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            androidx.compose.ui.Modifier columnModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            float padding = 16;
            // PaddingValuesImpl takes start, top, end, bottom, so the row gets 16 at the sides and
            // bottom and 4 on top, independent of the stored padding fields.
            PaddingValues contentPadding = new androidx.compose.foundation.layout.PaddingValuesImpl(padding, 4, padding, padding);
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical verticalArrangement = androidx.compose.foundation.layout.k_2.h(8);
            List items = this.items;
            boolean itemsChanged = composerImpl.changedInstance(items);
            kotlin.jvm.functions.Function2 content = this.content;
            // Rebuilt when items, content or any of the four padding floats change.
            boolean invalid = itemsChanged | composerImpl.changed(content) | composerImpl.changed(paddingTop)
                    | composerImpl.changed(paddingEnd) | composerImpl.changed(paddingBottom)
                    | composerImpl.changed(paddingStart);
            Object remembered = composerImpl.rememberedValue();
            // With no reported change and a stored value present, the earlier
            // FeatureLazyRowContent is reused unchanged.
            if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                FeatureLazyRowContent rowContent = new FeatureLazyRowContent(paddingTop, paddingEnd, this.paddingBottom,
                        paddingStart, content, items);
                composerImpl.updateRememberedValue(rowContent);
                remembered = rowContent;
            }
            // The remembered object is cast to Function1 and passed as the LazyRow content; the
            // fixed modifier, padding and arrangement come first.
            LazyDslKt.LazyRow(columnModifier, null, contentPadding, false, verticalArrangement, null, null, false, null,
                    (kotlin.jvm.functions.Function1) remembered, composerImpl, 24582, 490);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
