/*
 * Adapts the coupon popup into something AnimatedVisibility can take as content: the class
 * implements the composable function type over AnimatedVisibilityScope, so an instance can be
 * passed where a content lambda is expected. When invoked it opens a full-width Dialog and hands
 * each constructor value, unchanged, to CouponPopupContent. The MutableState holders are passed by
 * reference, so the caller and the popup share them.
 */
package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.Dialog

/**
 * Fields are fixed at construction. A new instance is needed for new alpha or showPopup values,
 * while the state holders reflect updates without one.
 */
class CouponAnimatedVisibility(
    val alpha: Float,
    val couponType: Int,
    val showPopup: Boolean,
    val isConfirm: MutableState<Boolean>,
    val errorType: MutableState<ResErrorEnum>,
    val code: MutableState<String>,
    val auth: MutableState<String>,
    val resultErrorMsg: MutableState<String>,
    val context: Context,
    val lastMillisTime: MutableState<Long>,
    val scope: androidx.compose.runtime.MutableIntState,
    val mediaPlayer: MediaPlayer,
    val onDismiss: () -> Unit,
    val onConfirm: (String, String) -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // The dialog itself ignores dismiss requests; closing is handled by the popup content
        Dialog(
            {},
            DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            )
        ) {
            // The qualified reference picks the constructor's MutableIntState. A plain scope would
            // resolve to the invoke parameter of type AnimatedVisibilityScope and would not match.
            CouponPopupContent(
                alpha = alpha,
                couponType = couponType,
                showPopup = showPopup,
                isConfirm = isConfirm,
                errorType = errorType,
                code = code,
                auth = auth,
                resultErrorMsg = resultErrorMsg,
                context = context,
                lastMillisTime = lastMillisTime,
                scope = this@CouponAnimatedVisibility.scope,
                mediaPlayer = mediaPlayer,
                onDismiss = onDismiss,
                onConfirm = onConfirm
            )
        }
    }
}
