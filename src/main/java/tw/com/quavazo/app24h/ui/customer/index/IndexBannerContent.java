package tw.com.quavazo.app24h.ui.customer.index;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.S7_2;

import java.util.List;

public final class IndexBannerContent implements h7.p_2 {
    public final int mode;
    public final boolean expanded;
    public final AnnouncementVo state;
    public final List items;
    public final h7.l_2 onSelect;
    public final h7.a_2 onLeft;
    public final h7.a_2 onRight;
    public final int flags;

    /**
     * Mode is stored, but both branches make the same call.
     */
    public IndexBannerContent(boolean expanded, AnnouncementVo state, List items, h7.l_2 onSelect, h7.a_2 onLeft, h7.a_2 onRight, int flags, int mode) {
        this.mode = mode;
        this.expanded = expanded;
        this.state = state;
        this.items = items;
        this.onSelect = onSelect;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                // The stored flags always get bit 0 set before use. For example, flags 6 gives 7,
                // and flags 7 stays 7.
                int changedFlags = androidx.compose.runtime.b_2.y(this.flags | 1);
                S7_2.a(this.expanded, this.state, this.items, this.onSelect, this.onLeft, this.onRight, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(this.flags | 1);
                S7_2.a(this.expanded, this.state, this.items, this.onSelect, this.onLeft, this.onRight, composer, changedFlags);
                break;
            }
        }
        return U6.u.a;
    }
}
