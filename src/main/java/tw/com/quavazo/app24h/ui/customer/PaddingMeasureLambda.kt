package tw.com.quavazo.app24h.ui.customer

class PaddingMeasureLambda(
    val caseIndex: Int,
    val offsetDp: Float,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val measureScope = p1 as androidx.compose.ui.layout.Y_2
        val measurable = p2 as androidx.compose.ui.layout.V_2
        val constraints = (p3 as N0.a_2).a
        when (caseIndex) {
            0 -> {
                // Measure wider by the offset on both sides, then shift left by it
                val offsetPx = measureScope.l0(offsetDp)
                // Example: width 300 with offsetPx 16 measures the child at exactly 332 but
                // reports 300. The child overhangs by 16 on each side.
                val width = N0.a_2.h(constraints)
                val totalWidth = width + offsetPx * 2
                val placeable = measurable.D(N0.a_2.a(constraints, totalWidth, totalWidth, 0, 0, 12))
                return measureScope.V(width, placeable.b, emptyMap(), OffsetLayoutLambda2(offsetPx, 0, placeable))
            }
            else -> {
                // Report a height reduced by the offset, then shift up by it
                val placeable = measurable.D(constraints)
                val offsetPx = measureScope.l0(offsetDp)
                val layoutHeight: Int
                // Clamped at zero. A 10 px child with a 16 px offset reports 0, not -6.
                if (placeable.b - offsetPx < 0) layoutHeight = 0 else layoutHeight = placeable.b - offsetPx
                return measureScope.V(placeable.a, layoutHeight, emptyMap(), OffsetLayoutLambda2(offsetPx, 1, placeable))
            }
        }
    }
}
