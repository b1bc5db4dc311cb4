/*
 * Captures a Modifier, a duration in milliseconds, a title and a click callback, and on invoke
 * re-renders CommonComposables.EndCountdown with them. Both kind branches make the same call with
 * the fixed flag value 1 run through updateChangedFlags, so the kind passed to the constructor
 * does not change what is drawn.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ValueComposable implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final long durationMillis;
    public final String title;
    public final int kind;

    public ValueComposable(androidx.compose.ui.Modifier modifier, long durationMillis, String title, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.durationMillis = durationMillis;
        this.title = title;
        this.onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0: {
                // The Composer cast and Integer unboxing happen before rendering. A second
                // argument that is not an Integer throws ClassCastException.
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Argument order follows EndCountdown: modifier, duration, title and callback,
                // then the Composer and flags.
                CommonComposables.EndCountdown(this.modifier, this.durationMillis, this.title, this.onClick, composer, updatedFlags);
                break;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changed).intValue();
                int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                CommonComposables.EndCountdown(this.modifier, this.durationMillis, this.title, this.onClick, composer, updatedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
