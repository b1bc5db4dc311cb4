/*
 * Writes to one captured Compose MutableState, with the variant choosing what is written. Variants
 * set the state to false, true, null or an empty string, or flip its current Boolean, and any
 * variant outside 0–28 delegates to CommonComposables.updateVisibility with false. Writes go
 * through the snapshot system, so composables that read the state recompose.
 */
package tw.com.quavazo.app24h.ui.categories.region.product;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import tw.com.quavazo.app24h.ui.common.CommonComposables;

public final class StateUpdateAction implements Function0 {
    /**
     * Fixed at construction, it decides the branch, and with it the value type the state must
     * accept: Boolean for most variants, String for 18 and 22, and any nullable type for 4.
     */
    public final int variant;
    /**
     * The same instance is shared with the code that created this action, so writes here are seen
     * by every reader of that state.
     */
    public final MutableState state;

    public StateUpdateAction(MutableState state, int variant) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Object newValue;
        MutableState mutableState;
        // By effect, variants 0–3, 12, 14–17, 20, 21, 23, 24 and 26–28 set false; 5, 6, 13 and 19
        // set true; 4 sets null; 18 and 22 set an empty string; and 7–11 and 25 toggle.
        switch (this.variant) {
            case 0:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 1:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 2:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 3:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 4:
                mutableState = this.state;
                // The null is written without any check, so the state given to this variant must
                // allow a null value.
                mutableState.setValue(null);
                break;
            case 5:
                newValue = Boolean.TRUE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 6:
                // Variant 6 is the one ProductListComposable remembers for sheetVisible, so
                // invoking it there sets that flag to true.
                newValue = Boolean.TRUE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 7:
                mutableState = this.state;
                // Reads and then writes, so false becomes true and a second call restores the
                // starting value; a null value would fail the unboxing, so the state must already
                // hold a Boolean.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 8:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 9:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 10:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 11:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 12:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 13:
                newValue = Boolean.TRUE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 14:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 15:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 16:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 17:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 18:
                mutableState = this.state;
                // Writes a String rather than a Boolean, so the value type of the state is fixed
                // by whoever creates this action with variant 18 or 22.
                mutableState.setValue("");
                break;
            case 19:
                newValue = Boolean.TRUE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 20:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 21:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 22:
                mutableState = this.state;
                mutableState.setValue("");
                break;
            case 23:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 24:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 25:
                mutableState = this.state;
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                break;
            case 26:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 27:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            case 28:
                newValue = Boolean.FALSE;
                mutableState = this.state;
                mutableState.setValue(newValue);
                break;
            default:
                // Only the fallback goes through a helper instead of writing directly; it passes
                // false and covers every variant outside 0–28, including negative values.
                CommonComposables.updateVisibility(this.state, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
