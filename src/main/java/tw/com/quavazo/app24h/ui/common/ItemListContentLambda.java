/*
 * Runs a TabRow call again with a stored list, click handler, labels, layout flags, spacing, test
 * tag, event fields and trailing slot. TabRow takes two changed words, so both stored words are
 * forwarded along with $$defaultBits. The changed value handed to invoke is only checked to be a
 * non-null Integer.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import java.util.List;

public final class ItemListContentLambda implements kotlin.jvm.functions.Function2 {
    public final int $$changedBits;
    /**
     * Holds flags for the parameters that do not fit in the first changed word.
     */
    public final int $$changedBits2;
    public final int $$defaultBits;
    public final List items;
    public final kotlin.jvm.functions.Function3 onItemClick;
    public final String label;
    public final String eventLabel;
    public final boolean scrollable;
    public final boolean showDivider;
    public final float itemSpacing;
    public final String contentDescription;
    public final String testTag;
    public final String eventCategory;
    public final kotlin.jvm.functions.Function2 trailingContent;
    public final String title;

    public ItemListContentLambda(List items, String title, kotlin.jvm.functions.Function3 onItemClick, String label, boolean scrollable, boolean showDivider, float itemSpacing, String contentDescription, String testTag, String eventCategory, String eventLabel, kotlin.jvm.functions.Function2 trailingContent, int changedBits, int changedBits2, int defaultBits) {
        this.items = items;
        this.title = title;
        this.onItemClick = onItemClick;
        this.label = label;
        this.scrollable = scrollable;
        this.showDivider = showDivider;
        this.itemSpacing = itemSpacing;
        this.contentDescription = contentDescription;
        this.testTag = testTag;
        this.eventCategory = eventCategory;
        this.eventLabel = eventLabel;
        this.trailingContent = trailingContent;
        this.$$changedBits = changedBits;
        this.$$changedBits2 = changedBits2;
        this.$$defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the first word gets the lowest bit set before it is normalised.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits | 1);
        // The second word is normalised exactly as stored, and no bit is forced into it.
        int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$$changedBits2);
        CommonComposables.TabRow(this.items, this.title, this.onItemClick, this.label, this.scrollable, this.showDivider, this.itemSpacing, this.contentDescription, this.testTag, this.eventCategory, this.eventLabel, this.trailingContent, composer, changed, changed2, this.$$defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
