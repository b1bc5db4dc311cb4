/*
 * Renders the binding button for one MemberPoints entry, or a small Lottie spinner while loading.
 * The constructor captures the entry, the bound flag and several shared MutableState holders. When
 * not loading, invoke builds a PlatformSyncAction as the click handler, picks the label from the
 * status code and chooses the text colour. A click copies the entry's platform and status into the
 * shared states and raises one of the visibility flags.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import androidx.compose.foundation.layout.padding
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.unit.sp

class AccountBindingContent(
    private val lottieProgress: com.airbnb.lottie.compose.b_2,
    private val bindingState: MemberPoints,
    private val isBound: Boolean,
    private val lottieComposition: com.airbnb.lottie.compose.x_2,
    private val platformState: MutableState<PointsPlatform?>,
    private val statusState: MutableState<String?>,
    private val hamiVisibleState: MutableState<Boolean>,
    private val hamiHiddenState: MutableState<Boolean>,
    private val openPointState: MutableState<Boolean>,
    private val successState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, isLoading: Boolean) {
        if (isLoading) {
            // Padding and size are given in design units and scaled with scaleWidthFactor against
            // AppScreen.designWidth before use.
            val modifier = (Modifier.padding(scaleWidthFactor(16, AppScreen.designWidth), scaleWidthFactor(8, AppScreen.designWidth))).size(scaleWidthFactor(24, AppScreen.designWidth))
            LottieAnimation(
                composition = lottieComposition.value,
                progress = { lottieProgress.progress },
                modifier = modifier,
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds
            )
        } else {
            val interactionSource = remember { EmptyInteractionSource }
            // Keyed only on bindingState and isBound, so the action is rebuilt when either
            // changes; the MutableState holders are not keys.
            val onClick = remember(bindingState, isBound) {
                PlatformSyncAction(
                    bindingState = bindingState,
                    isHamiMode = isBound,
                    platformState = platformState,
                    statusState = statusState,
                    hamiVisible = hamiVisibleState,
                    hamiHidden = hamiHiddenState,
                    openPointVisible = openPointState,
                    successVisible = successState
                )
            }
            // Indication is null and the interaction source is EmptyInteractionSource, so a press
            // shows no ripple.
            val clickableModifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
            val textModifier = clickableModifier.wrapContentSize()
            // Status "1" or "3" gives false; "0", "2" or any other code gives true. The click
            // handler is attached either way, because clickable is applied before modifyIf.
            val isButtonEnabled = bindingState.status != "1" && bindingState.status != "3"
            val finalModifier = modifyIf(textModifier, isButtonEnabled, SwipeDrawLambda.enabledModifier, null)
            val textLayoutModifier = finalModifier.padding(scaleWidthFactor(12, AppScreen.designWidth), scaleWidthFactor(8, AppScreen.designWidth))

            val status = bindingState.status
            // Both "1" and "3" show the unbinding label, and unknown codes fall back to the
            // binding label.
            val buttonTextResId = when (status) {
                "0" -> R.string.btn_binding
                "1" -> R.string.btn_unbinding
                "2" -> R.string.btn_rebinding
                "3" -> R.string.btn_unbinding
                else -> R.string.btn_binding
            }

            Text(
                text = stringResource(buttonTextResId),
                modifier = textLayoutModifier,
                color = if (bindingState.isBinding || bindingState.status == "3") AppColors.disabledText else AppColors.enabledText,
                style = AppTextStyles.toTextStyle(AppTextStyles.buttonFont),
                lineHeight = 21.sp
            )
        }
    }
}
