/*
 * Replays one ProductListItem call for the Compose runtime, carrying the list, click handler,
 * title, the caller's changed bits and the defaults mask.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class ProductListItemComposable implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;
    public final String title;
    public final int changed;
    /**
     * Passed through unchanged as the last argument of ProductListItem, unlike changed, which is
     * altered before use.
     */
    public final int defaults;

    public ProductListItemComposable(List list, kotlin.jvm.functions.Function1 onClick, String title, int changed, int defaults, int variant) {
        this.variant = variant;
        this.items = list;
        this.onClick = onClick;
        this.title = title;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so variant does not affect the call.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // changed | 1 sets bit 0 and keeps the rest: changed 4 gives 5, and changed 5
                // stays 5. updateChangedFlags then turns the result into the flags argument.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeStateHelper.ProductListItem(this.items, this.onClick, this.title, composer, flags, this.defaults);
                break;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeStateHelper.ProductListItem(this.items, this.onClick, this.title, composer, flags, this.defaults);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
