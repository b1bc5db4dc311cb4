/*
 * Animates a height from its current value to a target over 220 ms, writing each frame into shared
 * state, then clears the animating flag once the animation finishes.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

private val HeightExpander: suspend (
    expandedHeight: Float,
    animatedContentHeightPx: MutableFloatState,
    isAnimating: MutableState<Boolean>
) -> Unit = { expandedHeight, animatedContentHeightPx, isAnimating ->
    Animatable(animatedContentHeightPx.floatValue).animateTo(
        expandedHeight,
        animationSpec = tween(durationMillis = 220, easing = FastOutSlowInEasing)
    ) {
        // Mirrors each frame into the state so readers of it recompose with the new height.
        animatedContentHeightPx.floatValue = this.value
    }
    isAnimating.value = false
}
