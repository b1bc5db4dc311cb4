package tw.com.quavazo.app24h.ui.customer.eTicket;

public final class ETicketListComposable implements h7.p_2 {
    public final int index;
    public final boolean refreshing;
    public final h7.a_2 onRefresh;
    public final androidx.paging.compose.e_2 pagingItems;
    public final androidx.compose.foundation.lazy.B_2 listState;
    public final boolean showHeader;
    public final boolean showFooter;
    public final ETicketListState screenState;
    public final h7.a_2 onPrimaryAction;
    public final h7.a_2 onSecondaryAction;
    public final h7.l_2 onItemClick;
    public final h7.l_2 onItemAction;
    public final h7.p_2 onItemEvent;
    public final h7.l_2 onSelect;
    public final h7.a_2 onBack;

    /**
     * Captures every argument for one ETicketList call so that call can be made again later with
     * identical values.
     */
    public ETicketListComposable(int index, boolean refreshing, h7.a_2 onRefresh, androidx.paging.compose.e_2 pagingItems,
            androidx.compose.foundation.lazy.B_2 listState, boolean showHeader, boolean showFooter,
            ETicketListState screenState, h7.a_2 onPrimaryAction, h7.a_2 onSecondaryAction, h7.l_2 onItemClick,
            h7.l_2 onItemAction, h7.p_2 onItemEvent, h7.l_2 onSelect, h7.a_2 onBack, int changed) {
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
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Number) obj2).intValue();
        int changedFlags = androidx.compose.runtime.b_2.y(4097);
        ETicketScreenKt.ETicketList(this.index, this.refreshing, this.onRefresh, this.pagingItems, this.listState,
                this.showHeader, this.showFooter, this.screenState, this.onPrimaryAction, this.onSecondaryAction,
                this.onItemClick, this.onItemAction, this.onItemEvent, this.onSelect, this.onBack, composer,
                changedFlags);
        return U6.u.a;
    }
}
