/*
 * Stores the arguments of one FestivalBlock call. When invoked with a Composer and an Integer, it
 * calls FestivalBlock again on that Composer with the same festival and callbacks. Only the flags
 * are worked out on each call; every stored value is passed through unchanged.
 */
package tw.com.quavazo.app24h.ui.home.fixed;

import androidx.compose.runtime.Composer;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Wrapper that re-invokes FestivalBlock with the stored festival, callbacks and changed flags.
 */
public final class FixedActionLambda implements Function2 {
    /**
     * Selects a switch branch in invoke, but both branches do the same work, so any int value
     * gives the same result.
     */
    public final int id;
    public final FestivalVo festival;
    public final Function1 onDismiss;
    public final Function2 content;
    public final Function0 onRetry;
    public final Function0 onLongPress;
    /**
     * Flags captured when this object was built; every invoke derives its flags from this value,
     * not from the Integer argument.
     */
    public final int changed;

    /**
     * Takes id last, after changed, although the id field is declared first.
     */
    public FixedActionLambda(FestivalVo festival, Function1 onDismiss, Function2 content, Function0 onRetry, Function0 onLongPress, int changed, int id) {
        this.id = id;
        this.festival = festival;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onRetry = onRetry;
        this.onLongPress = onLongPress;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Every id recomposes the same festival section.
        switch (id) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    // The low bit of changed is set before updateChangedFlags, so 4 becomes 5. o1 must be an
                    // Integer, or the cast above throws.
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FestivalBlockKt.FestivalBlock(festival, onDismiss, content, onRetry, onLongPress, composer, updatedFlags);
                    break;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    FestivalBlockKt.FestivalBlock(festival, onDismiss, content, onRetry, onLongPress, composer, updatedFlags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
