/*
 * Draws the product list of a FeatureActivityVo through HomeScreenKt. A kind of 0 lays it out as a
 * ProductColumn. Any other kind lays it out as a ProductRow. Both use the same itemContent and
 * skip when the changed mask allows.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.PaddingValues;

import java.util.List;

import tw.com.quavazo.app24h.ui.home.HomeScreenKt;

public final class RoadSignColumnContent implements Function2 {
    /**
     * 0 selects ProductColumn; any other value selects ProductRow.
     */
    public final int kind;
    public final FeatureActivityVo data;
    public final Function2 itemContent;

    /**
     * kind comes last in the parameter list, after data and itemContent.
     */
    public RoadSignColumnContent(FeatureActivityVo data, Function2 itemContent, int kind) {
        this.kind = kind;
        this.data = data;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                {
                    // Skipped only when the two low bits of changed equal 2; changed 0, 1 or 3 run
                    // the body.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // data must be non-null, and it is read only on the executing path.
                        List prodList = data.prodList;
                        float padding = 16;
                        // Padding is start, top, end, bottom: 16 on the sides and bottom, 4 on
                        // top.
                        HomeScreenKt.ProductColumn(prodList, 0.0F, new androidx.compose.foundation.layout.PaddingValuesImpl(padding, 4, padding, padding), itemContent,
                                composerImpl, 27648);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        List prodList = data.prodList;
                        float padding = 16;
                        // Unlike the column, the top padding is 12 and an extra false argument
                        // comes before itemContent.
                        HomeScreenKt.ProductRow(prodList, 0.0F, new androidx.compose.foundation.layout.PaddingValuesImpl(padding, 12, padding, padding), false,
                                itemContent, composerImpl, 27648);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
