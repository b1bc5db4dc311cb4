/*
 * Modifier that draws a ScrollbarDrawer over the content with an animated alpha. The alpha rises
 * to 1 over 150 ms while scrolling and falls to 0 over 500 ms after scrolling stops, so the thumb
 * stays visible while it fades out.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

// 捲動時顯示捲軸，停止後淡出
fun Modifier.scrollbarFade(
    scrollState: ScrollState,
    extraPaddingMin: Dp,
    safeAreaPaddingTop: Dp,
    safeAreaPaddingBottom: Dp,
    scrollBarWidth: Dp,
    cornerRadius: Dp,
    color: Color,
): Modifier = composed {
    val targetAlpha = if (scrollState.isScrollInProgress) 1f else 0f
    val duration = if (scrollState.isScrollInProgress) 150 else 500

    // composed gives each modified element its own remembered animation state.
    val alpha = animateFloatAsState(
        targetValue = targetAlpha,
        animationSpec = tween(durationMillis = duration),
    )

    // alpha is passed as State and read only at draw time, so each animation frame redraws without
    // recomposing this modifier.
    this.drawWithContent(
        ScrollbarDrawer(
            scrollState,
            extraPaddingMin,
            safeAreaPaddingTop,
            safeAreaPaddingBottom,
            scrollBarWidth,
            cornerRadius,
            color,
            alpha
        )
    )
}
