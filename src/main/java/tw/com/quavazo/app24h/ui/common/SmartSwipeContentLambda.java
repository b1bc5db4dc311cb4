/*
 * Stores the eleven arguments of a CommonComposables.SmartSwipeContainer call, including three
 * ComposableLambda slots, and repeats that call with the Composer supplied to invoke, returning
 * Unit.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SmartSwipeContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    /**
     * onFinish and onLoadFinish are separate Function1 callbacks sent as the second and third
     * arguments, so swapping them at construction swaps them in the container.
     */
    public final kotlin.jvm.functions.Function1 onFinish;
    public final kotlin.jvm.functions.Function1 onLoadFinish;
    public final SmartSwipeController config;
    public final boolean enabled;
    public final boolean active;
    /**
     * The three composable slots are forwarded in A, B, C order, after the enabled and active
     * booleans.
     */
    public final androidx.compose.runtime.internal.ComposableLambda stateA;
    public final androidx.compose.runtime.internal.ComposableLambda stateB;
    public final androidx.compose.runtime.internal.ComposableLambda stateC;
    public final int flags;
    public final int flagsExtra;

    /**
     * Arguments are stored one-to-one in declaration order. The two trailing ints are flag words,
     * not layout values, and must stay last.
     */
    public SmartSwipeContentLambda(androidx.compose.ui.Modifier modifierChain, kotlin.jvm.functions.Function1 onFinish, kotlin.jvm.functions.Function1 onFinish2, SmartSwipeController controller, boolean z, boolean z2, androidx.compose.runtime.internal.ComposableLambda composableFunction, androidx.compose.runtime.internal.ComposableLambda composableFunction2, androidx.compose.runtime.internal.ComposableLambda composableFunction3, int i, int i2) {
        this.modifier = modifierChain;
        this.onFinish = onFinish;
        this.onLoadFinish = onFinish2;
        this.config = controller;
        this.enabled = z;
        this.active = z2;
        this.stateA = composableFunction;
        this.stateB = composableFunction2;
        this.stateC = composableFunction3;
        this.flags = i;
        this.flagsExtra = i2;
    }

    /**
     * The second argument must be a non-null Integer and is only unboxed. flags gets bit 0 set
     * before updateChangedFlags, while flagsExtra is passed as stored.
     */
    @Override
    public Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Argument order here mirrors the constructor, so adding a parameter means editing both.
        CommonComposables.SmartSwipeContainer(this.modifier, this.onFinish, this.onLoadFinish, this.config, this.enabled, this.active, this.stateA, this.stateB, this.stateC, composer2, changed, this.flagsExtra);
        return Unit.INSTANCE;
    }
}
