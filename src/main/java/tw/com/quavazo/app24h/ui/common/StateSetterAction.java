/*
 * Writes one fixed value into a captured MutableState, or flips it, with the variant chosen at
 * construction deciding which. As a Function0, it fits any callback slot that takes no arguments.
 * Variants set null, true, false or an empty string. Variants 5, 17 and 23, and any variant above
 * 28, toggle a Boolean. The state must hold a type that matches its variant.
 */
package tw.com.quavazo.app24h.ui.common;

public final class StateSetterAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    /**
     * Writes go straight to the state object the caller passed in, so every reader of that state
     * sees the change.
     */
    public final androidx.compose.runtime.MutableState $state;

    public StateSetterAction(androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 clears the state to null, so it suits only states whose readers accept
                // null.
                this.$state.setValue(null);
                break;
            case 1:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 2:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 3:
                // Variants 3 and 10 reset a text state to the empty string.
                this.$state.setValue("");
                break;
            case 4:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 5:
                androidx.compose.runtime.MutableState mutableState2 = this.$state;
                // Toggles by reading and then writing. A null or non-Boolean value throws on the
                // cast or the unboxing. Variants 17 and 23 and the default branch do the same.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                break;
            case 6:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 7:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 8:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 9:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 10:
                this.$state.setValue("");
                break;
            case 11:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 12:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 13:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 14:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 15:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 16:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 17:
                androidx.compose.runtime.MutableState mutableState3 = this.$state;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                break;
            case 18:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 19:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 20:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 21:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 22:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 23:
                androidx.compose.runtime.MutableState mutableState4 = this.$state;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                break;
            case 24:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 25:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 26:
                this.$state.setValue(Boolean.TRUE);
                break;
            case 27:
                this.$state.setValue(Boolean.FALSE);
                break;
            case 28:
                this.$state.setValue(Boolean.FALSE);
                break;
            default:
                androidx.compose.runtime.MutableState mutableState5 = this.$state;
                // Any variant above 28 lands here, so an out-of-range variant flips the state
                // instead of failing.
                mutableState5.setValue(Boolean.valueOf(!((Boolean) mutableState5.getValue()).booleanValue()));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
