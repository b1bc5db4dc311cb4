package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch;

import androidx.compose.ui.platform.SoftwareKeyboardController;

/**
 * All modes behave alike: keyboard.hide() runs first, then action, so action always runs after the
 * keyboard call.
 */
public final class ClearThenInvokeAction implements kotlin.jvm.functions.Function0 {
    public final int $$default;
    public final kotlin.jvm.functions.Function0 action;
    public final SoftwareKeyboardController keyboard;

    public ClearThenInvokeAction(SoftwareKeyboardController keyboard, kotlin.jvm.functions.Function0 action, int mode) {
        this.$$default = mode;
        this.keyboard = keyboard;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.$$default) {
            case 0: {
                SoftwareKeyboardController keyboard = this.keyboard;
                // keyboard may be null, in which case only action runs. When present it must be a
                // SoftwareKeyboardController, or the cast throws ClassCastException before action runs.
                if (keyboard != null) {
                    keyboard.hide();
                }
                this.action.invoke();
                break;
            }
            case 1: {
                SoftwareKeyboardController keyboard = this.keyboard;
                if (keyboard != null) {
                    keyboard.hide();
                }
                this.action.invoke();
                break;
            }
            case 2: {
                SoftwareKeyboardController keyboard = this.keyboard;
                if (keyboard != null) {
                    keyboard.hide();
                }
                this.action.invoke();
                break;
            }
            default: {
                SoftwareKeyboardController keyboard = this.keyboard;
                if (keyboard != null) {
                    keyboard.hide();
                }
                this.action.invoke();
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
