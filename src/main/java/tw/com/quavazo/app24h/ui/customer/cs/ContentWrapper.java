package tw.com.quavazo.app24h.ui.customer.cs;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import java.util.List;

/**
 * Repeats one P7_2.c call with the captured arguments. Both modes make the identical call. The
 * changed value is passed through as captured.
 */
public final class ContentWrapper implements h7.p_2 {
    public final int mode;
    public final boolean visible;
    public final h7.a_2 onConfirm;
    public final h7.a_2 onCancel;
    public final int count;
    public final List entries;
    public final h7.l_2 onSelect;
    public final int flags;
    public final int changed;

    public ContentWrapper(boolean visible, h7.a_2 onConfirm, h7.a_2 onCancel, int count, List entries, h7.l_2 onSelect, int flags, int changed, int mode) {
        this.mode = mode;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.count = count;
        this.entries = entries;
        this.onSelect = onSelect;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerParam, Object changedParam) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) composerParam;
                ((Integer) changedParam).intValue();
                // The low bit is always set: flags 6 becomes 7, and flags 7 stays 7.
                int updated = androidx.compose.runtime.b_2.y(this.flags | 1);
                P7_2.c(this.visible, this.onConfirm, this.onCancel, this.count, this.entries, this.onSelect, composer, updated, this.changed);
                break;
            default:
                androidx.compose.runtime.n_2 composerDefault = (androidx.compose.runtime.n_2) composerParam;
                ((Integer) changedParam).intValue();
                int updatedDefault = androidx.compose.runtime.b_2.y(this.flags | 1);
                P7_2.c(this.visible, this.onConfirm, this.onCancel, this.count, this.entries, this.onSelect, composerDefault, updatedDefault, this.changed);
                break;
        }
        return U6.u.a;
    }
}
