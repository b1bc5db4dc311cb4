/*
 * Captures two long values and a Modifier for CommonComposables.CountdownSegments, and re-runs
 * that composable with them each time it is invoked with a Composer. The stored changedFlags get
 * their lowest bit set before updateChangedFlags turns them into the flags for the call.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    /**
     * Passed through untouched as CountdownSegments' first two arguments, in this order.
     */
    public final long startColor;
    public final long endColor;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public ModifierComposable(long startColor, long endColor, androidx.compose.ui.Modifier modifier, int changedFlags) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Integer)changed).intValue();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        CommonComposables.CountdownSegments(this.startColor, this.endColor, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
