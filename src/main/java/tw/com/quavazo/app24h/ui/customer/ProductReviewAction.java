/*
 * Acts on a shared ReviewPopupState, with the action chosen by mode: mode 0 returns the current
 * review item, mode 1 resets both the item and the comment, and any other mode clears the comment
 * and hides the popup.
 */
package tw.com.quavazo.app24h.ui.customer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.customer.productreview.ProductReviewItemVo;
import tw.com.quavazo.app24h.ui.customer.productreview.ReviewPopupState;

public final class ProductReviewAction implements Function0 {

    public final int mode;
    public final ReviewPopupState reviewPopupState;

    public ProductReviewAction(ReviewPopupState reviewPopupState, int mode) {
        this.mode = mode;
        this.reviewPopupState = reviewPopupState;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        ReviewPopupState reviewPopupState = this.reviewPopupState;
        switch (this.mode) {
            case 0:
                // Unlike the other modes, this branch returns the item itself rather than Unit.
                return (ProductReviewItemVo) ((androidx.compose.runtime.MutableState) reviewPopupState.reviewItem).getValue();
            case 1:
                // Throws a NullPointerException here if the state is null, before any field is
                // written.
                reviewPopupState.getClass();
                ((androidx.compose.runtime.MutableState) reviewPopupState.reviewItem).setValue(new ProductReviewItemVo(null, null, null, null, null, null, null, null, null, null, null, null, 0, 0, null, null, null, 524287));
                ((androidx.compose.runtime.MutableState) reviewPopupState.commentText).setValue("");
                unit = Unit.INSTANCE;
                return unit;
            // The review item stays in place here; only mode 1 replaces it.
            default:
                ((androidx.compose.runtime.MutableState) reviewPopupState.commentText).setValue("");
                ((androidx.compose.runtime.MutableState) reviewPopupState.popupVisible).setValue(Boolean.FALSE);
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
