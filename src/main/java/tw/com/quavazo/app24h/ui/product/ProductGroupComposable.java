/*
 * Stores the list, header, item click handler and footer of a ProductGroup call. It replays that
 * call when the Compose runtime invokes it with a Composer and an Integer.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class ProductGroupComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final List items;
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function1 onItemClick;
    public final kotlin.jvm.functions.Function2 footer;

    /**
     * changed is not stored. The replay always passes flags computed from 1, so the caller's bits
     * do not reach ProductGroup.
     */
    public ProductGroupComposable(List list, kotlin.jvm.functions.Function2 header, kotlin.jvm.functions.Function1 onItemClick, kotlin.jvm.functions.Function2 footer, int changed, int variant) {
        this.variant = variant;
        this.items = list;
        this.header = header;
        this.onItemClick = onItemClick;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches cast the same arguments and call ProductGroup identically, so variant does
        // not change what is drawn.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeStateHelper.ProductGroup(this.items, this.header, this.onItemClick, this.footer, composer, flags);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ComposeStateHelper.ProductGroup(this.items, this.header, this.onItemClick, this.footer, composer, flags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
