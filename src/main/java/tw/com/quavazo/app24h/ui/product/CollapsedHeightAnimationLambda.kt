/*
 * Animates a content height down to a target over 220 ms, reports each frame's shrink amount to a
 * callback, and clears an animating flag when done.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Starts from the current value of animatedContentHeightPx and writes every frame's value back
 * into it, so readers of that state see the animation live.
 */
suspend fun CollapsedHeightAnimationLambda(
    collapsedHeight: Float,
    animatedContentHeightPx: MutableFloatState,
    onCollapsedHeightReduced: (Float) -> Unit,
    isAnimating: MutableState<Boolean>
) {
    // 上一幀的高度，用來計算每幀縮減的量
    var previousHeight = animatedContentHeightPx.floatValue
    // animateTo suspends until the animation finishes; the trailing lambda runs once per frame
    // with the current value.
    Animatable(animatedContentHeightPx.floatValue).animateTo(
        targetValue = collapsedHeight,
        animationSpec = tween(
            durationMillis = 220,
            easing = FastOutSlowInEasing
        )
    ) {
        // The delta is positive only while the height is falling; for example, a move from 300 to
        // 284 reports 16, and a frame that does not shrink reports nothing.
        val delta = previousHeight - value
        if (delta > 0f) {
            onCollapsedHeightReduced(delta)
        }
        previousHeight = value
        animatedContentHeightPx.floatValue = value
    }
    // Runs only after animateTo has returned, so the final height is written after the last frame
    // update.
    setAnimatedContentHeightPx(animatedContentHeightPx, collapsedHeight)

    // If the animation is cancelled, animateTo throws a CancellationException and this line is not
    // reached, so the flag stays true.
    isAnimating.value = false
}
