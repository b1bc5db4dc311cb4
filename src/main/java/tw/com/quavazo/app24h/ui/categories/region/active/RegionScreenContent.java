/*
 * Holds the fifteen arguments and three flag ints of a RegionActiveItems.ETicketRedeemDialog call,
 * and repeats that call each time Compose invokes it with a Composer. No logic runs beyond
 * unpacking the Composer and forwarding the stored values in their declared order. The boxed int
 * that Compose passes is read and ignored.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;

import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistorySortState;

public final class RegionScreenContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final PageType pageType;
    public final boolean showHeader;
    public final VoucherCustomInfo region;
    public final ETicketVo ticket;
    public final x8.a_2 filterState;
    public final ETicketHistorySortState sortState;
    public final String keyword;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onItemSelect;
    public final kotlin.jvm.functions.Function2 onClose;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final kotlin.jvm.functions.Function0 onLoad;
    public final kotlin.jvm.functions.Function7 onChange;
    public final kotlin.jvm.functions.Function2 onBind;
    /**
     * flagsA and flagsB are two changed words. Compose packs a few bits per parameter into each
     * int, so fifteen parameters spill over into a second int.
     */
    public final int flagsA;
    public final int flagsB;
    /**
     * Passed through untouched as the final argument of the call.
     */
    public final int flagsC;

    /**
     * Stores each argument by reference, without checks. The parameter order matches the callee's,
     * which keeps the forwarding in invoke() a straight copy.
     */
    public RegionScreenContent(boolean enabled, PageType pageType, boolean showHeader, VoucherCustomInfo region, ETicketVo ticket, x8.a_2 filterState, ETicketHistorySortState sortState, String keyword, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onItemSelect, kotlin.jvm.functions.Function2 onClose, kotlin.jvm.functions.Function0 onRetry, kotlin.jvm.functions.Function0 onLoad, kotlin.jvm.functions.Function7 onChange, kotlin.jvm.functions.Function2 onBind, int flagsA, int flagsB, int flagsC) {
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
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // Only flagsA gets the force bit 1 ORed in, because that bit belongs to the first changed
        // word. flagsB goes through updateChangedFlags as stored.
        RegionActiveItems.ETicketRedeemDialog(this.enabled, this.pageType, this.showHeader, this.region, this.ticket, this.filterState, this.sortState, this.keyword, this.onDismiss, this.onItemSelect, this.onClose, this.onRetry, this.onLoad, this.onChange, this.onBind, composerBase, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1), androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flagsB), this.flagsC);
        return kotlin.Unit.INSTANCE;
    }
}
