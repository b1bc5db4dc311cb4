/*
 * Draws one row of a lazy category list. For a given index it looks up the TabItemVo, works out
 * the row's color and click handler, and passes them to ItemRow. The selected row comes from the
 * shared selectedIndex state, so reading it here ties each row to that state. The color and the
 * click callback are kept in the Composer's remembered slots and are rebuilt only when their
 * inputs change or nothing is stored yet.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.Color;
import kotlin.collections.CollectionsKt;
import java.util.List;
import theme.AppColors;

public final class CategoryListLambda implements kotlin.jvm.functions.Function4 {
    public final List categories;
    public final kotlin.jvm.functions.Function3 onSelect;
    public final boolean scrollable;
    public final List selectedIds;
    public final long spacing;
    public final String prefix;
    public final androidx.compose.runtime.MutableState selectedIndex;
    public final boolean hasDivider;

    public CategoryListLambda(List categories, kotlin.jvm.functions.Function3 onSelect, boolean scrollable, List selectedIds, long spacing, String prefix, androidx.compose.runtime.MutableState selectedIndex, boolean hasDivider) {
        this.categories = categories;
        this.onSelect = onSelect;
        this.scrollable = scrollable;
        this.selectedIds = selectedIds;
        this.spacing = spacing;
        this.prefix = prefix;
        this.selectedIndex = selectedIndex;
        this.hasDivider = hasDivider;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changedValue = ((Number) changedArg).intValue();
        int changed = changedValue;
        // A zero in the scope's bits means its state is unknown, so the Composer is asked: 4 if
        // the scope differs from last time, 2 if it is the same. The index below gets 32 or 16 in
        // the same way.
        if ((changedValue & 6) == 0) {
            changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }
        if ((changedValue & 48) == 0) {
            changed |= ((ComposerImpl) composer).changed(index) ? 32 : 16;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Work is skipped only when changed & 147 equals 146 (128 + 16 + 2): scope and index both
        // unchanged, bit 128 set and the lowest bit clear.
        if (composerImpl.shouldExecute((changed & 147) != 146, changed & 1)) {
            TabItemVo item = (TabItemVo) this.categories.get(index);
            composerImpl.startReplaceGroup(-1573280325);
            androidx.compose.runtime.State selectedIndex = this.selectedIndex;
            boolean selectedChanged = composerImpl.changed(((Number) selectedIndex.getValue()).intValue());
            // For known index bits the XOR gives 16 ^ 48 = 32 or 32 ^ 48 = 16, and neither is
            // above 32. So the Composer is asked about the index only in other states, and a known
            // change (32) counts through the second test.
            int indexBits = (changed & 112) ^ 48;
            boolean colorInputsChanged = selectedChanged | (indexBits > 32 && composerImpl.changed(index) || (changed & 48) == 32);
            Object rememberedColor = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // Composer.Empty marks a slot that holds nothing yet, so the first composition always
            // computes the color.
            if (colorInputsChanged || rememberedColor == empty) {
                // With hasDivider set, every row gets the same color whatever is selected;
                // otherwise only the selected row gets the selected color.
                long color = this.hasDivider ? Color.d
                        : ((Number) selectedIndex.getValue()).intValue() == index ? AppColors.selectedItemColor : AppColors.unselectedItemColor;
                rememberedColor = new Color(color);
                composerImpl.updateRememberedValue(rememberedColor);
            }
            long itemColor = ((Color) rememberedColor).a;
            kotlin.jvm.functions.Function3 onSelect = this.onSelect;
            boolean onSelectChanged = composerImpl.changed(onSelect);
            // The callback depends only on index and onSelect, so a change of selection alone
            // keeps the same callback object.
            boolean clickInputsChanged = (indexBits > 32 && composerImpl.changed(index) || (changed & 48) == 32) | onSelectChanged;
            Object rememberedClick = composerImpl.rememberedValue();
            if (clickInputsChanged || rememberedClick == empty) {
                rememberedClick = new ArgLambda(onSelect, index, 0);
                composerImpl.updateRememberedValue(rememberedClick);
            }
            kotlin.jvm.functions.Function1 onClick = (kotlin.jvm.functions.Function1) rememberedClick;
            boolean selected = ((Number) selectedIndex.getValue()).intValue() == index;
            // Only in scrollable mode is the last row flagged; with five categories, that is index
            // 4 alone.
            boolean isLast = this.scrollable && CollectionsKt.getLastIndex(this.categories) == index;
            String prefix = this.prefix;
            CommonComposables.ItemRow(item, onClick, selected, isLast, itemColor, this.spacing, prefix, composerImpl, 196608);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
