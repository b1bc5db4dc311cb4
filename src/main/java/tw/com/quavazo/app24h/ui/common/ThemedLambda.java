/*
 * Holds the arguments of one CommonComposables.OptionalSlotLayout call, three ComposableLambda
 * slots and two booleans, and repeats that call with the Composer given to invoke, returning Unit.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedLambda implements Function2 {
    public final androidx.compose.runtime.internal.ComposableLambda stateA;
    public final androidx.compose.runtime.internal.ComposableLambda stateB;
    public final boolean enabled;
    public final boolean visible;
    public final androidx.compose.runtime.internal.ComposableLambda stateC;
    /**
     * A single flag word taken from the constructor's last argument. Unlike most sibling lambdas
     * here there is no second word, so OptionalSlotLayout takes exactly one flags argument.
     */
    public final int flags;

    /**
     * Slots are stored in argument order, with the booleans between the second and third slot, and
     * invoke keeps that order.
     */
    public ThemedLambda(androidx.compose.runtime.internal.ComposableLambda composableFunction, androidx.compose.runtime.internal.ComposableLambda composableFunction2, boolean z, boolean z2, androidx.compose.runtime.internal.ComposableLambda composableFunction3, int i) {
        this.stateA = composableFunction;
        this.stateB = composableFunction2;
        this.enabled = z;
        this.visible = z2;
        this.stateC = composableFunction3;
        this.flags = i;
    }

    /**
     * The second argument must be a non-null Integer and is ignored. flags always gets bit 0 set
     * before updateChangedFlags.
     */
    @Override
    public Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();
        CommonComposables.OptionalSlotLayout(this.stateA, this.stateB, this.enabled, this.visible, this.stateC, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
