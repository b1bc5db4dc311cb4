package tw.com.quavazo.app24h.ui.customer.order.cancelRefund;

import java.util.List;
import java.util.Map;

import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignBlocks;

/**
 * Two layouts share these fields. Kind 0 feeds RefundTabContent and kind 1 feeds
 * OtherRoadSignBlock. The names follow kind 0; under kind 1, refundMap holds a String, historyMap
 * an h7.r_2, detailMap and header an h7.l_2, and footer an h7.q_2.
 */
public final class CancelRefundScreenComposable implements h7.p_2 {
    // Selects which composable this lambda invokes.
    public final int kind;
    public final Object items;
    public final boolean isLoading;
    public final Object refundMap;
    public final Object historyMap;
    public final Object detailMap;
    public final U6.d_2 header;
    public final U6.d_2 footer;
    public final h7.a_2 onRetry;
    public final String title;
    public final int bitmask;

    public CancelRefundScreenComposable(C8.E_2 orderRefundVo, boolean z, Map map, Map map2, Map map3, h7.p_2 suspendFunction2, h7.p_2 suspendFunction22, h7.a_2 zeroArgAction, String str, int i) {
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

    public CancelRefundScreenComposable(List list, String str, String str2, h7.r_2 composeFunction4, h7.l_2 valueCallback2, h7.l_2 valueCallback22, h7.q_2 function3, boolean z, h7.a_2 zeroArgAction, int i) {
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
        // The casts below must match the constructor that set kind. Any kind other than 0 is
        // treated as the second layout.
        switch (this.kind) {
            case 0:
                C8.E_2 requestResult = (C8.E_2) this.items;
                Map refundCheckedMap = (Map) this.refundMap;
                Map refundReasonMap = (Map) this.historyMap;
                Map details = (Map) this.detailMap;
                h7.p_2 headerTop = (h7.p_2) this.header;
                h7.p_2 headerBottom = (h7.p_2) this.footer;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                // bitmask | 1 forces the lowest bit on: 6 becomes 7, while 7 stays 7.
                int i = androidx.compose.runtime.b_2.y(this.bitmask | 1);
                CancelRefundScreens.RefundTabContent(requestResult, isLoading, refundCheckedMap, refundReasonMap, details, headerTop, headerBottom, onRetry, title, composer, i);
                break;
            default:
                List activeTab = (List) this.items;
                String iconUrl = (String) this.refundMap;
                h7.r_2 tabTitles = (h7.r_2) this.historyMap;
                h7.l_2 onErrorClick = (h7.l_2) this.detailMap;
                h7.l_2 tabKeys = (h7.l_2) this.header;
                h7.q_2 render = (h7.q_2) this.footer;
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                ((Number) obj2).intValue();
                int i2 = androidx.compose.runtime.b_2.y(this.bitmask | 1);
                RoadSignBlocks.OtherRoadSignBlock(activeTab, title, iconUrl, tabTitles, onErrorClick, tabKeys, render, isLoading, onRetry, composer2, i2);
                break;
        }
        return U6.u.a;
    }
}
