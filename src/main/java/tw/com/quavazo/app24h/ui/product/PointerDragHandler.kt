/*
 * Pointer input handler that runs ZoomPanGestureLambda for each gesture on the element. It passes
 * in the captured MutableState, the amount, the reference, the callback and the four float states.
 * The class only carries these values from construction into the gesture loop. The gesture
 * handling itself is delegated to ZoomPanGestureLambda.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class PointerDragHandler(
    val state: androidx.compose.runtime.MutableState<Any?>,
    val amount: Float,
    val ref: Ref.ObjectRef<*>,
    val callback: Function0<Any?>,
    val firstState: androidx.compose.runtime.MutableFloatState,
    val secondState: androidx.compose.runtime.MutableFloatState,
    val thirdState: androidx.compose.runtime.MutableFloatState,
    val fourthState: androidx.compose.runtime.MutableFloatState
) : PointerInputEventHandler {
    public override suspend fun PointerInputScope.invoke() {
        // awaitEachGesture runs this single lambda again for every new gesture, so all gestures
        // share the same state objects.
        awaitEachGesture(
            ZoomPanGestureLambda(
                this@PointerDragHandler.state,
                this@PointerDragHandler.amount,
                this@PointerDragHandler.ref,
                this@PointerDragHandler.callback,
                this@PointerDragHandler.firstState,
                this@PointerDragHandler.secondState,
                this@PointerDragHandler.thirdState,
                this@PointerDragHandler.fourthState,
                null
            )
        )
    }
}
