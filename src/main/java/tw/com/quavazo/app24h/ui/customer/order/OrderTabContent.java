package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderTabContent implements h7.p_2 {
    public final int flags;

    public final int kind;

    public final h7.a_2 onDismiss;

    public final h7.l_2 onSelect;

    public final OrderTabEnum tab;

    public final String title;

    public OrderTabContent(String title, h7.l_2 onSelect, h7.a_2 onDismiss, OrderTabEnum tab, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.tab = tab;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both kinds make the same OrderScreen call, so kind does not change the output here.
        switch (kind) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerObject;
                ((Integer) changedObject).getClass();
                // flags | 1 sets the lowest bit, e.g. flags 4 gives 5.
                int updateChangedFlags = androidx.compose.runtime.b_2.y(this.flags | 1);
                OrderBlocksKt.OrderScreen(this.title, this.onSelect, this.onDismiss, this.tab, composer, updateChangedFlags);
                return U6.u.a;
            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags2 = androidx.compose.runtime.b_2.y(this.flags | 1);
                OrderBlocksKt.OrderScreen(this.title, this.onSelect, this.onDismiss, this.tab, composer2, updateChangedFlags2);
                return U6.u.a;
        }
    }
}
