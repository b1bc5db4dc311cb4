/*
 * Supplies a pointer-input handler that passes its scope and continuation to q0_2.f together with
 * a MultiActionLambda built on the shared MutableState. Kind 0 builds that lambda with selector 2,
 * and every other kind uses 3.
 */
package tw.com.quavazo.app24h;

import androidx.compose.foundation.gestures.q0_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final MutableState state;

    public PointerGestureHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = q0_2.f(scope, new MultiActionLambda(this.state, 2), continuation);
                // If q0_2.f suspends, the COROUTINE_SUSPENDED marker is returned unchanged so the
                // coroutine can resume later; any other result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
            default: {
                Object result = q0_2.f(scope, new MultiActionLambda(this.state, 3), continuation);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            }
        }
    }
}
