package tw.com.quavazo.app24h.ui.product;

import androidx.compose.runtime.Composer;
import java.util.List;

/**
 * Re-invokes ProductFooter with the captured items and callbacks. As in ProductBlockContent, the
 * flag is built from the constant 1 and the constructor's changed argument is not kept. Both
 * variants make the same call.
 */
public final class ProductListFooter implements h7.p_2 {

    public final int variant;
    public final List items;
    public final h7.a_2 onMoreClick;
    public final h7.p_2 onItemClick;
    public final h7.l_2 onItemShown;

    public ProductListFooter(List items, h7.a_2 onMoreClick, h7.p_2 onItemClick, h7.l_2 onItemShown, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.onMoreClick = onMoreClick;
        this.onItemClick = onItemClick;
        this.onItemShown = onItemShown;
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
        ProductComposables.ProductFooter(this.items, this.onMoreClick, this.onItemClick, this.onItemShown, composer, androidx.compose.runtime.b_2.y(1));
        return U6.u.a;
    }

    private Object recomposeOther(Composer composer, int changedFlags) {
        ProductComposables.ProductFooter(this.items, this.onMoreClick, this.onItemClick, this.onItemShown, composer, androidx.compose.runtime.b_2.y(1));
        return U6.u.a;
    }
}
