/*
 * Feeds nested scroll and fling events into a SmartSwipeController, so that dragging past the
 * content edge moves a pull offset and a fling decides whether a refresh starts. onPostScroll
 * sends drag the child left unused into the offset. Once a threshold flag is set, onPreScroll
 * updates the tips state and takes reverse drag before the child sees it. onPreFling settles the
 * offset at a threshold or at zero. While isRefreshing is true, none of this runs and onPreScroll
 * swallows all vertical scroll.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

class PullRefreshNestedScroll(
    private val state: SmartSwipeController,
    private val pullDownThreshold: Dp,
    private val pullUpThreshold: Dp
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only finger drags reach the threshold logic; flings and other sources fall through.
        if (source == NestedScrollSource.Drag && !state.isRefreshing) {
            val offset = state.offsetFlow
            val releaseThreshold = state.releaseThreshold
            val refreshThreshold = state.refreshThreshold
            return if (refreshThreshold.value || releaseThreshold.value) {
                // For a pull down in progress, the state becomes TIPS_RELEASE once the offset
                // exceeds pullDownThreshold, for example an 80.dp offset against a 60.dp
                // threshold.
                if (refreshThreshold.value) {
                    state.setSwipeState(
                        if (state.offset > pullDownThreshold) SmartSwipeStateFlag.TIPS_RELEASE
                        else SmartSwipeStateFlag.TIPS_DOWN
                    )
                    // Upward motion (negative y) while pulled down is consumed here, and half of
                    // it is written to the offset, so the child does not scroll.
                    if (available.y < 0) {
                        offset.value = (available.y / 2)
                        Offset(0f, available.y)
                    } else {
                        Offset.Zero
                    }
                } else if (releaseThreshold.value) {
                    // This mirrors the pull-down case for pulling up: an offset of -70.dp against
                    // a 60.dp threshold gives TIPS_RELEASE. It calls setRefreshState rather than
                    // setSwipeState.
                    state.setRefreshState(
                        if (state.offset < -pullUpThreshold) SmartSwipeStateFlag.TIPS_RELEASE
                        else SmartSwipeStateFlag.TIPS_DOWN
                    )
                    if (available.y > 0) {
                        offset.value = (available.y / 2)
                        Offset(0f, available.y)
                    } else {
                        Offset.Zero
                    }
                } else {
                    Offset.Zero
                }
            } else {
                Offset.Zero
            }
        }
        // While refreshing, the vertical scroll is consumed whatever its source
        return if (state.isRefreshing) Offset(0f, available.y) else Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        // Only nonzero drags that the child consumed none of are taken, and only when no refresh
        // is running.
        return if (
            source == NestedScrollSource.Drag
            && !state.isRefreshing
            && consumed.y == 0f
            && available.y != 0f
        ) {
            // A zero threshold disables that direction; a positive y means pulling down past the
            // top edge.
            if (pullDownThreshold != 0.dp && available.y > 0) {
                val offset = state.offsetFlow
                offset.value = (available.y / 2)
            }
            if (pullUpThreshold != 0.dp && available.y < 0) {
                val offset = state.offsetFlow
                offset.value = (available.y / 2)
            }
            // The whole leftover vertical delta is reported as consumed, even when neither branch
            // wrote the offset.
            Offset(0f, available.y)
        } else {
            Offset.Zero

        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        return if (state.isRefreshing) {
            super.onPreFling(available)
        } else {
            // Past either threshold, the offset animates back to that threshold and the matching
            // REFRESHING state is set; any other nonzero offset animates to zero.
            if (state.offset > pullDownThreshold) {
                state.animateOffsetTo(pullDownThreshold)
                state.setSwipeState(SmartSwipeStateFlag.REFRESHING)
            } else if (state.offset < -pullUpThreshold) {
                state.animateOffsetTo(-pullUpThreshold)
                state.setRefreshState(SmartSwipeStateFlag.REFRESHING)
            } else if (state.offset == 0.dp) {
                // With the offset at rest, the fling is left to the default handling.
                return super.onPreFling(available)
            } else {
                state.animateOffsetTo(0.dp)
            }
            // Reporting the full velocity as consumed stops the child from flinging after the
            // offset was adjusted.
            Velocity(available.x, available.y)
        }
    }
}
