/*
 * Calls ProductComposables.ProductDetailLayout with three booleans, two lists and eight callbacks
 * captured at construction, in the order they were passed to the constructor, then returns Unit.
 * Alongside them go two changed-flag words and a default mask, since thirteen arguments exceed
 * what one flag word holds.
 */
package tw.com.quavazo.app24h.ui.product;

import java.util.List;

public final class ProductDetailContent implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final List items;
    public final List onBuy;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onShare;
    public final kotlin.jvm.functions.Function0 onFavorite;
    public final kotlin.jvm.functions.Function0 onAddToCart;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function1 onBack;
    public final kotlin.jvm.functions.Function0 tags;
    /**
     * changedBits and changedBits1 are the flag words for the first and second groups of
     * arguments; defaultBits is handed on unchanged as the default mask.
     */
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    public ProductDetailContent(boolean z, boolean z2, boolean z3, List list, List list2, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onLongClick, kotlin.jvm.functions.Function0 onShare, kotlin.jvm.functions.Function0 onFavorite, kotlin.jvm.functions.Function0 onAddToCart, kotlin.jvm.functions.Function0 tags, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 onBack, int i, int i2, int i3) {
        this.enabled = z;
        this.selected = z2;
        this.visible = z3;
        this.items = list;
        this.onBuy = list2;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onShare = onShare;
        this.onFavorite = onFavorite;
        this.onAddToCart = onAddToCart;
        this.tags = tags;
        this.onClose = onClose;
        this.onBack = onBack;
        this.changedBits = i;
        this.changedBits1 = i2;
        this.defaultBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composerBase = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first word gets | 1, because the force bit is bit 0 of the first word; for
        // example, changedBits 6 becomes 7 before updateChangedFlags.
        int changedInstance = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The second word goes through updateChangedFlags as stored, without the force bit.
        int changedInstance2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits1);
        ProductComposables.ProductDetailLayout(this.enabled, this.selected, this.visible, this.items, this.onBuy, this.onClick, this.onLongClick, this.onShare, this.onFavorite, this.onAddToCart, this.tags, this.onClose, this.onBack, composerBase, changedInstance, changedInstance2, this.defaultBits);
        return kotlin.Unit.INSTANCE;
    }
}
