package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

/**
 * Forwards the stored product data and callbacks to RegionItemCard each time it is invoked.
 */
public final class RegionHeaderLambda implements h7.p_2 {
    public final HotSaleProductVo product;
    public final float regionState;
    public final h7.l_2 content;
    public final h7.l_2 hint;
    public final List label;
    public final String width;

    public RegionHeaderLambda(HotSaleProductVo hotSaleProductVo, float regionState, h7.l_2 content, h7.l_2 hint,
            List label, String width, int flags) {
        this.product = hotSaleProductVo;
        this.regionState = regionState;
        this.content = content;
        this.hint = hint;
        this.label = label;
        this.width = width;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, though its value is ignored. The value passed through y
        // is always the constant 1.
        int changed = androidx.compose.runtime.b_2.y(1);
        RegionActiveItems.RegionItemCard(this.product, this.regionState, this.content, this.hint, this.label, this.width, composer, changed);
        return U6.u.a;
    }
}
