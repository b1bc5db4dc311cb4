package tw.com.quavazo.app24h.ui.categories.region.active;

/**
 * Passes label.productId to hint when invoked. Both branches do the same, so width does not change
 * the outcome.
 */
public final class StringCallbackAction implements h7.a_2 {
    public final int width;
    public final h7.l_2 hint;
    public final HotSaleProductVo label;

    public StringCallbackAction(h7.l_2 valueCallback, HotSaleProductVo hotSaleProductVo, int width) {
        this.width = width;
        this.hint = valueCallback;
        this.label = hotSaleProductVo;
    }

    @Override
    public final Object invoke() {
        String str;
        switch (this.width) {
            case 0:
                // productId is forwarded as is, null included.
                str = this.label.productId;
                this.hint.invoke(str);
                break;
            default:
                str = this.label.productId;
                this.hint.invoke(str);
                break;
        }
        return U6.u.a;
    }
}
