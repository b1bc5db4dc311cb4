/*
 * A pointer-input handler that runs Compose's detectTapGestures in the given scope. It leaves the
 * double-tap and long-press slots null, gives onPress a lambda that returns Unit at once, and
 * passes an f0_2 built around onGesture as the onTap argument. The kind field only changes the
 * integer given to f0_2: 4 for kind 0, 8 for kind 1 and 9 for any other value.
 */
package tw.com.quavazo.app24h.ui.common;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final int kind;
    public final Function0 onGesture;

    public PointerGestureHandler(int kind, Function0 onGesture) {
        this.kind = kind;
        this.onGesture = onGesture;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new androidx.compose.foundation.gestures.f0_2(4, this.onGesture), continuation);
                // detectTapGestures suspends while it waits for pointer events. If it returns
                // COROUTINE_SUSPENDED, that marker is passed up so the caller knows the call is
                // still pending; any other result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new androidx.compose.foundation.gestures.f0_2(8, this.onGesture), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                Object result = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(scope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new androidx.compose.foundation.gestures.f0_2(9, this.onGesture), continuation);
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
