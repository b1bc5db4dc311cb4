package tw.com.quavazo.app24h.ui.customer.eTicket.history;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

/**
 * Two-argument callback that passes its four stored values to ETicketHistoryKt.historyScreen,
 * using obj as the n_2 argument and ignoring obj2.
 */
public final class ETicketHistoryListLambda implements h7.p_2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final h7.l_2 bodyContent;
    public final boolean expanded;
    public final h7.l_2 headerContent;
    public final int selectedIndex;

    public ETicketHistoryListLambda(int selectedIndex, boolean expanded, h7.l_2 headerContent, h7.l_2 bodyContent, int changed, int classId) {
        this.classId = classId;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.headerContent = headerContent;
        this.bodyContent = bodyContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so classId does not change the call. The constant 385 goes
        // through b_2.y on every call.
        switch (this.classId) {
            case 0: {
                n_2 composer = (n_2) obj;
                int changedFlags = b_2.y(385);
                ETicketHistoryKt.historyScreen(this.selectedIndex, this.expanded, this.headerContent, this.bodyContent, composer, changedFlags);
                return U6.u.a;
            }
            default: {
                n_2 composer = (n_2) obj;
                int changedFlags = b_2.y(385);
                ETicketHistoryKt.historyScreen(this.selectedIndex, this.expanded, this.headerContent, this.bodyContent, composer, changedFlags);
                return U6.u.a;
            }
        }
    }
}
