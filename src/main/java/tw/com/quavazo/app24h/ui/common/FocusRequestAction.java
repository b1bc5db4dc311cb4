/*
 * Turns a Compose FocusManager into a Function0 that returns Unit after the focus change, so it
 * can be passed anywhere a no-argument callback is taken.
 */
package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls clearFocus on the held focusRequester.
 */
public final class FocusRequestAction implements Function0 {
    /**
     * Selects a switch case, but every case, 0 to 14 and the default, makes the same
     * clearFocus(false) call, so any int gives the same behaviour.
     */
    public final int kind;
    /**
     * Typed as FocusManager despite its name. It must be non-null, since invoke dereferences it in
     * every case.
     */
    public final androidx.compose.ui.focus.FocusManager focusRequester;

    public FocusRequestAction(androidx.compose.ui.focus.FocusManager focusRequester, int kind) {
        this.kind = kind;
        this.focusRequester = focusRequester;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Passing false leaves the force flag off, so a component that has captured focus
                // is not made to release it.
                this.focusRequester.clearFocus(false);
                break;
            case 1:
                this.focusRequester.clearFocus(false);
                break;
            case 2:
                this.focusRequester.clearFocus(false);
                break;
            case 3:
                this.focusRequester.clearFocus(false);
                break;
            case 4:
                this.focusRequester.clearFocus(false);
                break;
            case 5:
                this.focusRequester.clearFocus(false);
                break;
            case 6:
                this.focusRequester.clearFocus(false);
                break;
            case 7:
                this.focusRequester.clearFocus(false);
                break;
            case 8:
                this.focusRequester.clearFocus(false);
                break;
            case 9:
                this.focusRequester.clearFocus(false);
                break;
            case 10:
                this.focusRequester.clearFocus(false);
                break;
            case 11:
                this.focusRequester.clearFocus(false);
                break;
            case 12:
                this.focusRequester.clearFocus(false);
                break;
            case 13:
                this.focusRequester.clearFocus(false);
                break;
            case 14:
                this.focusRequester.clearFocus(false);
                break;
            default:
                this.focusRequester.clearFocus(false);
                break;
        }
        return Unit.INSTANCE;
    }
}
