/*
 * Runs Compose's detectTapGestures on a pointer input scope, with callbacks built from the
 * captured states, text, ProductVo and functions, so the handler's coroutine stays inside gesture
 * detection until it is cancelled. Both pressedState and the text go to each of the two
 * ScannerActionLambda objects.
 */
package tw.com.quavazo.app24h.ui.product;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProductPointerInputHandler implements PointerInputEventHandler {
    public final androidx.compose.runtime.MutableState pressedState;
    public final androidx.compose.ui.text.AnnotatedString interactionSource;
    public final kotlin.jvm.functions.Function1 onTap;
    public final ProductVo gestureHandler;
    public final kotlin.jvm.functions.Function0 onLongPress;
    public final androidx.compose.runtime.MutableState pressedOffset;

    public ProductPointerInputHandler(androidx.compose.runtime.MutableState pressedState, androidx.compose.ui.text.AnnotatedString interactionSource, kotlin.jvm.functions.Function1 onTap, ProductVo gestureHandler, kotlin.jvm.functions.Function0 onLongPress, androidx.compose.runtime.MutableState pressedOffset) {
        this.pressedState = pressedState;
        this.interactionSource = interactionSource;
        this.onTap = onTap;
        this.gestureHandler = gestureHandler;
        this.onLongPress = onLongPress;
        this.pressedOffset = pressedOffset;
    }

    /**
     * In detectTapGestures the arguments after the scope are onDoubleTap, onLongPress, onPress and
     * onTap. So the first ScannerActionLambda handles long presses, the second handles taps, and
     * the no-op press lambda returns without waiting.
     */
    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope v22, kotlin.coroutines.Continuation continuation) {
        // The first ScannerActionLambda gets onTap, gestureHandler and tag 3; the second gets
        // onLongPress and pressedOffset; null and the empty press handler fill the other places.
        Object e = androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures(v22, null, new tw.com.quavazo.app24h.ui.customer.scanner.ScannerActionLambda(this.pressedState, this.interactionSource, this.onTap, this.gestureHandler, 3), (pressScope, offset, cont) -> kotlin.Unit.INSTANCE, new tw.com.quavazo.app24h.ui.customer.scanner.ScannerActionLambda(this.pressedState, this.interactionSource, this.onLongPress, this.pressedOffset), continuation);
        // COROUTINE_SUSPENDED is returned as is so the caller suspends too; any other result
        // becomes Unit.
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : kotlin.Unit.INSTANCE;
    }
}
