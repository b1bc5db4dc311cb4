/*
 * Wraps a single write to a Compose MutableState as a Function0 that returns kotlin.Unit.INSTANCE.
 * The classId picks the write. Ids 0 to 13, 15, 18 to 22 and 26 to 28 store a fixed false, true,
 * empty string or null. Ids 14, 16, 17 and 23 to 25 flip the current Boolean. Any id beyond 28
 * stores true. Every instance touches only the one state it was given.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;


/**
 * Zero-argument callback that writes one value into the held state, chosen by classId, and always
 * returns kotlin.Unit.INSTANCE.
 */
public final class ForwardStateReset implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    /**
     * Toggle ids cast the current value to Boolean, so for them the state must hold a non-null
     * Boolean. Fixed-value ids write without reading.
     */
    public final androidx.compose.runtime.MutableState state;

    public ForwardStateReset(androidx.compose.runtime.MutableState state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each branch writes through setValue, which Compose tracks as a state change, so
        // composables that read this state see the new value.
        switch (this.classId) {
            case 0:
                this.state.setValue(false);
                break;
            case 1:
                this.state.setValue(false);
                break;
            case 2:
                this.state.setValue(false);
                break;
            case 3:
                this.state.setValue(true);
                break;
            case 4:
                this.state.setValue(false);
                break;
            // Ids 5, 6, 10, 15 and 18 write an empty string and never read the old value.
            case 5:
                this.state.setValue("");
                break;
            case 6:
                this.state.setValue("");
                break;
            case 7:
                this.state.setValue(false);
                break;
            case 8:
                this.state.setValue(false);
                break;
            case 9:
                this.state.setValue(true);
                break;
            case 10:
                this.state.setValue("");
                break;
            case 11:
                this.state.setValue(true);
                break;
            case 12:
                this.state.setValue(true);
                break;
            case 13:
                this.state.setValue(false);
                break;
            // A toggle reads the value, negates it and writes it back. For example, current true
            // stores false, and a second call stores true again. A null value throws
            // NullPointerException and a non-Boolean throws ClassCastException, in both cases
            // before any write.
            case 14: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 15:
                this.state.setValue("");
                break;
            case 16: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 17: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 18:
                this.state.setValue("");
                break;
            case 19:
                this.state.setValue(false);
                break;
            case 20:
                this.state.setValue(true);
                break;
            case 21:
                this.state.setValue(false);
                break;
            case 22:
                this.state.setValue(true);
                break;
            case 23: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 24: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 25: {
                androidx.compose.runtime.MutableState toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 26:
                // Id 26 is the only branch that stores null. A toggle id that later reads this
                // same state would throw.
                this.state.setValue(null);
                break;
            case 27:
                this.state.setValue(true);
                break;
            case 28:
                this.state.setValue(false);
                break;
            // Ids outside 0 to 28 store true, the same as ids 3, 9, 11, 12, 20, 22 and 27.
            default:
                this.state.setValue(true);
                break;
        }
        // Every branch returns Unit. The written value is not handed back to the caller.
        return kotlin.Unit.INSTANCE;
    }
}
