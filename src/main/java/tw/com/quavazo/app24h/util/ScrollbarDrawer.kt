/*
 * Draws a vertical scrollbar thumb over scrolled content, sized and placed from a ScrollState,
 * with its opacity taken from fadeAlpha. The content is always drawn first. The thumb is drawn
 * only while scrolling is in progress or fadeAlpha is still above 0, and only when maxValue is
 * above 0, meaning there is something to scroll.
 */
package tw.com.quavazo.app24h.util

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp
import kotlin.math.max

class ScrollbarDrawer(
    private val scrollState: ScrollState,
    private val extraPaddingMin: Dp,
    private val safeAreaPaddingTop: Dp,
    private val safeAreaPaddingBottom: Dp,
    private val scrollBarWidth: Dp,
    private val cornerRadius: Dp,
    private val color: Color,
    private val fadeAlpha: State<Float>,
) : (ContentDrawScope) -> Unit {

    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        val value = scrollState
        if ((value.isScrollInProgress || fadeAlpha.value > 0f) && scrollState.maxValue > 0) {
            val extraPadding = with(scope) { extraPaddingMin.toPx() }
            val heightWithExtraPadding = scope.size.height - extraPadding * 2f
            // The track is the height minus extraPadding at both ends, floored at 0 when the
            // padding exceeds the height.
            val trackHeight = if (heightWithExtraPadding < 0f) 0f else heightWithExtraPadding
            // Once maxValue reaches the viewport height, this becomes 0 and the thumb falls back
            // to the safeAreaPaddingTop minimum.
            val viewableContentHeight = max(scope.size.height - scrollState.maxValue, 0f)
            // The thumb height is viewable² / height, with safeAreaPaddingTop as its minimum. For
            // example, a height of 1000px with maxValue 600 gives viewable 400 and a thumb of
            // max(160, top padding). With extraPadding of 8px the track is 984px, and at scroll
            // value 300 the thumb top is (984 - 160) × 0.5 + 8 = 420px.
            val roundedHeight =
                max(
                    (viewableContentHeight / scope.size.height) * viewableContentHeight,
                    with(scope) { safeAreaPaddingTop.toPx() }
                )
            // 依捲動比例換算捲軸在可用軌道中的位置
            val currentOffsetFloat =
                (trackHeight - roundedHeight) * (scrollState.value.toFloat() / scrollState.maxValue) + extraPadding
            val safeAreaPaddingBottomPx = with(scope) { safeAreaPaddingBottom.toPx() }
            val scrollBarWidthPx = with(scope) { scrollBarWidth.toPx() }
            val cornerRadiusPx = with(scope) { cornerRadius.toPx() }

            // safeAreaPaddingBottom serves here as the gap between the thumb and the right edge.
            scope.drawRoundRect(
                color = color,
                topLeft = Offset(
                    x = scope.size.width - safeAreaPaddingBottomPx - scrollBarWidthPx,
                    currentOffsetFloat
                ),
                size = Size(scrollBarWidthPx, roundedHeight),
                cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                alpha = (fadeAlpha.value)
            )
        }
    }
}
