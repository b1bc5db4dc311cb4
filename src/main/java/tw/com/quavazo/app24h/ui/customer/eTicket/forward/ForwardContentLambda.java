package tw.com.quavazo.app24h.ui.customer.eTicket.forward;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.n_2;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.Q7;

import tw.com.quavazo.app24h.ui.categories.region.active.ETicketVo;

/**
 * Two-argument callback that forwards the stored ticket and both callbacks to Q7.a, using obj as
 * the n_2 argument and ignoring obj2.
 */
public final class ForwardContentLambda implements h7.p_2 {
    // selects which of the merged lambda bodies runs
    public final int classId;
    public final h7.a_2 onClose;
    public final h7.l_2 onAction;
    public final ETicketVo ticket;

    public ForwardContentLambda(ETicketVo ticket, h7.a_2 onClose, h7.l_2 onAction, int changed, int classId) {
        this.classId = classId;
        this.ticket = ticket;
        this.onClose = onClose;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches are identical, so every classId makes the same call with the constant 55.
        switch (this.classId) {
            case 0: {
                n_2 composer = (n_2) obj;
                int changedFlags = b_2.y(55);
                Q7.a(this.ticket, this.onClose, this.onAction, composer, changedFlags);
                return U6.u.a;
            }
            default: {
                n_2 composer = (n_2) obj;
                int changedFlags = b_2.y(55);
                Q7.a(this.ticket, this.onClose, this.onAction, composer, changedFlags);
                return U6.u.a;
            }
        }
    }
}
