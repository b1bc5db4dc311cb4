/*
 * Captures an enabled flag, an alpha value and a no-argument callback, and on each invoke with a
 * Composer re-renders CommonComposables.AnimatedCloseButton with those values, returning Unit.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanFloatComposable implements Function2 {
    public final boolean enabled;
    public final float alpha;
    public final Function0 content;

    public BooleanFloatComposable(boolean enabled, float alpha, Function0 content, int changed) {
        this.enabled = enabled;
        this.alpha = alpha;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer)composerObject;
        ((Integer)changed).intValue();
        // The flags are the fixed value 1 passed through updateChangedFlags. The second invoke
        // argument must be an Integer, or the unboxing above throws.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        CommonComposables.AnimatedCloseButton(this.enabled, this.alpha, this.content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
