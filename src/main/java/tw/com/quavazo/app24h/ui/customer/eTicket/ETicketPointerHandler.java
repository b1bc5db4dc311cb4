/*
 * Installs tap detection on a pointer input scope so that a tap runs a FocusClearAction built from
 * the stored FocusManager. kind decides which FocusClearAction variant is created: 0 gives variant
 * 1 and anything else gives 2. Double-tap and long-press are left unset, and presses do nothing.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket;

import androidx.compose.foundation.gestures.TapGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ETicketPointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final androidx.compose.ui.focus.FocusManager focusRequester;

    public ETicketPointerHandler(androidx.compose.ui.focus.FocusManager focusRequester, int kind) {
        this.kind = kind;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The onPress handler is a suspend lambda that returns Unit at once, so a press
                // adds no behaviour beyond the tap handling.
                Object e = TapGestureDetectorKt.detectTapGestures(pointerScope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new tw.com.quavazo.app24h.ui.common.FocusClearAction(this.focusRequester, 1), continuation);
                // If detectTapGestures suspends, the suspension marker is passed up so the
                // coroutine can be resumed later; otherwise the result is replaced by Unit.
                return e != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : e;
            default:
                Object e2 = TapGestureDetectorKt.detectTapGestures(pointerScope, null, null, (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new tw.com.quavazo.app24h.ui.common.FocusClearAction(this.focusRequester, 2), continuation);
                return e2 != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : e2;
        }
    }
}
