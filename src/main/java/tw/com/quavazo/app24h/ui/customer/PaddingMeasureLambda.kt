/*
 * Measure block for a custom layout, chosen by caseIndex and paired with NegativeOffsetPlacement
 * using the same index. Case 0 measures the child wider than the incoming max width but reports
 * the original width, so the child spills past both edges. The other case keeps the child's size,
 * reports it shorter and pulls it up, so it overlaps what sits above it.
 */
package tw.com.quavazo.app24h.ui.customer

class PaddingMeasureLambda(
    val caseIndex: Int,
    val offsetDp: Float,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val measureScope = p1 as androidx.compose.ui.layout.MeasureScope
        val measurable = p2 as androidx.compose.ui.layout.Measurable
        val constraints = p3 as androidx.compose.ui.unit.Constraints
        when (caseIndex) {
            0 -> {
                // Measure wider by the offset on both sides, then shift left by it
                val offsetPx = with(measureScope) { androidx.compose.ui.unit.Dp(offsetDp).roundToPx() }
                val width = constraints.maxWidth
                val totalWidth = width + offsetPx * 2
                // Example: maxWidth 300 with offsetPx 16 measures the child at exactly 332 and
                // reports a width of 300, while placement shifts the child left by 16.
                val placeable = measurable.measure(constraints.copy(minWidth = totalWidth, maxWidth = totalWidth))
                return measureScope.layout(width, placeable.height, emptyMap(), NegativeOffsetPlacement(offsetPx, 0, placeable))
            }
            else -> {
                // Report a height reduced by the offset, then shift up by it
                val placeable = measurable.measure(constraints)
                val offsetPx = with(measureScope) { androidx.compose.ui.unit.Dp(offsetDp).roundToPx() }
                val layoutHeight: Int
                // The height is clamped at 0, so a 10 px child with a 16 px offset reports 0
                // rather than -6.
                if (placeable.height - offsetPx < 0) layoutHeight = 0 else layoutHeight = placeable.height - offsetPx
                return measureScope.layout(placeable.width, layoutHeight, emptyMap(), NegativeOffsetPlacement(offsetPx, 1, placeable))
            }
        }
    }
}
