/*
 * Shows a spotlight overlay made of three parts: a full-screen canvas drawn by
 * SpotlightOverlayDraw, an optional small upward triangle placed by SpotlightArrowLayout, and a
 * white card with a title, a subtitle and a close button. The parts communicate through two
 * caller-owned states. The triangle writes its root bounds into selectedItemState; the card is
 * composed only once that state is non-null, and it is placed beneath those bounds. The card then
 * writes its own bounds into itemsState, which the overlay's tap handler uses so that taps on the
 * card are ignored, while any other tap, or the button, calls onClose.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import theme.AppColors as AppColor
import theme.AppShapes as AppShape
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp

/**
 * backgroundColor, borderColor, borderStroke and shape are passed straight to the draw and layout
 * helpers; only backgroundColor.width is read here.
 */
class SpotlightPanel(
    private val backgroundColor: DpSize,
    private val sizeClass: Int,
    private val onClose: () -> Unit,
    private val borderColor: Long,
    private val borderStroke: Dp?,
    private val shape: DpSize?,
    private val showHeader: Boolean,
    private val itemsState: MutableState<Rect?>,
    private val selectedItemState: MutableState<Rect?>,
    private val label: String?,
    private val title: String,
    private val subtitle: String
) {
    @Composable
    operator fun invoke() {
        // Children stack in declaration order: the overlay is at the bottom, then the triangle,
        // then the card on top.
        Box {
            val targetWidth = backgroundColor.width
            val padding = scaledDp(12, sizeClass)
            // Full-screen overlay; a tap outside the panel closes the spotlight
            Canvas(
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // When itemsState is null, contains yields null, which is not true, so
                        // every tap closes the spotlight. Once the card has reported its bounds,
                        // only taps outside them close it. itemsState.value is read fresh on each
                        // tap, even though the detector is keyed on Unit.
                        detectTapGestures { offset ->
                            if (itemsState.value?.contains(offset) != true) {
                                onClose()
                            }
                        }
                    },
                onDraw = remember(backgroundColor, targetWidth, borderColor, padding, sizeClass, borderStroke, shape) {
                    SpotlightOverlayDraw(backgroundColor, targetWidth, borderColor, sizeClass, borderStroke, shape, padding)
                }
            )
            // Without the header, nothing here writes selectedItemState, so the card appears only
            // if the caller has already filled that state.
            if (showHeader) {
                // Arrow pointing from the panel to the highlighted target
                Canvas(
                    modifier = Modifier
                        .size(scaledDp(12, sizeClass), scaledDp(8, sizeClass))
                        .layout(remember(borderColor, sizeClass, targetWidth, padding) {
                            SpotlightArrowLayout(targetWidth, padding, sizeClass, borderColor)
                        })
                        .onGloballyPositioned { selectedItemState.value = it.boundsInRoot() },
                    onDraw = {
                        val path = Path().apply {
                            // The apex is at the top centre and the base runs along the bottom
                            // edge, so the triangle points up. For example, a 12 by 8 pixel box
                            // gives the points (6,0), (12,8) and (0,8).
                            moveTo(size.width / 2f, 0f)
                            lineTo(size.width, size.height)
                            lineTo(0f, size.height)
                            close()
                        }
                        drawPath(path, Color.White)
                    }
                )
            }
            // Reading the state here makes the card depend on it, so the card is composed only
            // after bounds have been stored.
            val headerBounds = selectedItemState.value
            if (headerBounds != null) {
                // Width is kept between 200 and 328 scaled dp. clip comes before background so the
                // white fill takes the rounded shape. The bounds recorded by onGloballyPositioned
                // at the end of the chain are what the overlay's tap test treats as inside.
                Column(
                    modifier = Modifier
                        .layout { measurable, constraints ->
                            val placeable = measurable.measure(constraints)
                            // Reports the card's full size but moves its placement so it is
                            // centred on the triangle and starts at the triangle's bottom edge.
                            // For example, center.x 180 with width 240 gives x 60, and bottom
                            // 300.4 gives y 300.
                            layout(placeable.width, placeable.height) {
                                placeable.place(
                                    x = (headerBounds.center.x - placeable.width / 2f).roundToInt(),
                                    y = headerBounds.bottom.roundToInt()
                                )
                            }
                        }
                        .widthIn(min = scaledDp(200, sizeClass), max = scaledDp(328, sizeClass))
                        .clip(AppShape.rounded)
                        .background(Color.White, RectangleShape)
                        .padding(scaledDp(8, sizeClass))
                        .onGloballyPositioned { itemsState.value = it.boundsInRoot() },
                    verticalArrangement = Arrangement.spacedBy(scaledDp(4, sizeClass)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The inner column left-aligns the title and subtitle, while the outer column
                    // centres the close button.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = scaledDp(8, sizeClass),
                            vertical = scaledDp(4, sizeClass)
                        ),
                        verticalArrangement = Arrangement.spacedBy(scaledDp(8, sizeClass)),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = title,
                            style = AppTypography.heading.large.copy(
                                color = AppColor.textPrimary,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 24.sp
                            )
                        )
                        Text(
                            text = subtitle,
                            style = AppTypography.body.copy(
                                color = AppColor.textPrimary,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 21.sp
                            )
                        )
                    }
                    // Remembered once and used with a null indication, so pressing the button
                    // shows no ripple.
                    val interactionSource = remember { EmptyInteractionSource }
                    // A null label falls back to the string resource. Because clickable is
                    // outermost, its hit area includes the outer top and bottom padding, and the
                    // inner padding sits inside the coloured pill.
                    Text(
                        text = label ?: stringResource(R.string.customer_spotlight_btn),
                        modifier = Modifier
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onClose() }
                            )
                            .padding(top = scaledDp(12, sizeClass), bottom = scaledDp(8, sizeClass))
                            .clip(AppShape.rounded)
                            .background(AppColor.primary, RectangleShape)
                            .padding(horizontal = scaledDp(24, sizeClass), vertical = scaledDp(6, sizeClass))
                            .semantics(mergeDescendants = false) { role = Role.Button }
                            .testTag("spotlight_btn_close"),
                        textAlign = TextAlign.Center,
                        style = AppTypography.body.copy(
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 21.sp
                        )
                    )
                }
            }
        }
    }
}
