/*
 * Captures every argument of one ProductFilter call, including the caller's changed bits, so the
 * Compose runtime can redraw it later. invoke forwards the stored list, flags, selection,
 * marketing data and callbacks unchanged, along with the Composer it receives.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class ProductFilterComposable implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final boolean enabled;
    public final boolean visible;
    /**
     * A boxed Integer, so it may be null; it is passed as-is to ProductFilter.
     */
    public final Integer selectedIndex;
    public final MarketingVo marketing;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function4 content;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int changed;

    public ProductFilterComposable(List list, boolean enabled, boolean visible, Integer selectedIndex, MarketingVo marketing, kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function4 content, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function1 onChange,
            int changed) {
        this.items = list;
        this.enabled = enabled;
        this.visible = visible;
        this.selectedIndex = selectedIndex;
        this.marketing = marketing;
        this.onSelect = onSelect;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on top of the stored changed bits before updateChangedFlags. For example,
        // changed 6 becomes 6 | 1 = 7, while changed 7 stays 7.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposeStateHelper.ProductFilter(this.items, this.enabled, this.visible, this.selectedIndex, this.marketing, this.onSelect, this.content, this.onDismiss, this.onClick, this.onChange, composer, flags);
        return kotlin.Unit.INSTANCE;
    }
}
