/*
 * Passes vertical scroll to one ScrollableState both before and after the child scrolls, and turns
 * leftover fling velocity into an animated scroll of that same state.
 */
package tw.com.quavazo.app24h.ui.search

import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class SearchNestedScrollConnection(
    val scrollableState: ScrollableState
) : NestedScrollConnection {

    /**
     * This runs before the child, so the state takes its share of every scroll first; the x part
     * is ignored.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // 先将可用的垂直滚动分发给 scrollableState
        val consumed = scrollableState.dispatchRawDelta(available.y)
        return Offset(0f, consumed) // 只返回 Y 轴已消耗的量
    }

    /**
     * Whatever the child left in available.y goes to the state a second time.
     */
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // 将自己没有消耗完的垂直滚动分发给内部 List (处理手指拖动)
        val used = scrollableState.dispatchRawDelta(available.y)
        return Offset(0f, used)
    }

    /**
     * calculateTargetValue from 0 gives the distance an exponential decay would travel at this
     * velocity, and animateScrollBy suspends until that distance has been scrolled.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // 将剩余的垂直惯性速度值交给 List 滚动
        scrollableState.animateScrollBy(exponentialDecay<Float>().calculateTargetValue(0f, available.y))
        return super.onPostFling(consumed, available)
    }
}
