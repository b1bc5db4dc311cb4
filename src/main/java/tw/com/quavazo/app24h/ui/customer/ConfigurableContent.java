/*
 * Holds one text and two actions captured at construction and forwards them, together with the
 * stored changed mask, to the target composable each time it is invoked with a Composer. The
 * second invoke argument is ignored, and the mode is read once per call to pick the branch.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that passes text and two actions to customerTopBar in mode 0, or to LeaveAppConfirmDialog in
 * any other mode.
 */
public final class ConfigurableContent implements Function2 {

    public final int mode;
    public final String text;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public ConfigurableContent(String text, Function0 primaryAction, Function0 secondaryAction, int changedFlags, int mode) {
        this.mode = mode;
        this.text = text;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        switch (mode) {
            case 0: {
                // ORing in 1 sets the low bit of the stored mask before updateChangedFlags, so the
                // target composable runs instead of skipping when this lambda is re-invoked; both
                // branches build the mask the same way and differ only in the target.
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CustomerScreens.customerTopBar(this.text, this.primaryAction, this.secondaryAction, composer, flags);
                break;
            }
            default: {
                int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                tw.com.quavazo.app24h.ui.webview.WebPopupsKt.LeaveAppConfirmDialog(this.text, this.primaryAction, this.secondaryAction, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Declared after invoke but set in the constructor, and read in both branches of invoke.
     */
    public final int changedFlags;
}
