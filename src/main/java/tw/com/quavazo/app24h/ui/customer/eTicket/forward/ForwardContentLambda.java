/*
 * Adapts ETicketForwardScreen to a Function2 that Compose code can invoke with a Composer. Each
 * call derives its flags from the constant 55 through updateChangedFlags. It then passes the
 * stored ticket, onClose and onAction on unchanged. Both switch branches are the same, so classId
 * does not affect the call.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.forward;



import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo;

/**
 * Two-argument callback that forwards the stored ticket and both callbacks to Q7.a, using obj as
 * the androidx.compose.runtime.Composer argument and ignoring obj2.
 */
public final class ForwardContentLambda implements kotlin.jvm.functions.Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final kotlin.jvm.functions.Function0 onClose;
    public final kotlin.jvm.functions.Function1 onAction;
    public final ETicketVo ticket;

    /**
     * The changed argument is accepted but never stored or read. The flags come from the fixed
     * constant in invoke instead.
     */
    public ForwardContentLambda(ETicketVo ticket, kotlin.jvm.functions.Function0 onClose, kotlin.jvm.functions.Function1 onAction, int changed, int classId) {
        this.classId = classId;
        this.ticket = ticket;
        this.onClose = onClose;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The callbacks are passed through as stored, so onClose and onAction run only when the
        // screen itself calls them.
        switch (this.classId) {
            case 0: {
                // A first argument that is not a Composer throws ClassCastException before the
                // screen runs.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                ETicketForwardContentKt.ETicketForwardScreen(this.ticket, this.onClose, this.onAction, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(55);
                ETicketForwardContentKt.ETicketForwardScreen(this.ticket, this.onClose, this.onAction, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
