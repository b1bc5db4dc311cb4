/*
 * Combines two actions into one no-argument callback that calls firstAction and then secondAction.
 * Both switch branches do the same thing, so mode has no effect on behavior.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

public final class ChainedAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 firstAction;
    public final kotlin.jvm.functions.Function0 secondAction;

    public ChainedAction(kotlin.jvm.functions.Function0 firstAction, kotlin.jvm.functions.Function0 secondAction, int mode) {
        this.mode = mode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // If firstAction throws, secondAction is never run.
                this.firstAction.invoke();
                this.secondAction.invoke();
                break;
            default:
                this.firstAction.invoke();
                this.secondAction.invoke();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
