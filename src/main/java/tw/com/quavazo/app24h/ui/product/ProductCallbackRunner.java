/*
 * Wraps a no-argument action as a Function0 tagged with an int variant. Invoking it runs the
 * action once and returns Unit, discarding whatever the action returned.
 */
package tw.com.quavazo.app24h.ui.product;

public final class ProductCallbackRunner implements kotlin.jvm.functions.Function0 {
    /**
     * Selects a case of the switch in invoke. Cases 0 to 28 and the default all run the same call,
     * so any int value, including negative or larger ones, behaves alike.
     */
    public final int variant;
    /**
     * Called exactly once per invoke. A null action makes invoke throw NullPointerException, and
     * an exception thrown by the action propagates to the caller unchanged.
     */
    public final kotlin.jvm.functions.Function0 action;

    public ProductCallbackRunner(int variant, kotlin.jvm.functions.Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // The switch only decides which identical branch runs. Each case ends with break and none
        // falls through, so behaviour added for one variant means editing that case alone.
        switch (this.variant) {
            case 0:
                action.invoke();
                break;
            case 1:
                action.invoke();
                break;
            case 2:
                action.invoke();
                break;
            case 3:
                action.invoke();
                break;
            case 4:
                action.invoke();
                break;
            case 5:
                action.invoke();
                break;
            case 6:
                action.invoke();
                break;
            case 7:
                action.invoke();
                break;
            case 8:
                action.invoke();
                break;
            case 9:
                action.invoke();
                break;
            case 10:
                action.invoke();
                break;
            case 11:
                action.invoke();
                break;
            case 12:
                action.invoke();
                break;
            case 13:
                action.invoke();
                break;
            case 14:
                action.invoke();
                break;
            case 15:
                action.invoke();
                break;
            case 16:
                action.invoke();
                break;
            case 17:
                action.invoke();
                break;
            case 18:
                action.invoke();
                break;
            case 19:
                action.invoke();
                break;
            case 20:
                action.invoke();
                break;
            case 21:
                action.invoke();
                break;
            case 22:
                action.invoke();
                break;
            case 23:
                action.invoke();
                break;
            case 24:
                action.invoke();
                break;
            case 25:
                action.invoke();
                break;
            case 26:
                action.invoke();
                break;
            case 27:
                action.invoke();
                break;
            case 28:
                action.invoke();
                break;
            default:
                action.invoke();
                break;
        }
        // Unit.INSTANCE is returned instead of the action's result, so a caller that expects a
        // value from the action gets Unit.
        return kotlin.Unit.INSTANCE;
    }
}
