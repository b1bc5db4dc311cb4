package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

import androidx.compose.runtime.e0_2;

/**
 * Zero-argument callback that writes one value into the held state, chosen by classId, and always
 * returns U6.u.a.
 */
public final class ForwardStateReset implements h7.a_2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final e0_2 state;

    public ForwardStateReset(e0_2 state, int classId) {
        this.classId = classId;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each value must match the state's type: booleans for most ids, "" for 5, 6, 10, 15 and
        // 18, and null for 26.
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
            // The toggle ids (14, 16, 17, 23, 24, 25) cast the current value to Boolean, so a null
            // or non-Boolean value throws here.
            case 14: {
                e0_2 toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 15:
                this.state.setValue("");
                break;
            case 16: {
                e0_2 toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 17: {
                e0_2 toggled = this.state;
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
                e0_2 toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 24: {
                e0_2 toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            case 25: {
                e0_2 toggled = this.state;
                boolean current = ((Boolean) toggled.getValue()).booleanValue();
                toggled.setValue(Boolean.valueOf(!current));
                break;
            }
            // Id 26 is the only one that stores null, so anything reading that state must accept
            // null.
            case 26:
                this.state.setValue(null);
                break;
            case 27:
                this.state.setValue(true);
                break;
            case 28:
                this.state.setValue(false);
                break;
            // Any classId outside 0 to 28, including negative ones, sets true.
            default:
                this.state.setValue(true);
                break;
        }
        return U6.u.a;
    }
}
