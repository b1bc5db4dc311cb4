/*
 * Runs detectTapGestures in the given pointer scope with no double-tap or long-press handler and
 * with an onPress lambda that returns Unit at once. As onTap it passes a CartActionLambda built
 * from onGesture and the shared MutableState. The kind is handed on to CartActionLambda as 0 or 1,
 * and any kind other than 0 becomes 1.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SuspendGestureHandler implements PointerInputEventHandler {
    public final MutableState stateHolder;
    public final Function0 onGesture;
    public final int kind;

    public SuspendGestureHandler(Function0 onGesture, MutableState stateHolder, int kind) {
        this.kind = kind;
        this.onGesture = onGesture;
        this.stateHolder = stateHolder;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, (Function1) new CartActionLambda(this.onGesture, this.stateHolder, 0), continuation);
                // Any result other than the COROUTINE_SUSPENDED marker is reported as Unit. The
                // marker itself is returned so the caller knows the call is still suspended.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, (Function1) new CartActionLambda(this.onGesture, this.stateHolder, 1), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
