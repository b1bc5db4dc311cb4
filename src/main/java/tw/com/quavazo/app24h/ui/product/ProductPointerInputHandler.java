package tw.com.quavazo.app24h.ui.product;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Sets up tap and long-press handling for a product item.
 */
public final class ProductPointerInputHandler implements PointerInputEventHandler {
    public final androidx.compose.runtime.e0_2 pressedState;
    public final C0.i_2 interactionSource;
    public final h7.l_2 onTap;
    public final ProductVo gestureHandler;
    public final h7.a_2 onLongPress;
    public final androidx.compose.runtime.e0_2 pressedOffset;

    public ProductPointerInputHandler(androidx.compose.runtime.e0_2 pressedState, C0.i_2 interactionSource, h7.l_2 onTap, ProductVo gestureHandler, h7.a_2 onLongPress, androidx.compose.runtime.e0_2 pressedOffset) {
        this.pressedState = pressedState;
        this.interactionSource = interactionSource;
        this.onTap = onTap;
        this.gestureHandler = gestureHandler;
        this.onLongPress = onLongPress;
        this.pressedOffset = pressedOffset;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.v_2 v22, Y6.d_2 continuation) {
        // The first ScannerActionLambda gets onTap, gestureHandler and tag 3; the second gets
        // onLongPress and pressedOffset; null and 5 fill the other places.
        Object e = androidx.compose.foundation.gestures.r2_2.e(v22, new tw.com.quavazo.app24h.ui.customer.scanner.ScannerActionLambda(this.pressedState, this.interactionSource, this.onTap, this.gestureHandler, 3), null, new tw.com.quavazo.app24h.ui.customer.scanner.ScannerActionLambda(this.pressedState, this.interactionSource, this.onLongPress, this.pressedOffset), continuation, 5);
        // COROUTINE_SUSPENDED is passed back up so the caller suspends too; otherwise U6.u.a is
        // returned.
        return e == CoroutineSingletons.COROUTINE_SUSPENDED ? e : U6.u.a;
    }
}
