/*
 * Writes a Boolean into a captured MutableState when invoked, with the value chosen by mode.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.service.AppState;

public final class FlagSetter implements Function0 {

    public final int mode;
    public final MutableState state;

    public FlagSetter(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sets TRUE only for a logged-in member and otherwise leaves the state unchanged;
        // mode 1 always sets TRUE; any other mode sets FALSE.
        switch (this.mode) {
            case 0:
                if (AppState.INSTANCE.isMemberLoggedIn()) {
                    this.state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.TRUE);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
