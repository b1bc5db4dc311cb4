/*
 * Replays one of three list composables on a stored item list and content lambda, chosen by mode.
 * Modes 0 and 1 both draw VideoShareProductRow, mode 2 draws RoadSignBlocks.ProductGrid, and any
 * other value draws RankingPager. Each call receives the composer passed to invoke.
 */
package tw.com.quavazo.app24h.ui.home.auto;

import tw.com.quavazo.app24h.ui.home.auto.VideoShareProductRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

public final class AutoRoadsignLambda implements Function2 {
    /**
     * Selects the composable; any value outside 0 to 2 falls through to RankingPager.
     */
    public final int mode;
    public final List items;
    public final Function2 content;

    public AutoRoadsignLambda(Function2 content, int flags, List items, int mode) {
        this.mode = mode;
        this.items = items;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // updateChangedFlags(1) passes a mask that holds only the force bit, so the row
                // runs instead of skipping and every argument slot is left unreported.
                VideoShareProductRowKt.VideoShareProductRow(this.items, this.content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                VideoShareProductRowKt.VideoShareProductRow(this.items, this.content, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Takes the same items and content as the rows but lays them out with ProductGrid.
                RoadSignBlocks.ProductGrid(this.items, this.content, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                RoadSignBlocks.RankingPager(this.items, this.content, composer4, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
