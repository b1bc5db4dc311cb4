package tw.com.quavazo.app24h.ui.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWithFlags implements Function2 {
    public final long backgroundColor;
    public final int changedFlags;

    public ComposableWithFlags(long backgroundColor, int changedFlags) {
        this.backgroundColor = backgroundColor;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be a non-null Integer, but its value is ignored. Bit 1 is always
     * set on the stored flags before they reach updateChangedFlags.
     */
    @Override public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CommonComposables.TimerColon(this.backgroundColor, composer, changed);
        return Unit.INSTANCE;
    }
}
