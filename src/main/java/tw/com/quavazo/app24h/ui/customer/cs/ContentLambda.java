package tw.com.quavazo.app24h.ui.customer.cs;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import java.util.List;

import tw.com.quavazo.app24h.ui.product.ProductComposables;

/**
 * Mode 0 renders the items with P7_2.a. Any other mode renders them with
 * ProductComposables.ProductItemList. Both calls get the same three arguments.
 */
public final class ContentLambda implements h7.p_2 {
    public final int mode;
    public final List items;
    public final h7.l_2 onItemClick;
    public final h7.l_2 onDismiss;

    public ContentLambda(List items, h7.l_2 onItemClick, h7.l_2 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        int mode = this.mode;
        androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerParam;
        ((Integer) changedParam).intValue();
        // Only 0 is a distinct mode. Every other value falls through to ProductItemList.
        switch (mode) {
            case 0:
                int changed = androidx.compose.runtime.b_2.y(1);
                P7_2.a(this.items, this.onItemClick, this.onDismiss, composer, changed);
                break;
            default:
                int changedDefault = androidx.compose.runtime.b_2.y(1);
                ProductComposables.ProductItemList(this.items, this.onItemClick, this.onDismiss, composer, changedDefault);
                break;
        }
        return U6.u.a;
    }
}
