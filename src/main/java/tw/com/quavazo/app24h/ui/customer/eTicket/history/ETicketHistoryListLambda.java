package tw.com.quavazo.app24h.ui.customer.eTicket.history;


/**
 * Two-argument callback that passes its four stored values to ETicketHistoryKt.historyScreen,
 * using obj as the androidx.compose.runtime.Composer argument and ignoring obj2.
 */
public final class ETicketHistoryListLambda implements kotlin.jvm.functions.Function2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final kotlin.jvm.functions.Function1 bodyContent;
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 headerContent;
    public final int selectedIndex;

    public ETicketHistoryListLambda(int selectedIndex, boolean expanded, kotlin.jvm.functions.Function1 headerContent, kotlin.jvm.functions.Function1 bodyContent, int changed, int classId) {
        this.classId = classId;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so classId does not change the call. The constant 385 goes
        // through updateChangedFlags on every call.
        switch (this.classId) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ETicketHistoryKt.historyScreen(this.selectedIndex, this.expanded, this.headerContent, this.bodyContent, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                ETicketHistoryKt.historyScreen(this.selectedIndex, this.expanded, this.headerContent, this.bodyContent, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
