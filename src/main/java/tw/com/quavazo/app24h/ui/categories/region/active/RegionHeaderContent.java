/*
 * Holds the eleven arguments of a RegionActiveItems.RegionHeader call and replays that call
 * whenever Compose invokes it with a Composer. The boxed int that Compose passes is read and
 * ignored. The changed flags come from a fixed constant run through updateChangedFlags, not from a
 * stored field.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;

public final class RegionHeaderContent implements kotlin.jvm.functions.Function2 {
    public final x8.a_2 filter;
    public final ETicketVo ticket;
    public final String title;
    public final PageType pageType;
    public final int count;
    public final ETicketHistorySortState sortState;
    public final kotlin.jvm.functions.Function1 onPick;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function2 onDetail;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final VoucherCustomInfo regionState;

    /**
     * Each argument is stored in its own field and must be forwarded in the same order, because
     * several of them share function types and only their position tells them apart.
     */
    public RegionHeaderContent(x8.a_2 filter, ETicketVo eTicketVo, String str, PageType pageType, int i, ETicketHistorySortState eTicketHistorySortState, kotlin.jvm.functions.Function1 valueCallback2, kotlin.jvm.functions.Function0 zeroArgAction, kotlin.jvm.functions.Function2 suspendFunction2, kotlin.jvm.functions.Function0 zeroArgAction2, VoucherCustomInfo regionState, int i2) {
        this.filter = filter;
        this.ticket = eTicketVo;
        this.title = str;
        this.pageType = pageType;
        this.count = i;
        this.sortState = eTicketHistorySortState;
        this.onPick = valueCallback2;
        this.onBack = zeroArgAction;
        this.onDetail = suspendFunction2;
        this.onRefresh = zeroArgAction2;
        this.regionState = regionState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flag constant does not depend on construction, so every invoke passes the same
        // changed bits.
        RegionActiveItems.RegionHeader(this.filter, this.ticket, this.title, this.pageType, this.count, this.sortState, this.onPick, this.onBack, this.onDetail, this.onRefresh, this.regionState, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(113246209));
        return kotlin.Unit.INSTANCE;
    }
}
