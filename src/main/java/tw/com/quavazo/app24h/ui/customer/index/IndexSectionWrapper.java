package tw.com.quavazo.app24h.ui.customer.index;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.S7_2;

import java.util.List;

public final class IndexSectionWrapper implements h7.p_2 {
    public final int mode;
    public final androidx.compose.ui.s_2 modifier;
    public final List items;
    public final h7.l_2 onItemClick;
    public final h7.a_2 onAction;

    /**
     * The flags argument is not stored. Mode is kept, but both branches make the same call.
     */
    public IndexSectionWrapper(androidx.compose.ui.s_2 modifier, List items, h7.l_2 onItemClick, h7.a_2 onAction, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The two cases are identical, so mode does not change the result.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(3457);
                S7_2.b(this.modifier, this.items, this.onItemClick, this.onAction, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(3457);
                S7_2.b(this.modifier, this.items, this.onItemClick, this.onAction, composer, changedFlags);
                break;
            }
        }
        return U6.u.a;
    }
}
