/*
 * Installs tap handling on a pointer input scope. invoke runs Compose's detectTapGestures with no
 * double-tap handler, no long-press handler, a press handler that does nothing, and a tap handler
 * of type W0_2 built from the five captured values. The class itself only stores those values for
 * that call.
 */
package tw.com.quavazo.app24h.ui.customer.order;

import androidx.compose.foundation.gestures.W0_2;
import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FocusPointerHandler implements PointerInputEventHandler {
    public final androidx.compose.ui.focus.FocusManager focusRequester;
    public final androidx.compose.runtime.MutableState dragOffset;
    public final androidx.compose.runtime.MutableState dragTarget;
    public final androidx.compose.runtime.MutableState isDragging;
    public final OrderViewModel onDrag;

    public FocusPointerHandler(androidx.compose.ui.focus.FocusManager focusRequester, androidx.compose.runtime.MutableState dragOffset, androidx.compose.runtime.MutableState dragTarget, androidx.compose.runtime.MutableState isDragging, OrderViewModel onDrag) {
        this.focusRequester = focusRequester;
        this.dragOffset = dragOffset;
        this.dragTarget = dragTarget;
        this.isDragging = isDragging;
        this.onDrag = onDrag;
    }

    /**
     * COROUTINE_SUSPENDED is returned as-is so the caller stays suspended. Any other result is
     * replaced by kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object invoke(PointerInputScope pointerInputScope, kotlin.coroutines.Continuation continuation) {
        // Each invoke builds a fresh W0_2 from the current fields plus the constant 7. The two
        // nulls leave double tap and long press undetected.
        Object result = TapGestureDetectorKt.detectTapGestures(pointerInputScope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new W0_2(focusRequester, dragOffset, dragTarget, isDragging, onDrag, 7), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
