package tw.com.quavazo.app24h.ui.customer.account;

public final class ConditionalDismissAction implements h7.a_2 {

    public final int variant;

    public final androidx.compose.animation.core.W_2 visibleState;

    public final h7.a_2 onDismiss;

    /**
     * This constructor always builds variant 0, the hide-or-dismiss behaviour.
     */
    public ConditionalDismissAction(androidx.compose.animation.core.W_2 w_2, h7.a_2 zeroArgAction) {
        this.variant = 0;
        this.visibleState = w_2;
        this.onDismiss = zeroArgAction;
    }

    public ConditionalDismissAction(h7.a_2 zeroArgAction, androidx.compose.animation.core.W_2 w_2, int i) {
        this.variant = i;
        this.onDismiss = zeroArgAction;
        this.visibleState = w_2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Hide the popup if it is showing, otherwise run the dismiss action.
                    androidx.compose.animation.core.W_2 visibleState = this.visibleState;
                    // A first call only hides a visible popup, and a second call then runs
                    // onDismiss.
                    if ((Boolean) ((androidx.compose.runtime.Y0_2) visibleState.c).getValue()) {
                        visibleState.b(Boolean.FALSE);
                    } else {
                        this.onDismiss.invoke();
                    }
                    return U6.u.a;
                }
            case 1:
                // onDismiss runs before the popup hides, and the popup hides whatever onDismiss
                // does.
                this.onDismiss.invoke();
                this.visibleState.b(Boolean.FALSE);
                break;
            default:
                this.onDismiss.invoke();
                this.visibleState.b(Boolean.FALSE);
                break;
        }
        return U6.u.a;
    }
}
