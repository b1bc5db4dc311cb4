package tw.com.quavazo.app24h.ui.product;

public final class ProductHeaderContent implements h7.p_2 {
    public final int index;
    public final BiddingData item;
    public final h7.a_2 onAction;

    public ProductHeaderContent(BiddingData biddingData, h7.a_2 onAction, int i, int i2) {
        this.index = i2;
        this.item = biddingData;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.n_2 composerBase = (androidx.compose.runtime.n_2) obj;
        ((Integer) obj2).intValue();
        // Both branches call BiddingSection the same way with y(49), so index does not change the
        // output.
        switch (this.index) {
            case 0:
                int changedInstance = androidx.compose.runtime.b_2.y(49);
                ProductComposables.BiddingSection(this.item, this.onAction, composerBase, changedInstance);
                break;
            default:
                int changedInstance2 = androidx.compose.runtime.b_2.y(49);
                ProductComposables.BiddingSection(this.item, this.onAction, composerBase, changedInstance2);
                break;
        }
        return U6.u.a;
    }
}
