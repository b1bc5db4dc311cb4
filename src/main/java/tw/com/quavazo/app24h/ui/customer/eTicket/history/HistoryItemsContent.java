package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import androidx.compose.material.g2_2;
import androidx.compose.material3.V3;
import androidx.compose.runtime.W_2;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.graphics.J_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.active.IntCallbackAction;
import tw.com.quavazo.app24h.ui.product.DecorationDrawer;

/**
 * Renders one clickable tab per string in items. The constructor that is called picks the mode:
 * the theme-before-selectedItems order gives mode 0 (V3 tabs), the swapped order gives mode 1
 * (g2_2 tabs).
 */
public final class HistoryItemsContent implements h7.p_2 {
    public final int mode;
    public final List items;
    public final int selectedIndex;
    public final int screenWidth;
    public final h7.l_2 onItemClick;
    public final N0.c_2 theme;
    public final SnapshotStateList selectedItems;

    public HistoryItemsContent(List items, int selectedIndex, int screenWidth, h7.l_2 onItemClick, N0.c_2 theme, SnapshotStateList selectedItems) {
        this.mode = 0;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.screenWidth = screenWidth;
        this.onItemClick = onItemClick;
        this.theme = theme;
        this.selectedItems = selectedItems;
    }

    public HistoryItemsContent(List items, int selectedIndex, int screenWidth, h7.l_2 onItemClick, SnapshotStateList selectedItems, N0.c_2 theme) {
        this.mode = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.screenWidth = screenWidth;
        this.onItemClick = onItemClick;
        this.selectedItems = selectedItems;
        this.theme = theme;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changed = (Integer) p2;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(changed & 1, shouldRun)) {
                    int index = 0;
                    for (Object element : this.items) {
                        int nextIndex = index + 1;
                        // The counter only turns negative once it wraps past Integer.MAX_VALUE.
                        // The branch never falls through: if the call returns, throw null raises a
                        // NullPointerException.
                        if (index < 0) {
                            l6_2.q();
                            throw null;
                        }
                        // Every element must be a String, or this cast throws ClassCastException.
                        String item = (String) element;
                        // At most one tab is selected. A selectedIndex outside 0..size-1 leaves
                        // every tab unselected.
                        boolean selected = index == this.selectedIndex;
                        long color = androidx.compose.ui.graphics.u.d;
                        J_2 shape = androidx.compose.ui.graphics.z_2.a;
                        androidx.compose.ui.s_2 background = androidx.compose.foundation.y_2.h(androidx.compose.ui.p_2.a,
                                color, shape);
                        int width = this.screenWidth;
                        boolean widthChanged = composerImpl.e(width);
                        Object drawBlock = composerImpl.P();
                        W_2 empty = androidx.compose.runtime.m_2.a;
                        // A new draw block is built only when the width check reports a change or
                        // the fetched object is the empty marker. Otherwise the stored block is
                        // reused across recompositions.
                        if (widthChanged || drawBlock == empty) {
                            drawBlock = new androidx.compose.foundation.lazy.w_2(width, 27);
                            composerImpl.m0(drawBlock);
                        }
                        androidx.compose.ui.s_2 modifier = androidx.compose.ui.draw.g_2.d(background, (h7.l_2) drawBlock);
                        h7.l_2 onItemClick = this.onItemClick;
                        // The single | makes both checks run every pass, so each is recorded even
                        // when the first already reports a change.
                        boolean clickChanged = composerImpl.g(onItemClick) | composerImpl.e(index);
                        Object onClick = composerImpl.P();
                        if (clickChanged || onClick == empty) {
                            // The index is captured per row, so each tab reports its own position
                            // to onItemClick.
                            onClick = new IntCallbackAction(onItemClick, index, 1);
                            composerImpl.m0(onClick);
                        }
                        V3.b(selected, (h7.a_2) onClick, modifier, false, k0.b_2.e(-1998658650, new TabItemContent(width, selected, item, index, this.theme, this.selectedItems), composerImpl),
                                null, 0L, 0L, null, composerImpl, 24576, 488);
                        index = nextIndex;
                    }
                } else {
                    // Skipped branch: no tabs are emitted in this pass.
                    composerImpl.V();
                }
                return U6.u.a;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changed = (Integer) p2;
                // Only recompose when the changed flags say so
                boolean shouldRun = (changed & 3) != 2;
                androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
                if (composerImpl.S(changed & 1, shouldRun)) {
                    int index = 0;
                    for (Object element : this.items) {
                        int nextIndex = index + 1;
                        if (index < 0) {
                            l6_2.q();
                            throw null;
                        }
                        String item = (String) element;
                        boolean selected = index == this.selectedIndex;
                        long color = androidx.compose.ui.graphics.u.d;
                        J_2 shape = androidx.compose.ui.graphics.z_2.a;
                        androidx.compose.ui.s_2 background = androidx.compose.foundation.y_2.h(androidx.compose.ui.p_2.a,
                                color, shape);
                        int width = this.screenWidth;
                        boolean widthChanged = composerImpl.e(width);
                        Object drawBlock = composerImpl.P();
                        W_2 empty = androidx.compose.runtime.m_2.a;
                        // Same reuse rule as mode 0, but the draw block is a DecorationDrawer.
                        if (widthChanged || drawBlock == empty) {
                            drawBlock = new DecorationDrawer(width, 7);
                            composerImpl.m0(drawBlock);
                        }
                        androidx.compose.ui.s_2 modifier = androidx.compose.ui.draw.g_2.d(background, (h7.l_2) drawBlock);
                        h7.l_2 onItemClick = this.onItemClick;
                        boolean clickChanged = composerImpl.g(onItemClick) | composerImpl.e(index);
                        Object onClick = composerImpl.P();
                        if (clickChanged || onClick == empty) {
                            onClick = new IntCallbackAction(onItemClick, index, 9);
                            composerImpl.m0(onClick);
                        }
                        g2_2.a(selected, (h7.a_2) onClick, modifier, false, k0.b_2.e(400845251, new TabItemContent(width, selected, item, this.selectedItems, index, this.theme), composerImpl),
                                null, 0L, 0L, composerImpl, 24576, 488);
                        index = nextIndex;
                    }
                } else {
                    composerImpl.V();
                }
                return U6.u.a;
            }
        }
    }
}
