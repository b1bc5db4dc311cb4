/*
 * Collects values from a Flow and writes them into one Compose MutableState, and the kind field
 * chooses how each value maps to that state. Kinds 0 to 3 expect Interaction values and turn press
 * and drag events into a boolean. Kind 4 stores numbers as Float, and any other kind stores TRUE
 * for each Boolean it receives. The collector keeps no state of its own: each emit reads only the
 * incoming value, and the caller decides which flow and which state are paired.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class InteractionStateCollector implements FlowCollector {
    /**
     * Chosen by the caller at construction. Values outside 0 to 4 fall to the default branch.
     */
    public final int kind;
    /**
     * Kinds 0 to 2 write it through CommonComposables setters and the other kinds write it
     * directly through setValue. The type of the stored value depends on kind.
     */
    public final MutableState stateHolder;

    public InteractionStateCollector(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    /**
     * Runs synchronously for each emitted value and returns Unit, so it never suspends. A value of
     * the wrong type for the kind throws ClassCastException. A null value throws
     * NullPointerException in kind 4 and the default branch.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            // Cases 0 to 2 share one mapping: a press or a drag start sets true, while a press release
            // or cancel and a drag stop or cancel set false. Any other interaction leaves the state
            // unchanged. The cases differ only in the setter they call.
            case 0: {
                androidx.compose.foundation.interaction.Interaction interaction = (androidx.compose.foundation.interaction.Interaction)value;
                // A null value passes the cast and fails every instanceof test, so it leaves the
                // state unchanged.
                boolean isStart = interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Press;
                MutableState state = this.stateHolder;
                if (isStart) {
                    // Example: Press then Release sets true, then false. Press then
                    // DragInteraction.Start keeps true, and a later drag Stop sets false even if
                    // the press was never released.
                    CommonComposables.setCheckedState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Release) {
                    CommonComposables.setCheckedState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                    CommonComposables.setCheckedState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Start) {
                    CommonComposables.setCheckedState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Stop) {
                    CommonComposables.setCheckedState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Cancel) {
                    CommonComposables.setCheckedState(state, false);
                }
                break;
            }
            // Kind 2 repeats kind 1 exactly, so both drive the state through setVisibleState.
            case 1: {
                androidx.compose.foundation.interaction.Interaction interaction = (androidx.compose.foundation.interaction.Interaction)value;
                boolean isStart = interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Press;
                MutableState state = this.stateHolder;
                if (isStart) {
                    CommonComposables.setVisibleState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Release) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Start) {
                    CommonComposables.setVisibleState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Stop) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Cancel) {
                    CommonComposables.setVisibleState(state, false);
                }
                break;
            }
            case 2: {
                androidx.compose.foundation.interaction.Interaction interaction = (androidx.compose.foundation.interaction.Interaction)value;
                boolean isStart = interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Press;
                MutableState state = this.stateHolder;
                if (isStart) {
                    CommonComposables.setVisibleState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Release) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.PressInteraction.Cancel) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Start) {
                    CommonComposables.setVisibleState(state, true);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Stop) {
                    CommonComposables.setVisibleState(state, false);
                } else if (interaction instanceof androidx.compose.foundation.interaction.DragInteraction.Cancel) {
                    CommonComposables.setVisibleState(state, false);
                }
                break;
            }
            // Case 3 only latches. A drag stop sets TRUE, and nothing in this class ever sets it back to
            // false. Other interactions are ignored.
            case 3:
                // A value that is not an Interaction throws ClassCastException.
                if (((androidx.compose.foundation.interaction.Interaction)value) instanceof androidx.compose.foundation.interaction.DragInteraction.Stop) {
                    // TRUE is written on every Stop, so repeated drag stops rewrite the same
                    // value.
                    this.stateHolder.setValue(Boolean.TRUE);
                }
                break;
            case 4: {
                // Accepts any Number, so an Integer 3 is stored as Float 3.0. Long or double
                // inputs lose any precision beyond float.
                float floatValue = ((Number)value).floatValue();
                this.stateHolder.setValue(Float.valueOf(floatValue));
                break;
            }
            default:
                ((Boolean)value).booleanValue();
                this.stateHolder.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
