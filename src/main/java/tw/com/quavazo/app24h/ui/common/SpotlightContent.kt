/*
 * Draws a full-screen spotlight: a dimmed backdrop, a small anchor and, once the anchor has been
 * positioned, a white card with a Lottie animation, two texts and a dismiss button. Layout results
 * flow through two caller-owned MutableStates. The anchor writes its root bounds into
 * spotlightInfo, which gates the card. The card writes its own root bounds into pointerState,
 * which the backdrop's gesture handler receives. onDismiss is reached both through
 * SuspendGestureHandler on the backdrop and through the button's click.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.b_2
import geometry.TargetBounds
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.util.SessionHolder
import tw.com.quavazo.app24h.ui.common.SuspendGestureHandler
import tw.com.quavazo.app24h.util.appClickable
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The composable assigns spotlightInfo and pointerState from layout callbacks. It hands
 * visibleState and service to SessionHolder without reading them itself.
 */
@Composable
fun SpotlightContent(
    service: App24hUser,
    visibleState: MutableState<Boolean>,
    onDismiss: () -> Unit,
    backgroundColor: Color,
    pointerState: MutableState<TargetBounds?>,
    spotlightInfo: MutableState<TargetBounds?>,
    lottieSpec: b_2,
    context: Context,
    compositionState: LottieCompositionResult
) {
    // Keyed on Unit, the effect starts once when this enters composition and is cancelled when it
    // leaves. Recomposition does not restart it, so a different visibleState or service object
    // passed later is not seen by SessionHolder.
    LaunchedEffect(Unit) {
        SessionHolder(visibleState, service)
    }

    // Box stacks its children in order, so the backdrop is drawn first with the card on top, and
    // the card gets pointer events before the backdrop.
    Box {
        // Dimmed backdrop
        Canvas(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(Unit) { SuspendGestureHandler(onDismiss, pointerState) }
        ) {
            // Paints backgroundColor over the whole area. Because pointerInput is keyed on Unit,
            // the gesture block keeps the onDismiss and pointerState it captured at first
            // composition.
            drawRect(backgroundColor)
        }

        // Anchor whose position is reported to spotlightInfo
        Canvas(
            modifier = Modifier
                .size(scaleWidthFactor(8, AppScreen.designWidth))
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Measures with the incoming constraints and places at the origin, so the
                    // anchor keeps its scaled 8-unit square size at the Box's top start.
                    layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                }
                .onGloballyPositioned { spotlightInfo.value = TargetBounds(it.boundsInRoot()) }
        ) { }

        // If spotlightInfo starts null, the card is skipped until the anchor's first positioning
        // callback writes bounds. That write then triggers the recomposition that shows the card.
        if (spotlightInfo.value != null) {
            // height(IntrinsicSize.Min) sizes the column to its children's minimum intrinsic
            // height. clip comes before background so the white fill takes the rounded shape.
            Column(
                modifier = Modifier
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // This pass-through layout also places the card at the Box's top start; it
                        // does not offset the card by spotlightInfo.
                        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
                    }
                    .height(IntrinsicSize.Min)
                    .clip(AppShapes.Rounded)
                    .background(Color.White, RectangleShape)
                    .padding(bottom = scaleWidthFactor(16, AppScreen.designWidth))
                    .onGloballyPositioned { pointerState.value = TargetBounds(it.boundsInRoot()) },
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // progress is passed as a lambda, so lottieSpec.progress is read when the
                // animation draws rather than when this recomposes.
                LottieAnimation(
                    composition = compositionState.value,
                    progress = { lottieSpec.progress },
                    modifier = Modifier
                        .width(scaleWidthFactor(304, AppScreen.designWidth))
                        .height(scaleWidthFactor(188, AppScreen.designWidth))
                        .padding(scaleWidthFactor(8, AppScreen.designWidth))
                        .clip(AppShapes.Rounded)
                )

                // Title and body are start-aligned inside this column, while the parent column
                // centres the column itself.
                Column(
                    modifier = Modifier.padding(
                        horizontal = scaleWidthFactor(16, AppScreen.designWidth),
                        vertical = scaleWidthFactor(4, AppScreen.designWidth)
                    ),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Explicit lineHeight and fontWeight arguments here override the values from
                    // the given style.
                    Text(
                        text = "新推出篩選功能囉",
                        lineHeight = 24.sp,
                        style = AppTextStyles.Bold.Large
                    )
                    Text(
                        text = "快來試試新功能，更快找到喜歡的商品，把它們帶回家！",
                        fontWeight = FontWeight.Medium,
                        lineHeight = 21.sp,
                        style = AppTextStyles.Body
                    )
                }

                // appClickable is applied before the padding and background, so the area it
                // handles spans the 12-unit top gap as well as the coloured pill. Role.Button and
                // the test tag expose the text as a button to accessibility services and UI tests.
                Text(
                    text = "我知道了",
                    modifier = Modifier
                        .appClickable(context, onClick = { onDismiss() })
                        .padding(top = scaleWidthFactor(12, AppScreen.designWidth))
                        .width(scaleWidthFactor(116, AppScreen.designWidth))
                        .clip(AppShapes.Rounded)
                        .background(AppColors.Primary, RectangleShape)
                        .padding(vertical = scaleWidthFactor(AppScreen.designWidth, 5.5f))
                        .semantics { role = Role.Button }
                        .testTag("spotlight_btn_close"),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = AppTextStyles.Body
                )
            }
        }
    }
}
