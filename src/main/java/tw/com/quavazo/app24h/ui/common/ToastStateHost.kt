/*
 * Shows a toast that belongs to one screen. rememberToastState keeps a single ToastState for the
 * composition, and ToastHost reads its visibility, type, title and message on each recomposition.
 * The host goes in the screen's layout, where it draws a full-size centred overlay while the toast
 * is visible and nothing otherwise.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.scaledDp

/** A toast of the screen's own, kept across recompositions; show it with [ToastHost]. */
@Composable
fun rememberToastState(): ToastState = remember { ToastState() }

/**
 * Shows [toastState]'s toast while it is visible (icon by its type, title, message) in the look of
 * the app-wide toast, and hides it after its duration.
 */
@Composable
fun ToastHost(toastState: ToastState) {
    val width = LocalConfiguration.current.screenWidthDp
    // The effect comes before the early return so that it stays in composition while the toast is
    // hidden. Keyed on isVisible, it restarts on every show or hide, and each change cancels any
    // dismiss still running from the previous state.
    LaunchedEffect(toastState.isVisible) {
        ToastAutoDismiss(toastState).run()
    }
    if (!toastState.isVisible) return
    Box(modifier = Modifier.fillMaxSize().padding(scaledDp(16, width)), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.clip(AppShapes.popup).background(AppColors.overlay).padding(scaledDp(16, width)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The when covers every ToastType, so adding a new type will not compile until it gets
            // an icon or null here. None leaves only the text.
            val icon = when (toastState.toastType) {
                ToastType.Success -> R.drawable.ic_action_check_circle_solid
                ToastType.Warning -> R.drawable.ic_action_info
                ToastType.None -> null
            }
            if (icon != null) {
                Icon(painterResource(icon), contentDescription = null, tint = AppColors.white, modifier = Modifier.size(scaledDp(32, width)))
                Spacer(Modifier.height(scaledDp(8, width)))
            }
            // A blank title and a null message are each left out, so a toast can show its icon
            // alone.
            if (toastState.title.isNotBlank()) {
                Text(toastState.title, style = AppTextStyles.body, color = AppColors.white, textAlign = TextAlign.Center)
            }
            toastState.message?.let {
                Text(it, style = AppTextStyles.caption, color = AppColors.white, textAlign = TextAlign.Center)
            }
        }
    }
}
