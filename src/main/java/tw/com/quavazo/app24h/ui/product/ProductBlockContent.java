package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import java.util.List;

/**
 * Re-invokes ProductBlock with the captured list and callbacks. Both variants make the same call.
 */
public final class ProductBlockContent implements h7.p_2 {

    public final int variant;
    public final List items;
    public final h7.l_2 onClick;
    public final h7.l_2 onImpression;
    public final h7.p_2 onItemClick;
    public final h7.l_2 onMoreClick;
    public final h7.p_2 onItemImpression;

    public ProductBlockContent(List items, h7.l_2 onClick, h7.l_2 onImpression, h7.p_2 onItemClick, h7.l_2 onMoreClick, h7.p_2 onItemImpression, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onClick = onClick;
        this.onImpression = onImpression;
        this.onItemClick = onItemClick;
        this.onMoreClick = onMoreClick;
        this.onItemImpression = onItemImpression;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.variant) {
            case 0:
                return this.recompose((Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return this.recomposeOther((Composer) composer, ((Integer) changedFlags).intValue());
        }
    }

    private Object recompose(Composer composer, int changedFlags) {
        // The flag value is always built from the constant 1. The constructor's changed argument
        // is not stored, so it cannot influence this call.
        ProductComposables.ProductBlock(this.items, this.onClick, this.onImpression, this.onItemClick, this.onMoreClick, this.onItemImpression, composer, androidx.compose.runtime.b_2.y(1));
        return U6.u.a;
    }

    private Object recomposeOther(Composer composer, int changedFlags) {
        ProductComposables.ProductBlock(this.items, this.onClick, this.onImpression, this.onItemClick, this.onMoreClick, this.onItemImpression, composer, androidx.compose.runtime.b_2.y(1));
        return U6.u.a;
    }
}
