package tw.com.quavazo.app24h.ui.product;

import java.util.List;

/**
 * Holds every argument of ProductDetailLayout so the call can be repeated unchanged.
 */
public final class ProductDetailContent implements h7.p_2 {
    public final boolean enabled;
    public final boolean selected;
    public final boolean visible;
    public final List items;
    public final List onBuy;
    public final h7.a_2 onClick;
    public final h7.a_2 onLongClick;
    public final h7.a_2 onShare;
    public final h7.a_2 onFavorite;
    public final h7.a_2 onAddToCart;
    public final h7.a_2 onClose;
    public final h7.l_2 onBack;
    public final h7.a_2 tags;
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    /**
     * The argument order puts tags before onClose and onBack, the same order as the
     * ProductDetailLayout call.
     */
    public ProductDetailContent(boolean z, boolean z2, boolean z3, List list, List list2, h7.a_2 onClick, h7.a_2 onLongClick, h7.a_2 onShare, h7.a_2 onFavorite, h7.a_2 onAddToCart, h7.a_2 tags, h7.a_2 onClose, h7.l_2 onBack, int i, int i2, int i3) {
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
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 set before y; for example, changedBits 6 becomes
        // y(7), while changedBits1 passes as is.
        int changedInstance = androidx.compose.runtime.b_2.y(this.changedBits | 1);
        int changedInstance2 = androidx.compose.runtime.b_2.y(this.changedBits1);
        // The argument order must match ProductDetailLayout exactly; defaultBits is passed without
        // change.
        ProductComposables.ProductDetailLayout(this.enabled, this.selected, this.visible, this.items, this.onBuy, this.onClick, this.onLongClick, this.onShare, this.onFavorite, this.onAddToCart, this.tags, this.onClose, this.onBack, composerBase, changedInstance, changedInstance2, this.defaultBits);
        return U6.u.a;
    }
}
