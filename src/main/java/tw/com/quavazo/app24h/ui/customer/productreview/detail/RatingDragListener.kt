/*
 * Turns drag deltas into a rating from 1 to 5: each drag adds to a shared float state, and the
 * running total divided by stepWidth is rounded, clamped and reported through onRatingChanged.
 */
package tw.com.quavazo.app24h.ui.customer.productreview.detail

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.roundToInt

internal class RatingDragListener(
    private val enabled: Boolean,
    private val stepWidth: Float,
    private val onRatingChanged: (Int) -> Unit,
    private val ratingState: MutableFloatState
) : (PointerInputChange, Float) -> Unit {
    override fun invoke(change: PointerInputChange, dragAmount: Float) {
        // When disabled, the change is not consumed, so other pointer handlers still receive it.
        if (!enabled) {
            return
        }
        change.consume()
        // Accumulate the drag offset and map it to a rating between 1 and 5
        ratingState.floatValue += dragAmount
        // With stepWidth 40 and an accumulated 100, the quotient 2.5 rounds to 3, and a total of
        // 400 gives 10, which is clamped to 5.
        val rating = (ratingState.floatValue / stepWidth).roundToInt().coerceIn(1, 5)
        onRatingChanged(rating)
    }
}
