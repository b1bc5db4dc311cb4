/*
 * Shared pointer-input handler that sets up no gesture handling: invoke returns Unit at once
 * without reading any events from the scope.
 */
package tw.com.quavazo.app24h.ui.customer;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyPointerHandler implements PointerInputEventHandler {
    /**
     * Holds no state, so one instance can serve every caller.
     */
    public static final EmptyPointerHandler INSTANCE = new EmptyPointerHandler();

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
