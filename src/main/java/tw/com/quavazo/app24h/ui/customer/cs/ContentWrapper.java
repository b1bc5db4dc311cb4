/*
 * Redraws through P7_2.c using values fixed at construction: visible, the confirm and cancel
 * callbacks, count, entries and onSelect. Both mode branches make the identical call, so mode does
 * not change the output. The stored flags and changed values stand in for the caller's masks on
 * every redraw.
 */
package tw.com.quavazo.app24h.ui.customer.cs;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.P7_2;

import java.util.List;

public final class ContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final boolean visible;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final int count;
    public final List entries;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final int flags;
    public final int changed;

    public ContentWrapper(boolean visible, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onCancel, int count, List entries, kotlin.jvm.functions.Function1 onSelect, int flags, int changed, int mode) {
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
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerParam;
                ((Integer) changedParam).intValue();
                // The caller's changed argument is only type-checked, and the stored flags are
                // used instead. OR-ing in 1 keeps the stored bits and sets the lowest one, so
                // flags 6 becomes 7 before updateChangedFlags adjusts it. The stored changed value
                // is passed through as the last argument.
                int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                P7_2.c(this.visible, this.onConfirm, this.onCancel, this.count, this.entries, this.onSelect, composer, updated, this.changed);
                break;
            default:
                androidx.compose.runtime.Composer composerDefault = (androidx.compose.runtime.Composer) composerParam;
                ((Integer) changedParam).intValue();
                int updatedDefault = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                P7_2.c(this.visible, this.onConfirm, this.onCancel, this.count, this.entries, this.onSelect, composerDefault, updatedDefault, this.changed);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
