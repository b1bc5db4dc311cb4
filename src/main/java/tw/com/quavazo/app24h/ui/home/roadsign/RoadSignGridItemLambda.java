package tw.com.quavazo.app24h.ui.home.roadsign;

import androidx.compose.runtime.k1_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.customer.CustomerActionHandler;
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo;

/**
 * One lazy-grid cell per position: shows the item's regionName through RoadSignBlocks.TabItem with
 * a click handler kept across passes.
 */
public final class RoadSignGridItemLambda implements h7.r_2 {
    public final List items;
    public final k1_2 expandedState;
    public final h7.l_2 onClick;

    public RoadSignGridItemLambda(List items, k1_2 expandedState, h7.l_2 onClick) {
        this.items = items;
        this.expandedState = expandedState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.grid.k_2 itemScope = (androidx.compose.foundation.lazy.grid.k_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (((androidx.compose.runtime.s_2) composer).g(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((androidx.compose.runtime.s_2) composer).e(index) ? 32 : 16;
        }
        // Same mask as list entries: dirty 0x92 skips. Anything with bit 0 set, or with bit 1, 4
        // or 7 clear, composes.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.s_2 composerImpl = (androidx.compose.runtime.s_2) composer;
        if (composerImpl.S(forceFlag, shouldCompose)) {
            // items must hold RoadSignItemVo, and an index past its size throws.
            RoadSignItemVo item = (RoadSignItemVo) items.get(index);
            composerImpl.b0(-2010626326);
            String regionName = item.regionName;
            k1_2 expandedState = this.expandedState;
            boolean stateChanged = composerImpl.g(expandedState) | composerImpl.g(item);
            h7.l_2 onClick = this.onClick;
            // The handler captures onClick, item and expandedState, so a change in any of the
            // three rebuilds it.
            boolean invalid = stateChanged | composerImpl.g(onClick);
            Object remembered = composerImpl.P();
            if (invalid || remembered == androidx.compose.runtime.m_2.a) {
                remembered = new CustomerActionHandler(onClick, item, expandedState, 4);
                composerImpl.m0(remembered);
            }
            RoadSignBlocks.TabItem(0, composerImpl, (h7.a_2) remembered, regionName);
            composerImpl.q(false);
        } else {
            composerImpl.V();
        }
        return U6.u.a;
    }
}
