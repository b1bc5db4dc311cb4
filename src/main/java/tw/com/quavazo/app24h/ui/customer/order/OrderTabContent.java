/*
 * A two-argument Compose callback that redraws OrderScreen with the stored title, onSelect,
 * onDismiss and tab. It forwards the stored flags, with bit 0 set, through updateChangedFlags.
 */
package tw.com.quavazo.app24h.ui.customer.order;

public final class OrderTabContent implements kotlin.jvm.functions.Function2 {
    /**
     * The changed mask kept for redraws. invoke ORs in 1 on every call, so for example 4 becomes 5
     * before updateChangedFlags.
     */
    public final int flags;

    public final int kind;

    public final kotlin.jvm.functions.Function0 onDismiss;

    public final kotlin.jvm.functions.Function1 onSelect;

    public final OrderTabEnum tab;

    public final String title;

    public OrderTabContent(String title, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, OrderTabEnum tab, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.tab = tab;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Both branches make the same call, so every kind value yields the same screen.
        switch (kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OrderBlocksKt.OrderScreen(this.title, this.onSelect, this.onDismiss, this.tab, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerObject;
                ((Integer) changedObject).getClass();
                int updateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OrderBlocksKt.OrderScreen(this.title, this.onSelect, this.onDismiss, this.tab, composer2, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
