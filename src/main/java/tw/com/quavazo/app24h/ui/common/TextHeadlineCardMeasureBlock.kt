package tw.com.quavazo.app24h.ui.common

internal class TextHeadlineCardMeasureBlock(
    private val measurer: androidx.constraintlayout.compose.y_2,
    private val measurables: List<Any>,
    private val placeableMap: Map<Any, Any>,
) : Function1<androidx.compose.ui.layout.i0_2, Unit> {
    /**
     * Placement only; measurables and placeableMap are forwarded unchanged to measurer.f.
     */
    override fun invoke(scope: androidx.compose.ui.layout.i0_2) {
        // 擺放已量測的子元件
        measurer.f(scope, measurables, placeableMap)
    }
}
