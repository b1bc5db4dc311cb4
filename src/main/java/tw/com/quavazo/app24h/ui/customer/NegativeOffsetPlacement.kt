/*
 * Places a measured child shifted back by offsetPx: caseIndex 0 moves it left and any other index
 * moves it up. placeRelative mirrors the x shift in right-to-left layouts.
 */
package tw.com.quavazo.app24h.ui.customer

class NegativeOffsetPlacement(
    val offsetPx: Int,
    val caseIndex: Int,
    val placeable: androidx.compose.ui.layout.Placeable,
) : (androidx.compose.ui.layout.Placeable.PlacementScope) -> Unit {
    override fun invoke(p1: androidx.compose.ui.layout.Placeable.PlacementScope) {
        val placementScope = p1
        when (caseIndex) {
            0 -> with(placementScope) { placeable.placeRelative(-offsetPx, 0, 0.0f) }
            else -> with(placementScope) { placeable.placeRelative(0, -offsetPx, 0.0f) }
        }
        return Unit
    }
}
