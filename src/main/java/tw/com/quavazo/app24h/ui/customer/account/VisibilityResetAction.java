package tw.com.quavazo.app24h.ui.customer.account;

public final class VisibilityResetAction implements h7.a_2 {

    /**
     * Only 1 and 2 set visibility to true. Every other value, including unlisted ones, sets it to
     * false.
     */
    public final int variant;

    public final androidx.compose.animation.core.W_2 visibleState;

    public VisibilityResetAction(androidx.compose.animation.core.W_2 w_2, int i) {
        this.variant = i;
        this.visibleState = w_2;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Cases 3 to 13 and the default do exactly the same as this case.
                this.visibleState.b(Boolean.FALSE);
                break;
            case 1:
                this.visibleState.b(Boolean.TRUE);
                break;
            case 2:
                this.visibleState.b(Boolean.TRUE);
                break;
            case 3:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 4:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 5:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 6:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 7:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 8:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 9:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 10:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 11:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 12:
                this.visibleState.b(Boolean.FALSE);
                break;
            case 13:
                this.visibleState.b(Boolean.FALSE);
                break;
            default:
                this.visibleState.b(Boolean.FALSE);
                break;
        }
        return U6.u.a;
    }
}
