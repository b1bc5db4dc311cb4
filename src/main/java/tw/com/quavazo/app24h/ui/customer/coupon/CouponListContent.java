package tw.com.quavazo.app24h.ui.customer.coupon;

import java.util.List;

public final class CouponListContent implements h7.p_2 {
    public final List items;
    public final int selectedIndex;
    public final boolean expanded;
    public final h7.l_2 onSelect;
    public final int changed;
    public final int defaults;

    public CouponListContent(List items, int selectedIndex, boolean expanded, h7.l_2 onSelect, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Replays renderInstructions with the captured arguments. The incoming Integer is only
     * type-checked.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before the value goes through y. For example, a changed of 4 becomes
        // 5.
        int iY = androidx.compose.runtime.b_2.y(this.changed | 1);
        CouponScreenKt.renderInstructions(this.items, this.selectedIndex, this.expanded, this.onSelect, composerBase, iY, this.defaults);
        return U6.u.a;
    }
}
