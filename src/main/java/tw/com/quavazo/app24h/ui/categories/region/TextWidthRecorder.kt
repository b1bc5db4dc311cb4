/*
 * Builds a text layout callback that stores a text's measured width, in dp, at a fixed index of a
 * shared state list.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

fun TextWidthRecorder(
    widths: SnapshotStateList<Dp>,
    index: Int,
    density: Density,
    offset: Int = 0
): (TextLayoutResult) -> Unit {
    // toDp inside each callback uses this captured density.
    return with(density) {
        when (offset) {
            0 -> { textLayoutResult: TextLayoutResult ->
                val width = textLayoutResult.size.width.toDp()
                // The list must already hold an entry at `index`, or the set throws, and writing
                // it notifies readers of the list.
                widths[index] = width
            }

            1 -> { textLayoutResult: TextLayoutResult ->
                val width = textLayoutResult.size.width.toDp()
                widths[index] = width
            }

            2 -> { textLayoutResult: TextLayoutResult ->
                val width = textLayoutResult.size.width.toDp()
                widths[index] = width
            }
            else -> { textLayoutResult: TextLayoutResult ->
                val width = textLayoutResult.size.width.toDp()
                widths[index] = width
            }
        }
    }
}
