/*
 * Captures the arguments of ETicketScreenKt.ETicketList as fields, so the list can be run again
 * later as a Compose function of (Composer, int). On each invoke it casts the first argument to
 * the Composer, reads the second as a Number and discards its value, then calls ETicketList with
 * the stored values. The changed flags it passes are computed at that moment.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

public final class ETicketListComposable implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final boolean refreshing;
    public final kotlin.jvm.functions.Function0 onRefresh;
    public final androidx.paging.compose.LazyPagingItems pagingItems;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final boolean showHeader;
    public final boolean showFooter;
    public final ETicketListState screenState;
    public final kotlin.jvm.functions.Function0 onPrimaryAction;
    public final kotlin.jvm.functions.Function0 onSecondaryAction;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function1 onItemAction;
    public final kotlin.jvm.functions.Function2 onItemEvent;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onBack;

    public ETicketListComposable(int index, boolean refreshing, kotlin.jvm.functions.Function0 onRefresh, androidx.paging.compose.LazyPagingItems pagingItems,
            androidx.compose.foundation.lazy.LazyListState listState, boolean showHeader, boolean showFooter,
            ETicketListState screenState, kotlin.jvm.functions.Function0 onPrimaryAction, kotlin.jvm.functions.Function0 onSecondaryAction, kotlin.jvm.functions.Function1 onItemClick,
            kotlin.jvm.functions.Function1 onItemAction, kotlin.jvm.functions.Function2 onItemEvent, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onBack, int changed) {
        this.index = index;
        this.refreshing = refreshing;
        this.onRefresh = onRefresh;
        this.pagingItems = pagingItems;
        this.listState = listState;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.screenState = screenState;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.onItemClick = onItemClick;
        this.onItemAction = onItemAction;
        this.onItemEvent = onItemEvent;
        this.onSelect = onSelect;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, otherwise the cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from a fixed constant rather than the incoming int, so every call hands
        // ETicketList the same changed flags.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(4097);
        // Fields are forwarded in constructor order, with the composer inserted just before the
        // flags. Swapping two fields of the same function type here would still compile but would
        // wire callbacks to the wrong parameters.
        ETicketScreenKt.ETicketList(this.index, this.refreshing, this.onRefresh, this.pagingItems, this.listState,
                this.showHeader, this.showFooter, this.screenState, this.onPrimaryAction, this.onSecondaryAction,
                this.onItemClick, this.onItemAction, this.onItemEvent, this.onSelect, this.onBack, composer,
                changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
