/*
 * Runs as a no-argument Compose callback whose behaviour depends only on kind. Kinds 0 to 4,
 * negative kinds and kinds above 5 all take the same one-way path, and kind 5 alone can clear the
 * flag.
 */
package tw.com.quavazo.app24h.ui.categories.region.active;


/**
 * Sets the flag to true while the observed state is still false and returns the state.
 * Kind 5 instead sets the flag to the opposite of the state.
 */
public final class BooleanToggleAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState flag;
    /**
     * Must hold a non-null Boolean: each branch unboxes getValue(), so null would throw
     * NullPointerException.
     */
    public final androidx.compose.runtime.State state;
    public final int kind;

    /**
     * Argument order is state then flag, unlike the field declaration order; swapping them at a
     * call site would write the observed state instead.
     */
    public BooleanToggleAction(androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState flag, int kind) {
        this.kind = kind;
        this.state = state;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                // State is read again after the write, so if a caller passes the same object as
                // state and flag, a false state comes back as true.
                return (Boolean) this.state.getValue();
            case 1:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
            case 2:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
            case 3:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
            case 4:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
            case 5:
                // Example: state true sets flag false, state false sets flag true.
                if (((Boolean) this.state.getValue()).booleanValue()) {
                    this.flag.setValue(false);
                } else {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
            default:
                if (!((Boolean) this.state.getValue())) {
                    this.flag.setValue(true);
                }
                return (Boolean) this.state.getValue();
        }
    }
}
