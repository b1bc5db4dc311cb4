/*
 * A no-argument action that writes one value to a single MutableState, with the value chosen by
 * kind. Kinds 3, 4, 5 and 22 set true, and kinds 7 and 13 to 17 flip the current Boolean. Kind 21
 * stores an empty String, kind 27 stores null, and every other kind, including any outside 0 to
 * 28, sets false. Each branch returns Unit.
 */
package tw.com.quavazo.app24h.ui.product.commentDetail;


public final class StateResetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.compose.runtime.MutableState visibleState;

    /**
     * The first argument becomes visibleState. The caller must pick a kind whose written value
     * suits that state: a Boolean for most kinds, a String for kind 21 and null for kind 27.
     */
    public StateResetAction(androidx.compose.runtime.MutableState componentActivity, int kind) {
        this.kind = kind;
        this.visibleState = componentActivity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 3:
                this.visibleState.setValue(Boolean.TRUE);
                return unit;
            case 4:
                this.visibleState.setValue(Boolean.TRUE);
                return unit;
            case 5:
                this.visibleState.setValue(Boolean.TRUE);
                return unit;
            case 6:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 7:
                androidx.compose.runtime.MutableState mutableState = this.visibleState;
                // Reads the current value and unboxes it as a Boolean. A null value throws
                // NullPointerException and a non-Boolean throws ClassCastException, so the state
                // must already hold a Boolean. Example: false becomes true, and a second call
                // turns it back to false.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 8:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 9:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 10:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 12:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                // Kinds 13 to 17 repeat the same toggle as kind 7, with the same requirement that
                // the state already holds a Boolean.
                androidx.compose.runtime.MutableState mutableState2 = this.visibleState;
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return unit;
            case 14:
                androidx.compose.runtime.MutableState mutableState3 = this.visibleState;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return unit;
            case 15:
                androidx.compose.runtime.MutableState mutableState4 = this.visibleState;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return unit;
            case 16:
                androidx.compose.runtime.MutableState mutableState5 = this.visibleState;
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                return unit;
            case 17:
                androidx.compose.runtime.MutableState mutableState6 = this.visibleState;
                mutableState6.setValue(Boolean.valueOf(!((Boolean) mutableState6.getValue()).booleanValue()));
                return unit;
            case 18:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 21:
                // Stores an empty String instead of a Boolean. Because the state is untyped here,
                // a reader that casts this state to Boolean would then fail.
                this.visibleState.setValue("");
                return unit;
            case 22:
                this.visibleState.setValue(Boolean.TRUE);
                return unit;
            case 23:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 25:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            case 27:
                // Stores null, so readers of this state must accept null, and a toggle kind
                // applied to the same state afterwards would throw on unboxing.
                this.visibleState.setValue(null);
                return unit;
            case 28:
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
            default:
                // Kinds below 0 or above 28 reach this branch and set false, just like kind 28.
                this.visibleState.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
