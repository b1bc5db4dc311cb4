/*
 * Content lambda that, when called with a Composer, invokes one of two tabContent composables with
 * the modifier, items, index and onClick it captured. A mode of 0 calls
 * ETicketHistoryKt.tabContent and any other value calls ProductComposables.tabContent. p2 is
 * ignored and the result is always Unit.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

public final class HistorySectionContent implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.Modifier modifier;
    public final List items;
    public final int index;
    public final kotlin.jvm.functions.Function1 onClick;

    /**
     * flags is accepted but not stored; only mode decides which composable is called.
     */
    public HistorySectionContent(androidx.compose.ui.Modifier modifier, List items, int index, kotlin.jvm.functions.Function1 onClick, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.index = index;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                // A fixed value of 1 goes through updateChangedFlags, not any flags supplied by
                // the caller.
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ETicketHistoryKt.tabContent(this.modifier, this.items, this.index, this.onClick, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ProductComposables.tabContent(this.modifier, this.items, this.index, this.onClick, composer, changedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
