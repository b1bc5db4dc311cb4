package tw.com.quavazo.app24h.ui.customer.order;

import androidx.compose.foundation.gestures.W0_2;
import androidx.compose.foundation.gestures.r2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Pointer-input handler that passes its focus requester, the three state holders and onDrag,
 * unchanged, to a W0_2 built with the constant 7.
 */
public final class FocusPointerHandler implements PointerInputEventHandler {
    public final androidx.compose.ui.focus.g_2 focusRequester;
    public final androidx.compose.runtime.e0_2 dragOffset;
    public final androidx.compose.runtime.e0_2 dragTarget;
    public final androidx.compose.runtime.e0_2 isDragging;
    public final OrderViewModel onDrag;

    public FocusPointerHandler(androidx.compose.ui.focus.g_2 focusRequester, androidx.compose.runtime.e0_2 dragOffset, androidx.compose.runtime.e0_2 dragTarget, androidx.compose.runtime.e0_2 isDragging, OrderViewModel onDrag) {
        this.focusRequester = focusRequester;
        this.dragOffset = dragOffset;
        this.dragTarget = dragTarget;
        this.isDragging = isDragging;
        this.onDrag = onDrag;
    }

    /**
     * COROUTINE_SUSPENDED is returned as-is so the caller stays suspended. Any other result is
     * replaced by U6.u.a.
     */
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Y6.d_2 continuation) {
        Object result = r2_2.e(pointerInputScope, null, null, new W0_2(focusRequester, dragOffset, dragTarget, isDragging, onDrag, 7), continuation, 7);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : U6.u.a;
    }
}
