/*
 * Wraps a Function0 so it can be called through the Function0 interface. Invoking it runs the
 * wrapped action once, for every value of kind, because all switch branches do the same thing.
 */
package tw.com.quavazo.app24h.ui.home.roadsign;

public final class RoadSignCallbackWrapper implements kotlin.jvm.functions.Function0 {
    /**
     * Only picks a switch branch; every branch makes the same single call, so its value does not
     * change what invoke does.
     */
    public final int kind;
    /**
     * Must be non-null: every path through invoke calls it, so a null action throws
     * NullPointerException. An exception thrown by action propagates out of invoke.
     */
    public final kotlin.jvm.functions.Function0 action;

    public RoadSignCallbackWrapper(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 28 each call action.invoke() once and break, with no fall-through, so kind 5
        // or kind 28 gives exactly one call.
        switch (kind) {
            case 0:
                {
                    action.invoke();
                    break;
                }
            case 1:
                {
                    action.invoke();
                    break;
                }
            case 2:
                {
                    action.invoke();
                    break;
                }
            case 3:
                {
                    action.invoke();
                    break;
                }
            case 4:
                {
                    action.invoke();
                    break;
                }
            case 5:
                {
                    action.invoke();
                    break;
                }
            case 6:
                {
                    action.invoke();
                    break;
                }
            case 7:
                {
                    action.invoke();
                    break;
                }
            case 8:
                {
                    action.invoke();
                    break;
                }
            case 9:
                {
                    action.invoke();
                    break;
                }
            case 10:
                {
                    action.invoke();
                    break;
                }
            case 11:
                {
                    action.invoke();
                    break;
                }
            case 12:
                {
                    action.invoke();
                    break;
                }
            case 13:
                {
                    action.invoke();
                    break;
                }
            case 14:
                {
                    action.invoke();
                    break;
                }
            case 15:
                {
                    action.invoke();
                    break;
                }
            case 16:
                {
                    action.invoke();
                    break;
                }
            case 17:
                {
                    action.invoke();
                    break;
                }
            case 18:
                {
                    action.invoke();
                    break;
                }
            case 19:
                {
                    action.invoke();
                    break;
                }
            case 20:
                {
                    action.invoke();
                    break;
                }
            case 21:
                {
                    action.invoke();
                    break;
                }
            case 22:
                {
                    action.invoke();
                    break;
                }
            case 23:
                {
                    action.invoke();
                    break;
                }
            case 24:
                {
                    action.invoke();
                    break;
                }
            case 25:
                {
                    action.invoke();
                    break;
                }
            case 26:
                {
                    action.invoke();
                    break;
                }
            case 27:
                {
                    action.invoke();
                    break;
                }
            case 28:
                {
                    action.invoke();
                    break;
                }
            // Takes every kind outside 0 to 28, negative values included, and makes the same
            // single call.
            default:
                {
                    action.invoke();
                    break;
                }
        }
        // Always returns the shared kotlin.Unit.INSTANCE, whatever action returned.
        return kotlin.Unit.INSTANCE;
    }
}
