/*
 * Wraps a callback so that running it also drops focus through a Compose FocusManager, and returns
 * Unit. The variant decides only whether focus is cleared before or after the callback runs. The
 * two constructors accept the same three values in different parameter orders and fill the same
 * fields.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

public final class FocusClearAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.ui.focus.FocusManager focusManager;
    public final kotlin.jvm.functions.Function0 action;

    /**
     * Parameter order is focus manager, then action.
     */
    public FocusClearAction(androidx.compose.ui.focus.FocusManager focusManager, kotlin.jvm.functions.Function0 action, int variant) {
        this.variant = variant;
        this.focusManager = focusManager;
        this.action = action;
    }

    /**
     * Same fields as the other constructor with the first two parameters swapped, so either form
     * gives identical behaviour for a given variant.
     */
    public FocusClearAction(kotlin.jvm.functions.Function0 action, androidx.compose.ui.focus.FocusManager focusManager, int variant) {
        this.variant = variant;
        this.action = action;
        this.focusManager = focusManager;
    }

    // Runs the action and clears focus; variant 2 and the default clear focus first.
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    action.invoke();
                    // Passing false asks for a non-forced clear; focus is dropped after the
                    // callback, so the callback still sees the focused element.
                    focusManager.clearFocus(false);
                    break;
                }
            case 1:
                {
                    action.invoke();
                    focusManager.clearFocus(false);
                    break;
                }
            case 2:
                {
                    // Clearing first means the callback runs with nothing focused.
                    focusManager.clearFocus(false);
                    action.invoke();
                    break;
                }
            case 3:
                {
                    action.invoke();
                    focusManager.clearFocus(false);
                    break;
                }
            case 4:
                {
                    action.invoke();
                    focusManager.clearFocus(false);
                    break;
                }
            case 5:
                {
                    action.invoke();
                    focusManager.clearFocus(false);
                    break;
                }
            default:
                {
                    // Every variant other than 0 to 5 lands here, including negative values.
                    focusManager.clearFocus(false);
                    action.invoke();
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}
