package tw.com.quavazo.app24h

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * The bottom bar's nested scroll in SCROLLABLE mode (OffsetNestedScrollConnection.java, which
 * javac can't build: its overrides have Kotlin's mangled names): [offsetState] follows the
 * scroll within [-collapseRange, 0] (0 fully shown, -collapseRange moved fully out), and after a
 * fling snaps fully open while above -[snapThreshold], otherwise fully collapsed.
 */
class AppBarScrollConnection(
    val collapseRange: Float,
    val snapThreshold: Float,
    val offsetState: MutableState<Float>,
) : NestedScrollConnection {

    fun updateOffset(delta: Float, snap: Boolean) {
        val clamp = (offsetState.value + delta).coerceIn(-collapseRange, 0f)
        offsetState.value = if (snap) (if (offsetState.value > -snapThreshold) 0f else -collapseRange) else clamp
    }

    // Consumes nothing, so the content still scrolls by the full amount.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        updateOffset(available.y, false)
        return Offset.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        updateOffset(available.y, true)
        return super.onPostFling(consumed, available)
    }
}
