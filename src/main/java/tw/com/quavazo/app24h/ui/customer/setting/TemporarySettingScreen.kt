/*
 * Shows a settings page with one card; tapping it opens a yes/no dialog, and yes passes the prompt
 * text up to settingsScreen, which uses it as the label of SpinnerButton. That overlay fades in,
 * blocks taps beneath it, spins an icon for one second, shows the label for two, then calls
 * onClick, which turns the flag off and hides it.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay
import theme.AppShapes
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.AlertMessageDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor

// The temporary settings page (setting/temporarySetting): settingsScreen, confirmDialog and
// SpinnerButton, moved here unchanged from ui/customer/CustomerScreens.kt.

@Composable
fun settingsScreen(
  onBackClicked: () -> Unit,
) {
  // Turns the overlay on; it goes false again only through SpinnerButton's onClick.
  var isShowClearedMessage by remember { mutableStateOf(false) }
  var clearedMessage by remember { mutableStateOf("") }
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
    horizontalAlignment = androidx.compose.ui.Alignment.Start,
  ) {
    CommonTopBar(
      showBack = true,
      title = stringResource(R.string.setting_temporary),
      onBackClicked = onBackClicked,
    )
    Column(
      modifier = Modifier.padding(top = 16.scaleWidthFactor(AppScreen.designWidth)),
      verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
      horizontalAlignment = androidx.compose.ui.Alignment.Start,
    ) {
      // Receives the dialog's prompt text, which is stored as the overlay label before the flag is
      // set.
      confirmDialog(cleared = { message ->
        clearedMessage = message
        isShowClearedMessage = true
      })
    }
  }
  // Enabled only after a confirmed clear; onClick, run once the label has shown, resets the flag,
  // while clearedMessage keeps its last text.
  SpinnerButton(
    enabled = isShowClearedMessage,
    label = clearedMessage,
    onClick = { isShowClearedMessage = false },
  )
}

/**
 * A tappable card with the clear-all prompt and the confirmation dialog it opens; cleared gets the
 * prompt text only when the user answers yes.
 */
@Composable
fun confirmDialog(cleared: (String) -> Unit) {
  val context = LocalContext.current
  var isShowDialog by remember { mutableStateOf(false) }
  var isShowLogoutDialog by remember { mutableStateOf(false) }
  var isPromoteClean by remember { mutableStateOf("") }
  // Refresh the prompt whenever one of the dialogs is requested
  LaunchedEffect(isShowDialog, isShowLogoutDialog) {
    // Only the clear request sets the text; closing the dialog leaves it as it was.
    if (isShowDialog) {
      isPromoteClean = "清除所有記錄"
    }
  }
  Box {
    // Both buttons close the dialog by clearing both flags; only confirm calls cleared, after
    // closing.
    AlertMessageDialog(
      show = isShowDialog || isShowLogoutDialog,
      message = isPromoteClean,
      cancelText = stringResource(R.string.btn_no),
      onCancel = {
        isShowDialog = false
        isShowLogoutDialog = false
      },
      confirmText = stringResource(R.string.btn_yes),
      onAction = {
        isShowDialog = false
        isShowLogoutDialog = false
        cleared(isPromoteClean)
      },
    )
    Card(
      modifier = Modifier
        .padding(horizontal = 12.scaleWidthFactor(AppScreen.designWidth))
        .fillMaxWidth()
        .drawBottomShadow(),
      shape = AppShapes.rounded,
      colors = CardDefaults.cardColors(
        containerColor = androidx.compose.ui.graphics.Color.White,
      ),
    ) {
      Text(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { isShowDialog = true }
          .padding(16.scaleWidthFactor(AppScreen.designWidth)),
        text = "清除所有記錄",
      )
    }
  }
}


// ── SpinnerButton（旋轉圖示 + 文字的淡入淡出遮罩，攔截下層點擊） ──
@Composable
fun SpinnerButton(
    onClick: () -> Unit,
    label: String,
    enabled: Boolean,
) {
    // Runs while SpinnerButton is composed, turning 0 to 360 degrees each second at a steady rate;
    // rotationAngle is read only while isSpinning.
    val infiniteTransition = rememberInfiniteTransition()
    val rotationAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing),
        ),
    )
    // Picks icon or label inside the overlay; it is false from the start, so a flag that turns off
    // shows the label during the fade-out.
    var isSpinning by remember { mutableStateOf(false) }

    // Runs on every change of enabled, and on first composition if enabled starts true. Once
    // enabled, the icon spins for a second, the label shows for two, then onClick hides the overlay.
    LaunchedEffect(enabled) {
        // Also clears spinning when enabled goes false, and a new change of enabled cancels the
        // running delays of the previous one.
        isSpinning = enabled
        if (enabled) {
            delay(1000)
            isSpinning = false
            delay(2000)
            // Called about three seconds after enabled turned true; if onClick leaves enabled
            // true, the overlay stays and this does not run again.
            onClick()
        }
    }

    // zIndex and the empty clickable sit on the visibility wrapper, so while shown it lies above
    // siblings in the same parent and takes their taps; the stiff spring makes hiding near
    // instant.
    AnimatedVisibility(
        visible = enabled,
        // 無水波紋、空的點擊處理：遮住下層元件的點擊
        modifier = Modifier.zIndex(2f).clickable(
            interactionSource = remember { NoRippleInteractionSource },
            indication = null,
            onClick = {},
        ),
        enter = fadeIn(),
        exit = fadeOut(spring(stiffness = 10000f)),
    ) {
        if (isSpinning) {
            Text(
                modifier = Modifier.rotate(rotationAngle),
                text = "↻",
            )
        } else {
            Text(
                text = label,
            )
        }
    }
}
