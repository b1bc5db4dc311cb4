package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;

/**
 * Replays ETicketRedeemDialog with the stored arguments. Constructor order matches the call order,
 * so reordering one means reordering the other.
 */
public final class RegionScreenContent implements h7.p_2 {
    public final boolean enabled;
    public final PageType pageType;
    public final boolean showHeader;
    public final VoucherCustomInfo region;
    public final ETicketVo ticket;
    public final x8.a_2 filterState;
    public final ETicketHistorySortState sortState;
    public final String keyword;
    public final h7.a_2 onDismiss;
    public final h7.l_2 onItemSelect;
    public final h7.p_2 onClose;
    public final h7.a_2 onRetry;
    public final h7.a_2 onLoad;
    public final h7.u onChange;
    public final h7.p_2 onBind;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public RegionScreenContent(boolean enabled, PageType pageType, boolean showHeader, VoucherCustomInfo region, ETicketVo ticket, x8.a_2 filterState, ETicketHistorySortState sortState, String keyword, h7.a_2 onDismiss, h7.l_2 onItemSelect, h7.p_2 onClose, h7.a_2 onRetry, h7.a_2 onLoad, h7.u onChange, h7.p_2 onBind, int flagsA, int flagsB, int flagsC) {
        this.enabled = enabled;
        this.pageType = pageType;
        this.showHeader = showHeader;
        this.region = region;
        this.ticket = ticket;
        this.filterState = filterState;
        this.sortState = sortState;
        this.keyword = keyword;
        this.onDismiss = onDismiss;
        this.onItemSelect = onItemSelect;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
        this.onChange = onChange;
        this.onBind = onBind;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Number) obj2).intValue();
        // flagsA gets its low bit set before y, flagsB goes to y unchanged, and flagsC is passed
        // raw. With flagsA 0 the first value given to y is 1.
        RegionActiveItems.ETicketRedeemDialog(this.enabled, this.pageType, this.showHeader, this.region, this.ticket, this.filterState, this.sortState, this.keyword, this.onDismiss, this.onItemSelect, this.onClose, this.onRetry, this.onLoad, this.onChange, this.onBind, composerBase, androidx.compose.runtime.b_2.y(this.flagsA | 1), androidx.compose.runtime.b_2.y(this.flagsB), this.flagsC);
        return U6.u.a;
    }
}
