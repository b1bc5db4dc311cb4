package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class HistorySectionContent implements h7.p_2 {
    public final int mode;
    public final androidx.compose.ui.s_2 modifier;
    public final List items;
    public final int index;
    public final h7.l_2 onClick;

    /**
     * The flags argument is not stored. Only mode decides which tabContent runs.
     */
    public HistorySectionContent(androidx.compose.ui.s_2 modifier, List items, int index, h7.l_2 onClick, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.index = index;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is ignored. The changed flags are always derived from 1.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(1);
                ETicketHistoryKt.tabContent(this.modifier, this.items, this.index, this.onClick, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(1);
                ProductComposables.tabContent(this.modifier, this.items, this.index, this.onClick, composer, changedFlags);
                break;
            }
        }
        return U6.u.a;
    }
}
