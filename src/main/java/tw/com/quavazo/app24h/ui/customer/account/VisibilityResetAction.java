/*
 * Zero-argument callback that sets the target of one MutableTransitionState, starting a show or
 * hide animation; the variant alone decides the direction, and only variants 1 and 2 show while
 * every other value, including unlisted ones, hides.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class VisibilityResetAction implements kotlin.jvm.functions.Function0 {

    public final int variant;

    /**
     * Only the target state is written; currentState follows once the transition runs, so reading
     * currentState right after a call can still give the old value.
     */
    public final androidx.compose.animation.core.MutableTransitionState visibleState;

    public VisibilityResetAction(androidx.compose.animation.core.MutableTransitionState visibleState, int i) {
        this.variant = i;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 1:
                // Variants 1 and 2 set the same target, so either may be used to show; calling it
                // while already showing leaves the target unchanged.
                this.visibleState.setTargetState(Boolean.TRUE);
                break;
            case 2:
                this.visibleState.setTargetState(Boolean.TRUE);
                break;
            case 3:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 4:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 5:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 6:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 7:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 8:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 9:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 10:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 11:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 12:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            case 13:
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
            default:
                // Default covers any number above 13 or below 0 and hides, matching cases 0 and 3
                // to 13.
                this.visibleState.setTargetState(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
