package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.k_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.h0_2
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.u
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.t_2
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_barcode.R4_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch.PromotionSearchField
import tw.com.quavazo.app24h.ui.common.AlertMessageDialog
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * Stateless: the caller owns checked and must update it from onCheked, or the switch will not
 * move.
 */
@Composable
fun toggleRow(checked: Boolean, onCheked: (Boolean) -> Unit) {
  Card(
    modifier = Modifier
      .fillMaxWidth()
      .drawBottomShadow(),
    shape = AppShapes.rounded,
    colors = CardDefaults.cardColors(
      containerColor = u.d,
    ),
  ) {
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.scaleWidth(AppScreen.screenWidthDp)),
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      Text(
        text = "推播",
        style = labelStyle
      )
      Switch(
        checked = checked,
        onCheckedChange = onCheked,
        colors = SwitchDefaults.colors(
          checkedTrackColor = AppColors.primary,
          checkedThumbColor = AppColors.pageBackground,
        )
      )
    }
  }
}

@Composable
fun settingsScreen(
  onBackClicked: () -> Unit,
) {
  // Held here rather than in confirmDialog so SpinnerButton, outside the Column, can read what the
  // dialog reported.
  var isShowClearedMessage by remember { mutableStateOf(false) }
  var clearedMessage by remember { mutableStateOf("") }
  Column(
    modifier = Modifier.fillMaxSize(),
    verticalArrangement = k_2.c,
    horizontalAlignment = c_2.H,
  ) {
    CommonTopBar(
      showBackButton = true,
      title = stringResource(R.string.setting_temporary),
      onBackClicked = onBackClicked,
    )
    Column(
      modifier = Modifier.padding(top = 16.scaleWidth(AppScreen.screenWidthDp)),
      verticalArrangement = k_2.c,
      horizontalAlignment = c_2.H,
    ) {
      confirmDialog(cleared = { message ->
        clearedMessage = message
        isShowClearedMessage = true
      })
    }
  }
  // Enabled only after a confirmed clear; clicking it resets the flag, while clearedMessage keeps
  // its last text.
  SpinnerButton(
    enabled = isShowClearedMessage,
    text = clearedMessage,
    onClick = { isShowClearedMessage = false },
  )
}

@Composable
fun confirmDialog(cleared: (String) -> Unit) {
  val context = LocalContext.current
  var isShowDialog by remember { mutableStateOf(false) }
  var isShowLogoutDialog by remember { mutableStateOf(false) }
  var isPromoteClean by remember { mutableStateOf("") }
  // Refresh the prompt whenever one of the dialogs is requested
  LaunchedEffect(isShowDialog, isShowLogoutDialog) {
    if (isShowDialog) {
      isPromoteClean = "清除所有記錄"
    }
  }
  Box {
    // One dialog serves both flags, so cancel and confirm each clear both to guarantee it closes
    // whichever flag opened it.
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
        .padding(horizontal = 12.scaleWidth(AppScreen.screenWidthDp))
        .fillMaxWidth()
        .drawBottomShadow(),
      shape = AppShapes.rounded,
      colors = CardDefaults.cardColors(
        containerColor = u.d,
      ),
    ) {
      Text(
        modifier = Modifier
          .fillMaxWidth()
          .clickable { isShowDialog = true }
          .padding(16.scaleWidth(AppScreen.screenWidthDp)),
        text = "清除所有記錄",
      )
    }
  }
}

@Composable
fun screenLayout(
  onLoginSuccess: () -> Unit,
  onLogout: () -> Unit,
) {
  // Read from the current configuration, so the width and everything scaled from it follow
  // rotation and resizing.
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  showCloseableContainer(
    backgroundColor = AppColors.pageBackground,
    content = {
      ObserveAccountState(screenWidthDp, onLogout, onLoginSuccess)
    }
  )
}

@Composable
fun promotionSearchBar(
  modifier: Modifier = Modifier,
  keyword: String,
  hint: String,
  onKeywordChange: (String) -> Unit,
  keyboardOptions: h0_2 = h0_2.d,
  onSearch: () -> Unit,
  textShowSearIcon: Boolean = false,
) {
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  val interactionSource = remember { EmptyInteractionSource }
  showCloseableContainer(
    content = {
      PromotionSearchField(
        keyword,
        modifier,
        screenWidthDp,
        textShowSearIcon,
        hint,
        onKeywordChange,
        keyboardOptions,
        interactionSource,
        onSearch,
      )
    }
  )
}

// Hex-encoded SHA-256 digest of a random UUID
@Throws(NoSuchAlgorithmException::class)
fun generateNonce(): String {
  // The nonce is the SHA-256 of a random UUID's text form, so its length and alphabet never depend
  // on the UUID format.
  val uuid = UUID.randomUUID().toString()
  val bytes = uuid.toByteArray(Charsets.UTF_8)
  // getInstance throws NoSuchAlgorithmException if SHA-256 is unavailable, which is why the
  // function declares it; the digest is always 32 bytes.
  val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
  var hex = ""
  for (byte in digest) {
    // %02x on a Byte prints two lowercase digits with the sign bit unsigned, e.g. 10 gives "0a"
    // and -1 gives "ff"; 32 bytes make 64 characters.
    hex += String.format("%02x", byte)
  }
  return hex
}

@Composable
fun messageDialog(
  title: String,
  message: String,
  onConfirm: () -> Unit,
  backgroundColor: Color = u.h,
) {
  showCloseableContainer(
    backgroundColor = backgroundColor,
    content = {
      Column {
        Text(text = title)
        Text(text = message)
        outlinedButton(
          text = stringResource(R.string.btn_yes),
          onClick = onConfirm,
        )
      }
    }
  )
}

@Composable
fun outlinedButton(
  text: String,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = false,
) {
  val screenWidthDp = LocalConfiguration.current.screenWidthDp
  // Modifier order matters: border and background are drawn before clickable, and padding comes
  // last so it insets only the label.
  Box(
    modifier = modifier
      .height(32.scaleWidth(screenWidthDp))
      .border(
        width = 1.scaleWidth(screenWidthDp),
        color = AppColors.border,
        shape = AppShapes.rounded)
      .background(
        color = if (enabled) AppColors.primary else u.h,
        shape = AppShapes.rounded,
      )
      .clickable { onClick() }
      .padding(horizontal = 12.scaleWidth(screenWidthDp)),
    contentAlignment = c_2.f,
  ) {
    Text(
      text = text,
      fontSize = R4_2.b(13),
      fontWeight = t_2.v,
    )
  }
}

private val labelStyle: TextStyle
  /**
   * A composable getter because it reads MaterialTheme; Trim.None keeps the full line height above
   * and below the centered text.
   */
  @Composable get() = MaterialTheme.typography.bodyMedium.copy(
    fontSize = 12.sp,
    lineHeightStyle = LineHeightStyle(
      alignment = LineHeightStyle.Alignment.Center,
      trim = LineHeightStyle.Trim.None
    )
  )
