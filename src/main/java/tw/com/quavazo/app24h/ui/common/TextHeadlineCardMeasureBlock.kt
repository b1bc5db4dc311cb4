/*
 * Placement lambda for the constrained layout. When invoked in a placement scope, it hands the
 * measured children and their placeables to the measurer's performLayout.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR")
package tw.com.quavazo.app24h.ui.common

internal class TextHeadlineCardMeasureBlock(
    private val measurer: androidx.constraintlayout.compose.Measurer2,
    private val measurables: List<Any>,
    private val placeableMap: Map<Any, Any>,
) : Function1<androidx.compose.ui.layout.Placeable.PlacementScope, Unit> {
    /**
     * Both collections arrive untyped and are cast to Measurable and Placeable collections with no
     * runtime element check.
     */
    override fun invoke(scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
        // 擺放已量測的子元件
        @Suppress("UNCHECKED_CAST") with(measurer) { scope.performLayout(measurables as List<androidx.compose.ui.layout.Measurable>, placeableMap as Map<androidx.compose.ui.layout.Measurable, androidx.compose.ui.layout.Placeable>) }
    }
}
