package tw.com.quavazo.app24h.ui.customer.productreview;

import functions.ValueCallback2;
import functions.ZeroArgAction;

import text.util.KotlinUnitHolder;

/**
 * Click callback that forwards the captured review item to onItemSelected.
 */
public final class ReviewItemClickAction implements ZeroArgAction {
    public final int branch;
    public final ProductReviewItemVo item;
    public final ValueCallback2 onItemSelected;

    public ReviewItemClickAction(ValueCallback2 valueCallback2, ProductReviewItemVo productReviewItemVo, int i) {
        this.branch = i;
        this.onItemSelected = valueCallback2;
        this.item = productReviewItemVo;
    }

    @Override // functions.ZeroArgAction
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                onItemSelected.invoke(this.item);
                break;
            case 1:
                onItemSelected.invoke(this.item);
                break;
            // Any branch other than 0 or 1 passes only the item's prodId, so the receiver must
            // accept that type.
            default:
                onItemSelected.invoke(this.item.prodId);
                break;
        }
        return KotlinUnitHolder.INSTANCE;
    }
}
