/*
 * Replays a HistoryScreen call inside Compose: when invoked with a Composer, it calls
 * HistoryScreenKt.HistoryScreen with the held onClick, onChange, flags and onRetry. The mode field
 * picks a switch branch, but both branches make the same call, so every mode gives the same
 * result.
 */
package tw.com.quavazo.app24h.ui.history;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class HistoryComposableWrapper implements Function2 {
    public final int mode;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int flags;
    public final Function1 onRetry;

    /**
     * The last argument sets mode, and flags reaches HistoryScreen as its third argument.
     */
    public HistoryComposableWrapper(Function0 onClick, Function1 onChange, int flags, Function1 onRetry, int changedFlags, int i) {
        this.mode = i;
        this.onClick = onClick;
        this.onChange = onChange;
        this.flags = flags;
        this.onRetry = onRetry;
    }

    @Override // app.functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // A constant 1 is run through updateChangedFlags and given to HistoryScreen as its
                // changed mask.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.onClick, this.onChange, this.flags, this.onRetry, composer, changed);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.onClick, this.onChange, this.flags, this.onRetry, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
