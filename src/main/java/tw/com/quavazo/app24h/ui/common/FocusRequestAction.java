package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that calls g_2.a on the held focusRequester.
 */
public final class FocusRequestAction implements Function0 {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager focusRequester;

    public FocusRequestAction(androidx.compose.ui.focus.FocusManager focusRequester, int kind) {
        this.kind = kind;
        this.focusRequester = focusRequester;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind, including values outside 0 to 14, runs the identical call, so kind has no
        // effect on what happens. A null focusRequester is passed on unchecked.
        switch (this.kind) {
            case 0:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 1:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 2:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 3:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 4:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 5:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 6:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 7:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 8:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 9:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 10:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 11:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 12:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 13:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            case 14:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
            default:
                androidx.compose.ui.focus.FocusManager.clearFocus$default(this.focusRequester, false, 1, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
