package tw.com.quavazo.app24h.ui.categories.region.active;

import java.util.List;

public final class ActiveRegionContentLambda implements h7.p_2 {
    public final List items;
    public final Object actionClick;
    public final h7.l_2 onClick;
    public final float gap;
    public final Object product;
    public final h7.l_2 onItemClick;
    public final String title;
    public final int kind;

    /**
     * Kind 0 pairs a ProductListItemVo with an h7.a_2 actionClick; invoke casts both back on that
     * assumption.
     */
    public ActiveRegionContentLambda(ProductListItemVo product, float gap, h7.l_2 onClick, h7.a_2 actionClick, h7.l_2 onItemClick, List items, String title, int flags) {
        this.kind = 0;
        this.product = product;
        this.gap = gap;
        this.onClick = onClick;
        this.actionClick = actionClick;
        this.onItemClick = onItemClick;
        this.items = items;
        this.title = title;
    }

    /**
     * Kind 1 pairs a BestsellerProductVo with a String actionClick, which is why both fields are
     * typed Object.
     */
    public ActiveRegionContentLambda(BestsellerProductVo product, float gap, List items, String title, String actionClick, h7.l_2 onClick, h7.l_2 onItemClick, int flags) {
        this.kind = 1;
        this.product = product;
        this.gap = gap;
        this.items = items;
        this.title = title;
        this.actionClick = actionClick;
        this.onClick = onClick;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                ProductListItemVo product = (ProductListItemVo) this.product;
                h7.a_2 actionClick = (h7.a_2) this.actionClick;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                // Argument order differs from the kind 1 call: here onClick and actionClick come
                // before onItemClick, items and title.
                RegionActiveItems.activeRegionItem(product, this.gap, this.onClick, actionClick, this.onItemClick, this.items, this.title, composer, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
            }
            // Any kind other than 0 takes this branch; a field of the wrong type throws
            // ClassCastException.
            default: {
                BestsellerProductVo product = (BestsellerProductVo) this.product;
                String actionClick = (String) this.actionClick;
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerArg;
                RegionActiveItems.RegionItemCard(product, this.gap, this.items, this.title, actionClick, this.onClick, this.onItemClick, composer, androidx.compose.runtime.b_2.y(1));
                return U6.u.a;
            }
        }
    }
}
