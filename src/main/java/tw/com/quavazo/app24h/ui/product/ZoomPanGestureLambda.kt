/*
 * Handles one pointer gesture on a zoomable image, reading Main-pass events until no pointer is
 * pressed. Each zoom step multiplies targetScale, and pan moves offsetX and offsetY only while the
 * scale is above 1x. Horizontal bounds come from screenWidthPx and the scale state in the
 * ObjectRef, and scrollEnabled lets an outer scroller move once the image edge is reached. A
 * one-pointer tap with no move calls onClick; the moved and multiTouch flags start fresh on each
 * call.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.withSign

class ZoomPanGestureLambda(
    private val scrollEnabled: MutableState<Boolean>,
    private val screenWidthPx: Float,
    private val scale: Ref.ObjectRef<State<Float>>,
    private val onClick: () -> Unit,
    private val targetScale: MutableFloatState,
    private val offsetX: MutableFloatState,
    private val offsetY: MutableFloatState,
    private val rotationState: MutableFloatState
) {
    suspend fun AwaitPointerEventScope.invoke() {
        var multiTouch = false
        var moved = false

        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)

            if (event.changes.size > 1) {
                multiTouch = true
            }
            if (event.type == PointerEventType.Move) {
                moved = true
            }

            val zoomChange = event.calculateZoom()
            // Zoom is multiplicative: a scale of 1.5 and a step of 1.2 give 1.8.
            targetScale.floatValue = targetScale.floatValue * zoomChange
            val panChange = event.calculatePan()

            // At or below 1x, the scale snaps back to 1, both offsets reset to 0 and outer
            // scrolling is re-enabled.
            if (targetScale.floatValue <= 1f) {
                offsetX.floatValue = 0f
                offsetY.floatValue = 0f
                targetScale.floatValue = 1f
                scrollEnabled.value = true
            } else {
                offsetX.floatValue += panChange.x
                offsetY.floatValue += panChange.y
                if (zoomChange > 1f) {
                    scrollEnabled.value = false
                    // Rotation only accumulates on steps that zoom in.
                    rotationState.floatValue += event.calculateRotation()
                }

                // width the zoomed image exceeds the screen by
                val bouncyGapW = screenWidthPx * scale.element.value - screenWidthPx
                // Example: screenWidthPx 1000 and scale 2 give bouncyGapW 1000; offsetX 600 gives
                // imgFitW 1000 - 1200 = -200, so offsetX is clamped to 500 and scrollEnabled
                // becomes true.
                val imgFitW = bouncyGapW - abs(offsetX.floatValue) * 2

                scrollEnabled.value = imgFitW <= 0f
                if (imgFitW < 0f) {
                    // clamp the horizontal offset to the image edge
                    val fitOffset = bouncyGapW / 2f
                    offsetX.floatValue = fitOffset.withSign(offsetX.floatValue)

                    // Cancels the vertical pan added above when a horizontal pan hits the edge, so
                    // a sideways drag at the edge does not move the image vertically.
                    if (panChange.x != 0f) offsetY.floatValue -= panChange.y
                }
            }

            // a single-pointer tap without movement counts as a click
            if (!moved && !multiTouch && event.type == PointerEventType.Release) {
                onClick()
            }
            // stop once no pointer is pressed any more
            if (event.changes.none { isTip -> isTip.pressed }) {
                break
            }
        }
    }
}
