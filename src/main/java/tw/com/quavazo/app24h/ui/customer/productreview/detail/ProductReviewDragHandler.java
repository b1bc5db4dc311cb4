/*
 * A pointer-input handler that turns horizontal drags into rating updates. Each time it runs, it
 * builds a drag-start handler (ProgressUpdateHandler) and a per-move handler (RatingDragListener)
 * from the same enabled flag, factor, callback and float state. It then hands both to Compose's
 * detectHorizontalDragGestures. Both handlers write the same progressState and report to the same
 * onValueChanged, so the start position and later moves drive one shared progress value.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;




import kotlin.coroutines.intrinsics.CoroutineSingletons;


public final class ProductReviewDragHandler implements PointerInputEventHandler {
    public final boolean enabled;
    /**
     * Multiplier from a rating value to a progress value; drag start stores value times this
     * factor.
     */
    public final float factor;
    public final androidx.compose.runtime.MutableFloatState progressState;
    public final kotlin.jvm.functions.Function1 onValueChanged;
    /**
     * Rating value reported and scaled when a drag starts; RatingDragListener does not receive it.
     */
    public final int value;

    public ProductReviewDragHandler(boolean z, kotlin.jvm.functions.Function1 valueCallback2, int i, float f, androidx.compose.runtime.MutableFloatState floatState) {
        this.enabled = z;
        this.onValueChanged = valueCallback2;
        this.value = i;
        this.factor = f;
        this.progressState = floatState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, kotlin.coroutines.Continuation continuation) {
        // New handler objects are created on every invoke, but they capture the same field values,
        // so restarting the pointer-input block gives the same behaviour.
        ProgressUpdateHandler progressUpdateHandler = new ProgressUpdateHandler(this.enabled, this.onValueChanged, this.value, this.factor, this.progressState);
        RatingDragListener ratingDragListener = new RatingDragListener(this.enabled, this.factor, this.onValueChanged, this.progressState);
        kotlin.jvm.functions.Function0 endCallback = () -> kotlin.Unit.INSTANCE;
        // Two separate no-op callbacks (drag end, drag cancel) are passed alongside the listeners. The call
        // suspends within the caller's continuation.
        Object o = DragGestureDetectorKt.detectHorizontalDragGestures(scope, progressUpdateHandler, endCallback, () -> kotlin.Unit.INSTANCE, ratingDragListener, continuation);
        // Pass the suspension marker through while the gesture detection is still running.
        return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : kotlin.Unit.INSTANCE;
    }
}
