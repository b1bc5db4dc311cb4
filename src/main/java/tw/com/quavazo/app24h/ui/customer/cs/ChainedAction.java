package tw.com.quavazo.app24h.ui.customer.cs;

/**
 * Runs firstAction, then secondAction. Both modes behave the same. An exception from firstAction
 * means secondAction never runs.
 */
public final class ChainedAction implements h7.a_2 {
    public final int mode;
    public final h7.a_2 firstAction;
    public final h7.a_2 secondAction;

    public ChainedAction(h7.a_2 firstAction, h7.a_2 secondAction, int mode) {
        this.mode = mode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.firstAction.invoke();
                this.secondAction.invoke();
                break;
            default:
                this.firstAction.invoke();
                this.secondAction.invoke();
                break;
        }
        return U6.u.a;
    }
}
