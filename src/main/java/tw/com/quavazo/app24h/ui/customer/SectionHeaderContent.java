/*
 * Composable lambda that forwards a checked flag and its change handler to one of two toggle
 * composables, picked by mode, each with a fixed changed mask.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.mlkit_vision_internal_vkp.f8_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionHeaderContent implements Function2 {

    public final int mode;
    public final boolean checked;
    public final Function1 onCheckedChange;

    public SectionHeaderContent(boolean checked, Function1 onCheckedChange, int changedFlags, int mode) {
        this.mode = mode;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                // Mode 0 passes updateChangedFlags(49) to toggleRow.
                tw.com.quavazo.app24h.ui.customer.setting.SecuritySettingScreenKt.toggleRow(this.checked, this.onCheckedChange, composer, changedFlags);
                break;
            }
            default: {
                int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Every other mode calls f8_2.c with updateChangedFlags(1); neither branch uses
                // the second invoke argument.
                f8_2.c(this.checked, this.onCheckedChange, composer, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
