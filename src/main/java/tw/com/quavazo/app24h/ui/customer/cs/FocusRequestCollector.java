package tw.com.quavazo.app24h.ui.customer.cs;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Each emitted value calls clearFocus on focusManager in every mode. The value must be a Boolean or
 * the cast throws, but true and false act the same.
 */
public final class FocusRequestCollector implements FlowCollector {
    public final int mode;
    public final androidx.compose.ui.focus.FocusManager focusManager;

    public FocusRequestCollector(androidx.compose.ui.focus.FocusManager focusManager, int mode) {
        this.mode = mode;
        this.focusManager = focusManager;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (this.mode) {
            case 0:
                ((Boolean) value).booleanValue();
                this.focusManager.clearFocus(false);
                break;
            case 1:
                ((Boolean) value).booleanValue();
                this.focusManager.clearFocus(false);
                break;
            case 2:
                ((Boolean) value).booleanValue();
                this.focusManager.clearFocus(false);
                break;
            default:
                ((Boolean) value).booleanValue();
                this.focusManager.clearFocus(false);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
