/*
 * Zero-argument callback that drives a popup through two pieces of state: a MutableTransitionState
 * for visibility and a MutableState naming what the popup shows. The variant picks whether the
 * call opens the popup with a chosen PopupEnum or closes it and resets the content value.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import tw.com.quavazo.app24h.ui.product.PaymentPopupEnum;
import tw.com.quavazo.app24h.ui.product.PopupEnum;

public final class PopupResetAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final androidx.compose.animation.core.MutableTransitionState popupVisibleState;

    /**
     * Holds values of different types depending on the variant: a String, null, a PopupEnum, a
     * PaymentPopupEnum or a Boolean.
     */
    public final androidx.compose.runtime.MutableState popupEnumState;

    public PopupResetAction(androidx.compose.animation.core.MutableTransitionState popupVisibleState, androidx.compose.runtime.MutableState mutableState, int i) {
        this.variant = i;
        this.popupVisibleState = popupVisibleState;
        this.popupEnumState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.popupVisibleState.setTargetState(Boolean.FALSE);
                this.popupEnumState.setValue("");
                break;
            case 1:
                this.popupEnumState.setValue(null);
                this.popupVisibleState.setTargetState(Boolean.FALSE);
                break;
            case 2:
                // Opening variants store the popup kind before requesting visibility, so the state
                // already names the rule to show when the target turns true.
                this.popupEnumState.setValue(PopupEnum.SUBSCRIPTION_RULE);
                this.popupVisibleState.setTargetState(Boolean.TRUE);
                break;
            case 3:
                this.popupEnumState.setValue(PopupEnum.BIDDING_RULE);
                this.popupVisibleState.setTargetState(Boolean.TRUE);
                break;
            case 4:
                this.popupVisibleState.setTargetState(Boolean.FALSE);
                this.popupEnumState.setValue(PaymentPopupEnum.NONE);
                break;
            default:
                this.popupEnumState.setValue(Boolean.FALSE);
                this.popupVisibleState.setTargetState(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
