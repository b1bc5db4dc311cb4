package tw.com.quavazo.app24h.ui.customer.index;

public final class ItemClickAction implements h7.a_2 {
    public final int mode;
    public final h7.l_2 onClick;

    public final CustomerRecommendProductVo item;

    /**
     * Mode is stored, but both branches forward the same item.
     */
    public ItemClickAction(h7.l_2 onClick, CustomerRecommendProductVo item, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Each invoke passes the item captured at construction to onClick.
                this.onClick.invoke(this.item);
                break;
            }
            default: {
                this.onClick.invoke(this.item);
                break;
            }
        }
        return U6.u.a;
    }
}
