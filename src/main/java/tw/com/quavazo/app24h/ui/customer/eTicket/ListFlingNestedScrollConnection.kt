/*
 * Couples a lazy list's scrolling with an anchored draggable sheet. Upward pre-scroll deltas, and
 * downward ones while the list sits near its top, are forwarded raw to the sheet. Leftover fling
 * velocity then settles the sheet on an anchor.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class ListFlingNestedScrollConnection(
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val flingThreshold: Float,
    private val draggableState: androidx.compose.foundation.gestures.AnchoredDraggableState<*>,
) : NestedScrollConnection {

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        return Offset.Zero
    }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        val y = available.y

        // An index above 0 gives MAX_VALUE, so the test is false. Otherwise, with offset 30, y 10
        // and threshold 50: 30−10=20<50, so it is true.
        val isNearEnd = (if(listState.firstVisibleItemIndex > 0) Float.MAX_VALUE else listState.firstVisibleItemScrollOffset.toFloat()) - y < flingThreshold
        val isListEmpty = listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0

        if(y < 0f && isListEmpty){
            return Offset.Zero
        }
        if(y < 0f){
            // The sheet receives the delta, but returning Offset.Zero still leaves the whole delta
            // for the list.
            draggableState.dispatchRawDelta(y)
            return Offset.Zero
        }

        if(isNearEnd){
            draggableState.dispatchRawDelta(y)
            return Offset.Zero
        }

        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity {
        val y = available.y
        draggableState.settle(y)
        return super.onPostFling(consumed, available)
    }

}
