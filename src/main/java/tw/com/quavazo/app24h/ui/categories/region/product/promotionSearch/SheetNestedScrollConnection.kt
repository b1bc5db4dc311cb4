package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Every returned Offset and Velocity keeps x at zero, so horizontal scrolling stays with the
 * child.
 */
class SheetNestedScrollConnection(
    val anchoredDraggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>
) : NestedScrollConnection {

    // Hands the vertical delta to the sheet before the scrollable child sees it.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        return Offset(0f, anchoredDraggableState.dispatchRawDelta(available.y))
    }

    // Hands the vertical delta left over by the child to the sheet.
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset(0f, anchoredDraggableState.dispatchRawDelta(available.y))
    }

    // Lets the sheet settle with the remaining vertical velocity.
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        anchoredDraggableState.settle(available.y)
        // The default reports zero consumed velocity, so parents still receive all of it.
        return super.onPostFling(consumed, available)
    }
}
