/*
 * Renders a one-row notice with a check icon, a message, a settings button and a close icon. The
 * host passes in two callbacks, and the row wraps each one in a remembered object before wiring it
 * to a click. Every size goes through scaledDp with AppScreen.designWidth.
 */
package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.customer.account.RepeatInvoker
import tw.com.quavazo.app24h.ui.customer.coupon.CouponNavigationAction2
import tw.com.quavazo.app24h.util.scaledDp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight

/**
 * Holds the two callbacks; content is a composable lambda that captures them, so the host can
 * place it wherever a () -> Unit composable is accepted.
 */
internal class CustomerContentLambda2(
    private val onGoSettings: (String) -> Unit,
    private val onDismiss: () -> Unit,
) {
    // Notice shown after login, with a button to the settings and a close icon
    val content: @Composable () -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight().padding(start = scaledDp(16, AppScreen.designWidth)),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
        ) {
            // The Unspecified tint draws the drawable in its own colours instead of recolouring
            // it.
            Icon(
                painter = painterResource(R.drawable.ic_action_check_circle_solid),
                contentDescription = null,
                modifier = Modifier.size(scaledDp(32, AppScreen.designWidth)),
                tint = androidx.compose.ui.graphics.Color.Unspecified,
            )
            // weight(1f) gives the message only the width left after the icon and the button row
            // are measured. A long message wraps instead of pushing the buttons off screen.
            Text(
                text = "已登入囉\n或前往綁定第三方快速登入",
                modifier = Modifier
                    .padding(start = scaledDp(12, AppScreen.designWidth))
                    .weight(1f),
                color = androidx.compose.ui.graphics.Color.White,
                textAlign = TextAlign.Start,
                style = AppTextStyles.emphasized(AppTextStyles.body),
            )
            // The inner Row keeps the button and the close icon together, 8 scaled units apart.
            Row(
                modifier = Modifier.padding(horizontal = scaledDp(8, AppScreen.designWidth)),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, AppScreen.designWidth)),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // Keyed on onGoSettings, so the wrapper is built again only when a different
                // callback is passed. Otherwise each recomposition reuses the same instance.
                val onGoSettingsClick = remember(onGoSettings) {
                    CouponNavigationAction2(11, onGoSettings)
                }
                // Modifier order matters here. clickable sits outermost, so the touch area is the
                // whole padded box and is not limited to the clipped shape. The background comes
                // before the padding, so it fills the padding as well as the text. The empty
                // interaction source and the null indication mean a press shows no ripple.
                val goSettingsModifier = Modifier
                    .clickable(
                        interactionSource = EmptyInteractionSource.INSTANCE,
                        indication = null,
                        onClick = { onGoSettingsClick() },
                    )
                    .clip(AppShapes.button)
                    .background(AppColors.buttonBackground, RectangleShape)
                    .padding(
                        vertical = scaledDp(3, AppScreen.designWidth),
                        horizontal = scaledDp(12, AppScreen.designWidth),
                    )
                // The modifier chain above turns this Text into the button itself; there is no
                // separate Button composable.
                Text(
                    text = stringResource(R.string.btn_go_setting),
                    modifier = goSettingsModifier,
                    color = androidx.compose.ui.graphics.Color.White,
                    style = AppTextStyles.button,
                )
                // Keyed on onDismiss, for the same reason as the settings wrapper: it is rebuilt
                // only when the callback changes.
                val onDismissClick = remember(onDismiss) {
                    RepeatInvoker(15, onDismiss)
                }
                // The padding comes after clickable, so the 8-unit padding widens the touch target
                // around the icon.
                Icon(
                    painter = painterResource(R.drawable.ic_action_close),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable(
                            interactionSource = EmptyInteractionSource.INSTANCE,
                            indication = null,
                            onClick = { onDismissClick() },
                        )
                        .padding(scaledDp(8, AppScreen.designWidth)),
                    tint = AppColors.iconTint,
                )
            }
        }
    }
}
