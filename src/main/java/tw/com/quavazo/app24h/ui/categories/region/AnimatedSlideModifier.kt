/*
 * Builds the tab indicator modifier in one of two ways, chosen by SliderVersion. Old animates the
 * bar's width (`offset` in dp) and its start position over 250 ms, while New applies the same
 * targets at once. For a tab from 100dp to 200dp with offset 40, the start is (300 − 40) / 2 =
 * 130dp, so the bar spans 130 to 170dp and is centred at 150dp.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.TabPosition
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun animatedSlideModifier(
    modifier: Modifier,
    offset: Float,
    state: TabPosition,
    version: SliderVersion
): Modifier {
    return when (version) {
        // composed gives each modified element its own remembered animation state, which
        // animateDpAsState needs.
        SliderVersion.Old -> modifier.composed {
            val tween = tween<Dp>(durationMillis = 250, easing = FastOutSlowInEasing)
            val slideX by animateDpAsState(
                targetValue =  offset.dp,
                animationSpec = tween
            )
            // Start position that centres an indicator of width `offset` inside the tab
            val slideX2 by animateDpAsState(
                targetValue =  (state.right + state.left - offset.dp) / 2,
                animationSpec = tween
            )
            // An animated width below 1dp is held at 1dp, so 0.4dp becomes 1dp, while larger
            // values pass through unchanged.
            val minWidth = if(slideX.value < 1) 1.dp else slideX


            // Taking the full width and then wrapping the content to the start makes the offset
            // count from the parent's left edge.
            fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .offset(x = slideX2)
                .width(minWidth)
        }
        SliderVersion.New -> modifier.composed {
            val tween = tween<Dp>(durationMillis = 250, easing = FastOutSlowInEasing)
            val slideX by animateDpAsState(
                targetValue =   offset.dp,
                animationSpec = tween
            )
            val slideX2 by animateDpAsState(
                targetValue =           (state.right + state.left - offset.dp) / 2,
                animationSpec = tween
            )
            fillMaxWidth()
                .wrapContentWidth(Alignment.Start)
                .offset(x = (state.right + state.left - offset.dp) / 2)
                .width(offset.dp)

        }
    }
}
