/*
 * Replays one of two composables that share a parameter list: the modifier, a duration in
 * milliseconds, a click callback and a label. The two constructors differ only in the order of the
 * callback and label parameters and in the kind they fix. The label-first constructor sets kind 0
 * for CommonComposables.CountdownTimer, and the callback-first one sets kind 1 for
 * CommonComposables2.WatchMoreButton. Both branches pass the stored changedFlags, with the lowest
 * bit set and run through updateChangedFlags, plus the stored defaultFlags unchanged.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposable implements Function2 {
    public final int changedFlags;
    public final int defaultFlags;
    public final String label;
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final long durationMillis;
    /**
     * Only 0 selects CountdownTimer. Any other value goes to WatchMoreButton.
     */
    public final int kind;

    public ParameterizedComposable(androidx.compose.ui.Modifier modifier, long durationMillis, Function0 onClick, String label, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.onClick = onClick;
        this.label = label;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public ParameterizedComposable(androidx.compose.ui.Modifier modifier, long durationMillis, String label, Function0 onClick, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.label = label;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Arguments follow the callee's order: flags first, then defaults, duration and
                // composer, with the modifier, callback and label last.
                CommonComposables.CountdownTimer(updatedFlags, this.defaultFlags, this.durationMillis, composer, this.modifier, this.onClick, this.label);
                break;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CommonComposables2.WatchMoreButton(updatedFlags, this.defaultFlags, this.durationMillis, composer, this.modifier, this.onClick, this.label);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
