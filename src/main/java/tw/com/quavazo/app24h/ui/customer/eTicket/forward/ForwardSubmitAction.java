/*
 * Implements a layered dismiss-or-submit step over four Compose states. Each call undoes at most
 * one open condition, checked in the order text, dialog, menu, then the pending confirmation. The
 * action runs only when none of them is set. Id 0 checks all four in that order. Any other id
 * skips the confirmation check and, when it closes the menu, also writes null into confirmPending.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;



public final class ForwardSubmitAction implements kotlin.jvm.functions.Function0 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final kotlin.jvm.functions.Function0 action;
    public final androidx.compose.runtime.MutableState confirmPending;
    public final androidx.compose.runtime.MutableState dialogOpen;
    public final androidx.compose.runtime.MutableState text;
    public final androidx.compose.runtime.MutableState menuOpen;

    /**
     * The constructor takes its arguments in a different order from the field declarations:
     * action, text, dialogOpen, menuOpen, confirmPending, then classId.
     */
    public ForwardSubmitAction(kotlin.jvm.functions.Function0 action, androidx.compose.runtime.MutableState text, androidx.compose.runtime.MutableState dialogOpen, androidx.compose.runtime.MutableState menuOpen, androidx.compose.runtime.MutableState confirmPending, int classId) {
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
                androidx.compose.runtime.MutableState text = this.text;
                // The casts require text to hold a String and the other fields to hold Booleans.
                // Text is cleared first whenever isBlank returns false for it.
                if (!kotlin.text.StringsKt.isBlank((String) text.getValue())) {
                    // For example, text "abc" becomes "" and the call ends, leaving the dialog and
                    // the menu as they are. A whitespace-only string counts as blank and falls
                    // through to the next check.
                    text.setValue("");
                } else {
                    androidx.compose.runtime.MutableState dialogOpen = this.dialogOpen;
                    if (((Boolean) dialogOpen.getValue()).booleanValue()) {
                        dialogOpen.setValue(false);
                    } else {
                        androidx.compose.runtime.MutableState menuOpen = this.menuOpen;
                        if (((Boolean) menuOpen.getValue()).booleanValue()) {
                            menuOpen.setValue(false);
                        } else {
                            androidx.compose.runtime.MutableState confirmPending = this.confirmPending;
                            // If confirmPending is set, this call only clears it; the action runs
                            // on a later call, once the flag is false.
                            if (((Boolean) confirmPending.getValue()).booleanValue()) {
                                confirmPending.setValue(false);
                            } else {
                                // Reached only when text is blank and all three flags are false,
                                // so the action never runs on a call that closed something.
                                this.action.invoke();
                            }
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every id other than 0 uses this variant, and it never reads confirmPending.
            default: {
                androidx.compose.runtime.MutableState text = this.text;
                if (!kotlin.text.StringsKt.isBlank((String) text.getValue())) {
                    text.setValue("");
                } else {
                    androidx.compose.runtime.MutableState dialogOpen = this.dialogOpen;
                    if (((Boolean) dialogOpen.getValue()).booleanValue()) {
                        dialogOpen.setValue(false);
                    } else {
                        androidx.compose.runtime.MutableState menuOpen = this.menuOpen;
                        if (((Boolean) menuOpen.getValue()).booleanValue()) {
                            menuOpen.setValue(false);
                            // Clears confirmPending in the same call that closes the menu, and
                            // stores null rather than false.
                            this.confirmPending.setValue(null);
                        } else {
                            // Here the action runs as soon as text is blank and neither the dialog
                            // nor the menu is open, whatever confirmPending holds.
                            this.action.invoke();
                        }
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
