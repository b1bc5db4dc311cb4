/*
 * Zero-argument callback that closes a popup driven by a MutableTransitionState and runs a dismiss
 * action; the variant decides whether hiding and dismissing are alternatives or happen together,
 * and in which order.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class ConditionalDismissAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    public final androidx.compose.animation.core.MutableTransitionState visibleState;

    public final kotlin.jvm.functions.Function0 onDismiss;

    /**
     * This constructor always selects variant 0, the hide-or-dismiss behaviour.
     */
    public ConditionalDismissAction(androidx.compose.animation.core.MutableTransitionState visibleState, kotlin.jvm.functions.Function0 zeroArgAction) {
        this.variant = 0;
        this.visibleState = visibleState;
        this.onDismiss = zeroArgAction;
    }

    public ConditionalDismissAction(kotlin.jvm.functions.Function0 zeroArgAction, androidx.compose.animation.core.MutableTransitionState visibleState, int i) {
        this.variant = i;
        this.onDismiss = zeroArgAction;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Hide the popup if it is showing, otherwise run the dismiss action.
                    androidx.compose.animation.core.MutableTransitionState visibleState = this.visibleState;
                    // currentState only turns true once the show transition has finished, so a
                    // call while the popup is still animating in runs onDismiss instead of hiding
                    // it; a null current state would fail the Boolean unboxing.
                    if ((Boolean) visibleState.getCurrentState()) {
                        visibleState.setTargetState(Boolean.FALSE);
                    } else {
                        this.onDismiss.invoke();
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                // Other variants run the dismiss action first and then set the target to hidden,
                // so if onDismiss throws the popup stays visible.
                this.onDismiss.invoke();
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            default:
                this.onDismiss.invoke();
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
