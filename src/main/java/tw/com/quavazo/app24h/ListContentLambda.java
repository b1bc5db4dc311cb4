/*
 * Compose content callback that renders, by kind, either a filter chip row (kind 0) or a payment
 * block (any other kind) from the same list, selected string and select callback.
 */
package tw.com.quavazo.app24h;

import java.util.List;

public final class ListContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final List items;
    public final String selected;
    public final kotlin.jvm.functions.Function1 onSelect;

    public ListContentLambda(List items, String selected, kotlin.jvm.functions.Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.selected = selected;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        switch (kind) {
            case 0:
                {
                    // Flags come from a constant passed through updateChangedFlags, and the second
                    // invoke argument is not read.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(391);
                    TestLogKt.FilterChipRow(items, this.selected, onSelect, composer, flags);
                    break;
                }
            default:
                {
                    // Other kinds use the constant 1 instead, so paymentBlock receives different
                    // change flags than the chip row.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    tw.com.quavazo.app24h.ui.customer.order.OrderBlocksKt.paymentBlock(items, this.selected,
                            onSelect, composer, flags);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
