/*
 * Draws the push hint as a single full-width row: a bell icon, a description that takes whatever
 * width is left, and a trailing group with a go-to-settings button and a close mark. Both taps
 * work the same way and differ only in which callback they call, so the caller decides what each
 * one does. All sizes go through scaledDp against AppScreen.designWidth, so the row scales with
 * the design width rather than using fixed dp values.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The push hint's row (kind 17 of the left-out LambdaDispatcher2): the bell, the open-notification
 * text, the go-to-settings button and the close mark.
 */
@Composable
fun PushHintToast(toastVisible: MutableState<Boolean>, onGoSetting: () -> Unit, onClose: () -> Unit) {
    // Both actions in this toast hide it before running their callback, so the callback
    // sees toastVisible already false.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = scaledDp(16, AppScreen.designWidth))
            .testTag("app_toast_view"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null and accessibility services skip
        // it. Color.Unspecified leaves the drawable's own colors untinted; any other tint would
        // recolor the whole bell.
        Icon(
            painter = painterResource(R.drawable.ic_notice_bell),
            contentDescription = null,
            modifier = Modifier.size(scaledDp(32, AppScreen.designWidth)),
            tint = Color.Unspecified
        )
        // weight(1f) gives the text only the width left after the icon and the button group.
        // Because it has no maxLines, a long text wraps onto more lines and the row grows taller
        // through wrapContentHeight, instead of pushing the buttons off screen.
        Text(
            text = stringResource(R.string.notice_open_description),
            modifier = Modifier
                .padding(start = scaledDp(12, AppScreen.designWidth))
                .weight(1f)
                .testTag("app_toast_message"),
            color = Color.White,
            textAlign = TextAlign.Start,
            style = AppTextStyles.toastMessageStyle(AppTextStyles.defaultStyle)
        )
        // Row measures unweighted children before weighted ones, so this group keeps its full
        // width and only the description shrinks. Removing the weight from the text would let a
        // long description squeeze or hide these buttons.
        Row(
            modifier = Modifier.padding(horizontal = scaledDp(8, AppScreen.designWidth)),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // clickable comes first in the chain, so the touch area includes the
            // padding applied after it. A null indication means no ripple is shown.
            Text(
                text = stringResource(R.string.btn_go_setting),
                modifier = Modifier
                    .clickable(
                        interactionSource = EmptyInteractionSource.INSTANCE,
                        indication = null,
                        onClick = {
                            toastVisible.value = false
                            onGoSetting()
                        }
                    )
                    .clip(AppShapes.buttonShape)
                    .background(AppColors.settingButtonBackground, RectangleShape)
                    .padding(horizontal = scaledDp(12, AppScreen.designWidth), vertical = scaledDp(3, AppScreen.designWidth))
                    .testTag("app_toast_btn"),
                color = Color.White,
                style = AppTextStyles.toastButtonStyle
            )
            // The 8 padding is applied after clickable, so it enlarges the tap target
            // around the close icon.
            Icon(
                painter = painterResource(R.drawable.ic_action_close),
                contentDescription = "",
                modifier = Modifier
                    .clickable(
                        interactionSource = EmptyInteractionSource.INSTANCE,
                        indication = null,
                        onClick = {
                            toastVisible.value = false
                            onClose()
                        }
                    )
                    .padding(scaledDp(8, AppScreen.designWidth))
                    .testTag("app_close_button"),
                tint = AppColors.closeIconTint
            )
        }
    }
}
