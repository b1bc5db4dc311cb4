/*
 * Draws one lazy-grid cell per index of items as a RoadSignBlocks.TabItem. Each cell shows the
 * entry's region name. Its click handler is a CustomerActionHandler bound to onClick, the item and
 * expandedState. The handler is kept between passes and rebuilt only when one of those inputs
 * tests as changed. The body is skipped when the changed mask allows.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import androidx.compose.runtime.State;

import java.util.List;

import tw.com.quavazo.app24h.ui.customer.CustomerActionHandler;
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo;

public final class RoadSignGridItemLambda implements kotlin.jvm.functions.Function4 {
    public final List items;
    public final State expandedState;
    public final kotlin.jvm.functions.Function1 onClick;

    public RoadSignGridItemLambda(List items, State expandedState, kotlin.jvm.functions.Function1 onClick) {
        this.items = items;
        this.expandedState = expandedState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.grid.LazyGridItemScope itemScope = (androidx.compose.foundation.lazy.grid.LazyGridItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // Fills the item-scope bits with 4 or 2 from changed(itemScope), and below the index bits
        // with 32 or 16, only when the caller left those bits empty.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Skipped only when dirty & 0x93 equals 146, e.g. 0x92; a new index (0x20) or bit 0 forces
        // the body to run.
        boolean shouldCompose = (dirty & 0x93) != 146;
        int forceFlag = dirty & 1;
        androidx.compose.runtime.Composer composerImpl = composer;
        if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
            // index must lie inside items and the entry must be a RoadSignItemVo, or get or the
            // cast throws.
            RoadSignItemVo item = (RoadSignItemVo) items.get(index);
            composerImpl.startReplaceGroup(-2010626326);
            String regionName = item.getRegionName();
            State expandedState = this.expandedState;
            boolean stateChanged = composerImpl.changed(expandedState) | composerImpl.changed(item);
            kotlin.jvm.functions.Function1 onClick = this.onClick;
            boolean invalid = stateChanged | composerImpl.changed(onClick);
            Object remembered = composerImpl.rememberedValue();
            // A new handler is made when expandedState, item or onClick test as changed, or on
            // first use when the slot is empty.
            if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                // Passes the State object itself, not a value read from it here.
                remembered = new CustomerActionHandler(onClick, item, expandedState, 4);
                composerImpl.updateRememberedValue(remembered);
            }
            // TabItem receives the region name and the remembered handler cast to Function0; the
            // group opened above is closed right after.
            RoadSignBlocks.TabItem(regionName, (kotlin.jvm.functions.Function0) remembered, composerImpl, 0);
            composerImpl.endReplaceGroup();
        } else {
            composerImpl.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
