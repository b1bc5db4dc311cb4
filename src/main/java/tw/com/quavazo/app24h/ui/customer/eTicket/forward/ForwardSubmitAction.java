package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

import androidx.compose.runtime.e0_2;

import kotlin.text.s_2;

/**
 * Each call clears at most one open piece of state, checked in a fixed order. The action runs only
 * when nothing was open.
 */
public final class ForwardSubmitAction implements h7.a_2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final h7.a_2 action;
    public final e0_2 confirmPending;
    public final e0_2 dialogOpen;
    public final e0_2 text;
    public final e0_2 menuOpen;

    public ForwardSubmitAction(h7.a_2 action, e0_2 text, e0_2 dialogOpen, e0_2 menuOpen, e0_2 confirmPending, int classId) {
        this.classId = classId;
        this.action = action;
        this.text = text;
        this.dialogOpen = dialogOpen;
        this.menuOpen = menuOpen;
        this.confirmPending = confirmPending;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                // closes the innermost open state first, otherwise runs the action
                e0_2 text = this.text;
                // The casts require text to hold a String and the other fields to hold Booleans.
                // Text is cleared first whenever s_2.N returns false for it.
                if (!s_2.N((String) text.getValue())) {
                    text.setValue("");
                } else {
                    e0_2 dialogOpen = this.dialogOpen;
                    if (((Boolean) dialogOpen.getValue()).booleanValue()) {
                        dialogOpen.setValue(false);
                    } else {
                        e0_2 menuOpen = this.menuOpen;
                        if (((Boolean) menuOpen.getValue()).booleanValue()) {
                            menuOpen.setValue(false);
                        } else {
                            e0_2 confirmPending = this.confirmPending;
                            // If confirmPending is set, it is cleared before the action runs. Both
                            // branches end in the action, and the flag is false afterwards.
                            if (((Boolean) confirmPending.getValue()).booleanValue()) {
                                confirmPending.setValue(false);
                                this.action.invoke();
                            } else {
                                this.action.invoke();
                            }
                        }
                    }
                }
                return U6.u.a;
            }
            default: {
                e0_2 text = this.text;
                if (!s_2.N((String) text.getValue())) {
                    text.setValue("");
                } else {
                    e0_2 dialogOpen = this.dialogOpen;
                    if (((Boolean) dialogOpen.getValue()).booleanValue()) {
                        dialogOpen.setValue(false);
                    } else {
                        e0_2 menuOpen = this.menuOpen;
                        if (((Boolean) menuOpen.getValue()).booleanValue()) {
                            menuOpen.setValue(false);
                            // Unlike id 0, closing the menu here also sets confirmPending to null.
                            // This branch never reads confirmPending before running the action.
                            this.confirmPending.setValue(null);
                        } else {
                            this.action.invoke();
                        }
                    }
                }
                return U6.u.a;
            }
        }
    }
}
