/*
 * A Function2 that repeats one of two screen calls with values captured at construction: kind 0
 * calls CancelRefundScreens.RefundTabContent and kind 1 calls RoadSignBlocks.OtherRoadSignBlock.
 * Each constructor sets kind itself and stores arguments of the types that its branch casts back
 * out, so the casts in invoke hold for any instance built here. In both branches obj supplies the
 * Composer, obj2 is unboxed and dropped, and bitmask ORed with 1 supplies the flags.
 */
package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

/**
 * Two layouts share these fields. Kind 0 feeds RefundTabContent and kind 1 feeds
 * OtherRoadSignBlock. The names follow kind 0; under kind 1, refundMap holds a String, historyMap
 * an kotlin.jvm.functions.Function4, detailMap and header an kotlin.jvm.functions.Function1, and footer an kotlin.jvm.functions.Function3.
 */
public final class CancelRefundScreenComposable implements kotlin.jvm.functions.Function2 {
    // Selects which composable this lambda invokes.
    public final int kind;
    /**
     * Holds the C8.E_2 value under kind 0 and the List under kind 1. It is typed Object because
     * the two branches need different types.
     */
    public final Object items;
    public final boolean isLoading;
    public final Object refundMap;
    public final Object historyMap;
    public final Object detailMap;
    public final kotlin.Function header;
    public final kotlin.Function footer;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final String title;
    /**
     * Last constructor argument in both forms. invoke ORs it with 1 before updateChangedFlags, so
     * 4 becomes 5 and 5 stays 5.
     */
    public final int bitmask;

    public CancelRefundScreenComposable(C8.E_2 orderRefundVo, boolean z, Map map, Map map2, Map map3, kotlin.jvm.functions.Function2 suspendFunction2, kotlin.jvm.functions.Function2 suspendFunction22, kotlin.jvm.functions.Function0 zeroArgAction, String str, int i) {
        this.kind = 0;
        this.items = orderRefundVo;
        this.isLoading = z;
        this.refundMap = map;
        this.historyMap = map2;
        this.detailMap = map3;
        this.header = suspendFunction2;
        this.footer = suspendFunction22;
        this.onRetry = zeroArgAction;
        this.title = str;
        this.bitmask = i;
    }

    /**
     * Argument order differs from the first form: title comes before the String stored in
     * refundMap, and isLoading sits near the end, after the Function3.
     */
    public CancelRefundScreenComposable(List list, String str, String str2, kotlin.jvm.functions.Function4 composeFunction4, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function1 valueCallback22, kotlin.jvm.functions.Function3 function3, boolean z, kotlin.jvm.functions.Function0 zeroArgAction, int i) {
        this.kind = 1;
        this.items = list;
        this.title = str;
        this.refundMap = str2;
        this.historyMap = composeFunction4;
        this.detailMap = valueCallback2;
        this.header = valueCallback22;
        this.footer = function3;
        this.isLoading = z;
        this.onRetry = zeroArgAction;
        this.bitmask = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the two constructors set kind, to 0 or 1, so the default branch handles exactly
        // kind 1.
        switch (this.kind) {
            case 0:
                C8.E_2 requestResult = (C8.E_2) this.items;
                Map refundCheckedMap = (Map) this.refundMap;
                Map refundReasonMap = (Map) this.historyMap;
                Map details = (Map) this.detailMap;
                kotlin.jvm.functions.Function2 headerTop = (kotlin.jvm.functions.Function2) this.header;
                kotlin.jvm.functions.Function2 headerBottom = (kotlin.jvm.functions.Function2) this.footer;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.bitmask | 1);
                // Arguments go in the first constructor's order, with the Composer and computed
                // flags appended last.
                CancelRefundScreens.RefundTabContent(requestResult, isLoading, refundCheckedMap, refundReasonMap, details, headerTop, headerBottom, onRetry, title, composer, i);
                break;
            default:
                List activeTab = (List) this.items;
                String iconUrl = (String) this.refundMap;
                kotlin.jvm.functions.Function4 tabTitles = (kotlin.jvm.functions.Function4) this.historyMap;
                kotlin.jvm.functions.Function1 onErrorClick = (kotlin.jvm.functions.Function1) this.detailMap;
                kotlin.jvm.functions.Function1 tabKeys = (kotlin.jvm.functions.Function1) this.header;
                kotlin.jvm.functions.Function3 render = (kotlin.jvm.functions.Function3) this.footer;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.bitmask | 1);
                // title is passed before the String from refundMap, and isLoading and onRetry
                // follow the Function3.
                RoadSignBlocks.OtherRoadSignBlock(activeTab, title, iconUrl, tabTitles, onErrorClick, tabKeys, render, isLoading, onRetry, composer2, i2);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
