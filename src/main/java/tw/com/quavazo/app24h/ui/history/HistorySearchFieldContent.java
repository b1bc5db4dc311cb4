/*
 * Replays a search-field composable inside Compose with the held text value, hint and three
 * callbacks. The constructor used fixes the mode: taking hint second gives mode 0, which calls
 * HistoryScreenKt.SearchTextField, and taking it last gives mode 1, which calls
 * HistoryRenderer_RouteKey.renderSearchField.
 */
package tw.com.quavazo.app24h.ui.history;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class HistorySearchFieldContent implements Function2 {
    public final int mode;
    public final androidx.compose.ui.text.input.TextFieldValue state;
    public final Function1 onValueChange;
    public final Function0 onAction;
    public final Function1 onFocus;
    public final String hint;

    /**
     * The two overloads differ only in where hint sits in the parameter list, and that position is
     * how a caller picks mode 0 or mode 1.
     */
    public HistorySearchFieldContent(androidx.compose.ui.text.input.TextFieldValue state, String hint, Function1 onValueChange, Function0 onAction, Function1 onFocus, int i) {
        this.mode = 0;
        this.state = state;
        this.hint = hint;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.onFocus = onFocus;
    }

    public HistorySearchFieldContent(androidx.compose.ui.text.input.TextFieldValue state, Function1 onValueChange, Function0 onAction, Function1 onFocus, String hint, int i) {
        this.mode = 1;
        this.state = state;
        this.onValueChange = onValueChange;
        this.onAction = onAction;
        this.onFocus = onFocus;
        this.hint = hint;
    }

    @Override // app.functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both targets take the changed mask and the composer first, then state, onAction,
                // onValueChange, onFocus and hint. This order differs from the field order, and
                // swapping the two Function1 values would still compile but would wire the
                // callbacks wrongly.
                HistoryScreenKt.SearchTextField(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24577), composer, this.state, this.onAction, this.onValueChange, this.onFocus, this.hint);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // This branch passes a different fixed mask through updateChangedFlags than mode 0
                // does.
                tw.com.quavazo.app24h.ui.testlog.HistoryRenderer_RouteKey.renderSearchField(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(24625), composer2, this.state, this.onAction, this.onValueChange, this.onFocus, this.hint);
                return Unit.INSTANCE;
        }
    }
}
