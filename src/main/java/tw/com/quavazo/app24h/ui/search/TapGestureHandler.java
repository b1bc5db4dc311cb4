/*
 * A pointer-input handler with no fields, shared through INSTANCE. Each run hands a
 * PointerEventLoopLambda built with 2 and null to awaitPointerEventScope. It returns the suspended
 * marker unchanged and otherwise returns Unit.
 */
package tw.com.quavazo.app24h.ui.search;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TapGestureHandler implements PointerInputEventHandler {
    public static final TapGestureHandler INSTANCE = new TapGestureHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        Object result = pointerInputScope.awaitPointerEventScope(new PointerEventLoopLambda(2, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
