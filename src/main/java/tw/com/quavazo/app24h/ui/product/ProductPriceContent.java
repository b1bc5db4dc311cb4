package tw.com.quavazo.app24h.ui.product;

public final class ProductPriceContent implements h7.p_2 {
    public final double progress;
    public final int count;
    public final boolean expanded;

    /**
     * progress, count and expanded are kept in this order to match ProductPriceBlock.
     */
    public ProductPriceContent(double d, int i, boolean z, int i2) {
        this.progress = d;
        this.count = i;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        int changedInstance = androidx.compose.runtime.b_2.y(1);
        // The trailing argument is always y(1).
        ProductComposables.ProductPriceBlock(this.progress, this.count, this.expanded, composerBase, changedInstance);
        return U6.u.a;
    }
}
