package tw.com.quavazo.app24h.ui.customer.index;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.Y7_2;

import java.util.List;

public final class IndexHeaderContent implements h7.p_2 {
    public final int mode;
    public final androidx.compose.ui.s_2 modifier;
    public final List items;
    public final Object value;
    public final h7.l_2 onSelect;
    public final h7.l_2 onDismiss;

    /**
     * The flags argument is not stored. Value is passed through untyped.
     */
    public IndexHeaderContent(androidx.compose.ui.s_2 modifier, List items, Object value, h7.l_2 onSelect, h7.l_2 onDismiss, int flags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.items = items;
        this.value = value;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both cases make the same call with flags derived from 3073, so mode has no effect.
        switch (this.mode) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(3073);
                Y7_2.b(this.modifier, this.items, this.value, this.onSelect, this.onDismiss, composer, changedFlags);
                break;
            }
            default: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) p1;
                int changedFlags = androidx.compose.runtime.b_2.y(3073);
                Y7_2.b(this.modifier, this.items, this.value, this.onSelect, this.onDismiss, composer, changedFlags);
                break;
            }
        }
        return U6.u.a;
    }
}
