/*
 * Renders one selectable tab per string in items, as a Compose content lambda called with a
 * Composer and changed flags. The constructor used fixes mode. The first sets 0 and draws each tab
 * through V3.b with an IntCapturingLambda behind it. The second sets 1 and uses g2_2.a with a
 * DecorationDrawer. In both modes the tab at selectedIndex is marked selected, the draw block is
 * remembered per screenWidth, and the click action is an IntCallbackAction remembered per
 * onItemClick and position. Each tab's label comes from a TabItemContent built from width,
 * selection, item, index, theme and selectedItems.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import androidx.compose.material.g2_2;
import androidx.compose.material3.V3;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.Shape;


import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.active.IntCallbackAction;
import tw.com.quavazo.app24h.ui.product.DecorationDrawer;

public final class HistoryItemsContent implements kotlin.jvm.functions.Function2 {
    /**
     * 0 or 1, set by whichever constructor ran; invoke takes the default branch for 1.
     */
    public final int mode;
    public final List items;
    public final int selectedIndex;
    public final int screenWidth;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final androidx.compose.ui.unit.Density theme;
    /**
     * Handed unchanged to each tab's TabItemContent; this class never reads or modifies it.
     */
    public final SnapshotStateList selectedItems;

    /**
     * Putting theme before selectedItems selects mode 0; the overload below differs only in that
     * parameter order and selects mode 1.
     */
    public HistoryItemsContent(List items, int selectedIndex, int screenWidth, kotlin.jvm.functions.Function1 onItemClick, androidx.compose.ui.unit.Density theme, SnapshotStateList selectedItems) {
        this.mode = 0;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.screenWidth = screenWidth;
        this.onItemClick = onItemClick;
        this.theme = theme;
        this.selectedItems = selectedItems;
    }

    public HistoryItemsContent(List items, int selectedIndex, int screenWidth, kotlin.jvm.functions.Function1 onItemClick, SnapshotStateList selectedItems, androidx.compose.ui.unit.Density theme) {
        this.mode = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.screenWidth = screenWidth;
        this.onItemClick = onItemClick;
        this.selectedItems = selectedItems;
        this.theme = theme;
    }

    /**
     * Expects p1 to be a Composer and p2 a boxed Integer of changed flags; any other type fails
     * with ClassCastException. It always returns Unit.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // When the low two bits equal 2, shouldExecute may skip the body. skipToGroupEnd
                // below then keeps the composer positioned past this group.
                if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    int index = 0;
                    // Items are visited in list order; an empty list emits no tabs but still
                    // returns Unit.
                    for (Object element : this.items) {
                        int nextIndex = index + 1;
                        // index turns negative only after wrapping past Integer.MAX_VALUE, so this
                        // guards against more items than that. throwIndexOverflow throws, so the
                        // throw null after it is never reached.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Every element must be a String, otherwise this cast throws
                        // ClassCastException.
                        String item = (String) element;
                        // At most one tab is selected; a selectedIndex such as -1 or items.size()
                        // matches no position and selects none.
                        boolean selected = index == this.selectedIndex;
                        long color = androidx.compose.ui.graphics.u.d;
                        Shape shape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
                        androidx.compose.ui.Modifier background = androidx.compose.foundation.y_2.h(androidx.compose.ui.Modifier.Companion,
                                color, shape);
                        int width = this.screenWidth;
                        // changed() compares width with the value stored on the previous
                        // composition, and rememberedValue reads the next slot, so these calls
                        // must happen in the same order on every pass. The block is rebuilt only
                        // when width differs or the slot is still empty; for example, width going
                        // from 360 to 640 rebuilds it.
                        boolean widthChanged = composerImpl.changed(width);
                        Object drawBlock = composerImpl.rememberedValue();
                        java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (widthChanged || drawBlock == empty) {
                            drawBlock = new androidx.compose.foundation.lazy.IntCapturingLambda(width, 27);
                            composerImpl.updateRememberedValue(drawBlock);
                        }
                        androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(background, (kotlin.jvm.functions.Function1) drawBlock);
                        kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                        // The non-short-circuit | makes both changed() calls run every time, so
                        // the slot sequence stays the same whether or not onItemClick changed;
                        // with || the index check would be skipped whenever onItemClick changed.
                        boolean clickChanged = composerImpl.changed(onItemClick) | composerImpl.changed(index);
                        Object onClick = composerImpl.rememberedValue();
                        if (clickChanged || onClick == empty) {
                            onClick = new IntCallbackAction(onItemClick, index, 1);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // V3.b receives the selected flag, the remembered click action and the
                        // background-plus-draw modifier. The label is a remembered composable
                        // lambda wrapping a TabItemContent for this item.
                        V3.b(selected, (kotlin.jvm.functions.Function0) onClick, modifier, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1998658650, true, new TabItemContent(width, selected, item, index, this.theme, this.selectedItems), composerImpl, 0),
                                null, 0L, 0L, null, composerImpl, 24576, 488);
                        index = nextIndex;
                    }
                } else {
                    // Nothing is emitted on a skip, and the tabs from the previous composition
                    // stay in place.
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Mode 1 repeats the mode 0 steps with the same ordering rules, but draws behind each
            // tab with a DecorationDrawer and renders the tab through g2_2.a.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changed = (Integer) p2;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                if (composerImpl.shouldExecute(shouldRun, changed & 1)) {
                    int index = 0;
                    for (Object element : this.items) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        String item = (String) element;
                        boolean selected = index == this.selectedIndex;
                        long color = androidx.compose.ui.graphics.u.d;
                        Shape shape = androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape();
                        androidx.compose.ui.Modifier background = androidx.compose.foundation.y_2.h(androidx.compose.ui.Modifier.Companion,
                                color, shape);
                        int width = this.screenWidth;
                        boolean widthChanged = composerImpl.changed(width);
                        Object drawBlock = composerImpl.rememberedValue();
                        java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                        if (widthChanged || drawBlock == empty) {
                            drawBlock = new DecorationDrawer(width, 7);
                            composerImpl.updateRememberedValue(drawBlock);
                        }
                        androidx.compose.ui.Modifier modifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(background, (kotlin.jvm.functions.Function1) drawBlock);
                        kotlin.jvm.functions.Function1 onItemClick = this.onItemClick;
                        boolean clickChanged = composerImpl.changed(onItemClick) | composerImpl.changed(index);
                        Object onClick = composerImpl.rememberedValue();
                        if (clickChanged || onClick == empty) {
                            // Built from onItemClick and index as in mode 0, and likewise rebuilt
                            // when either of them changes.
                            onClick = new IntCallbackAction(onItemClick, index, 9);
                            composerImpl.updateRememberedValue(onClick);
                        }
                        // This TabItemContent overload takes selectedItems before index and theme,
                        // unlike the one used in mode 0.
                        g2_2.a(selected, (kotlin.jvm.functions.Function0) onClick, modifier, false, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(400845251, true, new TabItemContent(width, selected, item, this.selectedItems, index, this.theme), composerImpl, 0),
                                null, 0L, 0L, composerImpl, 24576, 488);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
