/*
 * Scrolls the dot row so the dot at windowStart sits at the viewport start, animating or jumping
 * there depending on shouldAnimateScroll.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

internal suspend fun DotIndicatorScrollLambda(
    density: Density,
    scrollState: ScrollState,
    dotSize: Float,
    spacing: Float,
    windowStart: MutableIntState,
    shouldAnimateScroll: MutableState<Boolean>
) {
    val dotPx = with(density) { androidx.compose.ui.unit.Dp(dotSize).roundToPx() }
    val spacingPx = with(density) { androidx.compose.ui.unit.Dp(spacing).roundToPx() }
    val stride = dotPx + spacingPx
    // Example: 8 dp dots with 4 dp spacing at density 2 give a stride of 24 px, so a windowStart
    // of 3 targets 72 px.
    val target = windowStart.intValue * stride
    if (shouldAnimateScroll.value) {
        scrollState.animateScrollTo(target)
    } else {
        scrollState.scrollBy((target - scrollState.value).toFloat())
    }
}
