/*
 * Shows a full-screen loading dialog with a spinning icon, a title, a subtitle and a give-up
 * button. LoadingDialogContent hosts the Dialog and hands its arguments unchanged to
 * LoadingContent, which lays out the card. Every padding, gap and icon size goes through
 * scaleWidthFactor with the caller's scale, so one value resizes the whole layout. The spinner's
 * angle comes from the rotation State the caller drives; this code only reads it.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.AppColors
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.clickableTextBox
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Rotation is read inside the graphicsLayer block, so each new angle updates the icon's layer
 * without recomposing this function.
 */
@Composable
private fun LoadingContent(
    scale: Int,
    rotation: State<Float>,
    onGiveUpClick: () -> Unit,
) {
    // A transparent container means only the content is drawn. fillMaxSize, together with
    // usePlatformDefaultWidth = false on the dialog, lets the card span the window rather than the
    // platform's default dialog width.
    Card(
        modifier = Modifier.fillMaxSize(),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
    ) {
        // The outer column stacks the text block above the button block and centers both
        // horizontally.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Base values 24, 32 and 8 are scaled the same way, so spacing keeps its proportions
            // at any scale.
            Column(
                modifier = Modifier.padding(
                    horizontal = scaleWidthFactor(24, scale),
                    vertical = scaleWidthFactor(32, scale),
                ),
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, scale)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Unspecified tint keeps the drawable's own colors. A null description keeps the
                // decorative spinner out of accessibility announcements.
                Icon(
                    painter = painterResource(id = R.drawable.ic_loading_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(scaleWidthFactor(120, scale))
                        .graphicsLayer { rotationZ = rotation.value },
                    tint = Color.Unspecified,
                )
                // The explicit size, weight and line height take precedence over the matching
                // values in the passed style.
                Text(
                    text = stringResource(R.string.product_loading_title),
                    color = AppColors.primaryText,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 27.sp,
                    style = AppTypography.materialTypography.body1,
                )
                Text(
                    text = stringResource(R.string.product_loading_sub_title),
                    color = AppColors.primaryText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 21.sp,
                    style = AppTypography.subtitleText,
                )
            }
            // Separate padding keeps the button's 24 side and 16 bottom spacing independent of the
            // text block's spacing.
            Column(
                modifier = Modifier
                    .padding(horizontal = scaleWidthFactor(24, scale))
                    .padding(bottom = scaleWidthFactor(16, scale)),
            ) {
                // The callback is passed straight through, so any cleanup on giving up belongs to
                // the caller.
                clickableTextBox(
                    text = stringResource(R.string.product_give_up_btn),
                    style = AppTypography.materialTypography.body2,
                    onClick = onGiveUpClick,
                )
            }
        }
    }
}

/**
 * The AnimatedVisibilityScope receiver limits calls to animated-visibility content, though the
 * body uses nothing from that scope. The dialog closes when this leaves composition.
 */
@Composable
internal fun AnimatedVisibilityScope.LoadingDialogContent(
    scale: Int,
    rotation: State<Float>,
    onGiveUpClick: () -> Unit,
) {
    // The dialog cannot be dismissed; leaving is only possible through the give-up button.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
        content = { LoadingContent(scale, rotation, onGiveUpClick) },
    )
}
