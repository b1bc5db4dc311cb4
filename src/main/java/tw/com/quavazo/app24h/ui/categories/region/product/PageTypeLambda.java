package tw.com.quavazo.app24h.ui.categories.region.product;

import tw.com.quavazo.app24h.ui.categories.region.category.PageType;

/**
 * Both modes do the same work, so mode only selects between two branches with identical output.
 */
public final class PageTypeLambda implements h7.p_2 {
    public final int mode;
    public final PageType pageType;
    public final h7.p_2 content;
    public final h7.q_2 block;
    public final h7.a_2 onClick;
    public final h7.a_2 onLongClick;
    public final SponsoredRegionVo state;

    /**
     * The changed argument is not stored, and invoke always passes b_2.y(1) instead.
     */
    public PageTypeLambda(PageType pageType, SponsoredRegionVo state, h7.p_2 content, h7.q_2 block, h7.a_2 onClick, h7.a_2 onLongClick, int changed, int mode) {
        this.mode = mode;
        this.pageType = pageType;
        this.state = state;
        this.content = content;
        this.block = block;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                // p1 must be an n_2 and p2 an Integer, or the casts throw ClassCastException. A
                // null p2 throws NullPointerException when unboxed.
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.b_2.y(1);
                CategoryAttributeFilter.sponsoredProductSection(this.pageType, this.state, this.content, this.block, this.onClick, this.onLongClick, composer, changed);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                ((Integer) p2).intValue();
                int changed = androidx.compose.runtime.b_2.y(1);
                CategoryAttributeFilter.sponsoredProductSection(this.pageType, this.state, this.content, this.block, this.onClick, this.onLongClick, composer, changed);
                break;
            }
        }
        return U6.u.a;
    }
}
