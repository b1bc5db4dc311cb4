/*
 * Composable content lambda that redraws the coupon instruction list. It passes its stored items,
 * selected index, expanded flag and selection callback to CouponScreenKt.renderInstructions.
 */
package tw.com.quavazo.app24h.ui.customer.coupon;

import java.util.List;

public final class CouponListContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final int selectedIndex;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int changed;
    public final int defaults;

    public CouponListContent(List items, int selectedIndex, boolean expanded, kotlin.jvm.functions.Function1 onSelect, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.onSelect = onSelect;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed flags get bit 0 set before updateChangedFlags, so every invoke
        // recomposes. The defaults mask goes through unchanged, so renderInstructions still knows
        // which parameters were left at their defaults.
        int iY = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CouponScreenKt.renderInstructions(this.items, this.selectedIndex, this.expanded, this.onSelect, composerBase, iY, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
