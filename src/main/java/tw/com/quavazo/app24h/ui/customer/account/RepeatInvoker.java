/*
 * No-argument wrapper that runs the captured action once and returns Unit. Modes 0 through 28 each
 * have their own case, and every other value falls to the default. All of them make the same
 * single call, so behavior does not depend on the mode.
 */
package tw.com.quavazo.app24h.ui.customer.account;

public final class RepeatInvoker implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $action;
    /**
     * Any int is accepted. Values outside 0–28, negatives included, take the default branch with
     * the same result.
     */
    public final int mode;

    public RepeatInvoker(int mode, kotlin.jvm.functions.Function0 action) {
        this.mode = mode;
        this.$action = action;
    }

    @Override
    public final Object invoke() {
        // The action runs synchronously on the calling thread, and any exception it throws reaches
        // the caller unchanged.
        switch (this.mode) {
            case 0:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 22:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 23:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 24:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 25:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 26:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 27:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            case 28:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.$action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
