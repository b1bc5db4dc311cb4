package tw.com.quavazo.app24h.ui.categories.region.product;

import java.util.List;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

public final class ProductSectionContentLambda implements h7.p_2 {
    public final PageType type;
    public final h7.q_2 renderer;
    public final List items;
    public final h7.p_2 onClick;
    public final h7.r_2 item;
    public final int kind;

    /**
     * Of the two trailing ints only kind is kept, and it does not change what invoke renders.
     */
    public ProductSectionContentLambda(PageType type, List items, h7.r_2 item, h7.q_2 renderer, h7.p_2 onClick, int flags, int kind) {
        this.kind = kind;
        this.type = type;
        this.items = items;
        this.item = item;
        this.renderer = renderer;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Every kind makes the identical RegionRecommendSection call with the captured values and
        // the composer; a composerArg that is not an n_2 throws ClassCastException.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
            case 1:
                composer = (androidx.compose.runtime.n_2) composerArg;
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
            default:
                composer = (androidx.compose.runtime.n_2) composerArg;
                CategoryAttributeFilter.RegionRecommendSection(this.type, this.items, this.item, this.renderer, this.onClick, composer, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
        }
    }
}
