package tw.com.quavazo.app24h.thirdparty

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

private val ArrowWidth = 12.dp
private val ArrowHeight = 6.dp
private val CornerSize = 4.dp
private val BubbleColor = Color(0xE6333333)

/**
 * The tooltip bubble: [content] in white on a dark rounded background, with an arrow on the edge
 * that faces the anchor (the top edge for [TooltipAlignment.Bottom], the bottom edge for
 * [TooltipAlignment.Top]). [arrowOffset] is the distance in dp from the bubble's start edge to
 * the arrow tip; [width] is the bubble width in dp, or 0 or less to wrap the content. A null
 * [modifier] counts as an empty one.
 */
@Composable
fun TooltipBubble(
    modifier: Modifier?,
    alignment: TooltipAlignment,
    arrowOffset: Float,
    width: Float,
    content: @Composable () -> Unit
) {
    val shape = remember(alignment, arrowOffset) { TooltipBubbleShape(alignment, arrowOffset.dp) }
    val arrowOnTop = alignment == TooltipAlignment.Bottom
    Box(
        modifier = (modifier ?: Modifier)
            .then(if (width > 0f) Modifier.width(width.dp) else Modifier)
            .background(BubbleColor, shape)
            .padding(
                start = 12.dp,
                end = 12.dp,
                top = if (arrowOnTop) ArrowHeight + 8.dp else 8.dp,
                bottom = if (arrowOnTop) 8.dp else ArrowHeight + 8.dp
            )
    ) {
        CompositionLocalProvider(LocalContentColor provides Color.White) {
            content()
        }
    }
}

/**
 * [anchor] with a tooltip. A tap on the anchor calls [onShow]; while [expanded] is true, [tooltip]
 * opens in a bubble below the anchor with its arrow at the anchor's centre, and a tap outside the
 * bubble calls [onDismiss]. The caller keeps the expanded state.
 */
@Composable
fun TooltipBox(
    modifier: Modifier = Modifier,
    anchor: @Composable () -> Unit,
    tooltip: @Composable () -> Unit,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onShow: () -> Unit
) {
    val density = LocalDensity.current
    var anchorWidth by remember { mutableIntStateOf(0) }
    Box(
        modifier = modifier
            .onSizeChanged { anchorWidth = it.width }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onShow
            )
    ) {
        anchor()
        if (expanded) {
            val arrowOffset = with(density) { (anchorWidth / 2).toDp().value }
            TooltipPopup(TooltipData(TooltipAlignment.Bottom), arrowOffset, 0f, onDismiss, tooltip)
        }
    }
}

/**
 * Opens [content] in a tooltip bubble next to the layout this is called in, on the side that
 * [data] names, starting at that layout's start edge and kept inside the window. A tap outside
 * calls [onDismiss]. [arrowOffset] and [width] are passed to [TooltipBubble].
 */
@Composable
fun TooltipPopup(
    data: TooltipData,
    arrowOffset: Float,
    width: Float,
    onDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val positionProvider = remember(data.alignment) { TooltipPositionProvider(data.alignment) }
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        TooltipBubble(null, data.alignment, arrowOffset, width, content)
    }
}

/**
 * Places the popup above ([TooltipAlignment.Top]) or below ([TooltipAlignment.Bottom]) the anchor,
 * aligned with the anchor's left edge and moved left as far as needed to stay in the window.
 */
private class TooltipPositionProvider(private val alignment: TooltipAlignment) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        val maxX = (windowSize.width - popupContentSize.width).coerceAtLeast(0)
        val x = anchorBounds.left.coerceIn(0, maxX)
        val y = when (alignment) {
            TooltipAlignment.Top -> anchorBounds.top - popupContentSize.height
            TooltipAlignment.Bottom -> anchorBounds.bottom
        }
        return IntOffset(x, y)
    }
}

/**
 * A rounded rectangle with a triangular arrow on its top ([TooltipAlignment.Bottom]) or bottom
 * ([TooltipAlignment.Top]) edge. The arrow tip is [arrowOffset] from the start edge, kept clear of
 * the corners.
 */
private class TooltipBubbleShape(
    private val alignment: TooltipAlignment,
    private val arrowOffset: Dp
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val arrowWidth = with(density) { ArrowWidth.toPx() }
        val arrowHeight = with(density) { ArrowHeight.toPx() }
        val corner = with(density) { CornerSize.toPx() }
        val arrowOnTop = alignment == TooltipAlignment.Bottom
        val bodyTop = if (arrowOnTop) arrowHeight else 0f
        val bodyBottom = if (arrowOnTop) size.height else size.height - arrowHeight
        val minTip = corner + arrowWidth / 2
        val maxTip = (size.width - corner - arrowWidth / 2).coerceAtLeast(minTip)
        val offsetPx = with(density) { arrowOffset.toPx() }.coerceIn(minTip, maxTip)
        val tipX = if (layoutDirection == LayoutDirection.Rtl) size.width - offsetPx else offsetPx
        val path = Path().apply {
            addRoundRect(RoundRect(0f, bodyTop, size.width, bodyBottom, CornerRadius(corner, corner)))
            if (arrowOnTop) {
                moveTo(tipX - arrowWidth / 2, bodyTop)
                lineTo(tipX, 0f)
                lineTo(tipX + arrowWidth / 2, bodyTop)
            } else {
                moveTo(tipX - arrowWidth / 2, bodyBottom)
                lineTo(tipX, size.height)
                lineTo(tipX + arrowWidth / 2, bodyBottom)
            }
            close()
        }
        return Outline.Generic(path)
    }
}
