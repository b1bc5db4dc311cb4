/*
 * A zero-argument click callback that forwards the stored review item to a one-argument callback.
 * What gets passed depends on the branch.
 */
package tw.com.quavazo.app24h.ui.customer.productreview;



public final class ReviewItemClickAction implements kotlin.jvm.functions.Function0 {
    public final int branch;
    public final ProductReviewItemVo item;
    public final kotlin.jvm.functions.Function1 onItemSelected;

    public ReviewItemClickAction(kotlin.jvm.functions.Function1 valueCallback2, ProductReviewItemVo productReviewItemVo, int i) {
        this.branch = i;
        this.onItemSelected = valueCallback2;
        this.item = productReviewItemVo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches 0 and 1 pass the whole ProductReviewItemVo; any other value passes only
        // item.getProdId(), so the callback must accept whichever type its branch supplies.
        switch (this.branch) {
            case 0:
                onItemSelected.invoke(this.item);
                break;
            case 1:
                onItemSelected.invoke(this.item);
                break;
            default:
                onItemSelected.invoke(this.item.getProdId());
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
