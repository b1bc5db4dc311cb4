package tw.com.quavazo.app24h.ui.history;

import androidx.compose.runtime.Composer;

import app.functions.SuspendFunction2;
import app.functions.ValueCallback2;
import app.functions.ZeroArgAction;

import text.util.Unit;

/**
 * Composable lambda that re-invokes HistoryScreen with the captured callbacks and flags.
 */
public final class HistoryComposableWrapper implements SuspendFunction2 {
    public final int mode;
    public final ZeroArgAction onClick;
    public final ValueCallback2 onChange;
    public final int flags;
    public final ValueCallback2 onRetry;

    public HistoryComposableWrapper(ZeroArgAction onClick, ValueCallback2 onChange, int flags, ValueCallback2 onRetry, int changedFlags, int i) {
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
                // The changed value passed on is always derived from a fixed 1, independent of the
                // incoming Integer, which is only type-checked.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.onClick, this.onChange, this.flags, this.onRetry, composer, changed);
                return Unit.INSTANCE;
            // Identical to mode 0.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                HistoryScreenKt.HistoryScreen(this.onClick, this.onChange, this.flags, this.onRetry, composer2, changed2);
                return Unit.INSTANCE;
        }
    }
}
