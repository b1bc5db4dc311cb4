/*
 * Shows one switch for the security setting under a top bar with a back arrow.
 * SecuritySettingsScreen collects SecurityPreferences.enabled and passes its value to toggleRow,
 * and the row's callback writes the new value back through SecurityPreferences.setEnabled. The
 * switch changes position only after enabled emits the new value.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.SecurityPreferences
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.scaledDp

/*
 * The security page (setting/securitySetting): SecuritySettingsScreen and its switch row
 * toggleRow, moved here from CustomerScreens.kt.
 */

@Composable
fun SecuritySettingsScreen(onBackClicked: () -> Unit) {
    // The toggle has no local state. It reflects whatever SecurityPreferences.enabled emits,
    // so a change made elsewhere also shows here.
    val enabled = SecurityPreferences.enabled.collectAsState()
    // Remembered, so the scroll position survives recompositions of this screen.
    val scrollState = rememberScrollState()

    Column(modifier = Modifier.fillMaxSize()) {
        // The title uses the same setting_security string that the settings page shows on its
        // security row. Tapping back just calls onBackClicked.
        CommonComposables.TopBarWithBack(
            showBack = true,
            title = stringResource(R.string.setting_security),
            onBack = onBackClicked,
        )
        // Both insets are given in design units and go through scaledDp against
        // AppScreen.designWidth. They are not fixed dp values.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    horizontal = scaledDp(12, AppScreen.designWidth),
                    vertical = scaledDp(16, AppScreen.designWidth),
                )
        ) {
            // The callback only writes to SecurityPreferences and changes nothing local. The
            // checked value reaches the row again only through the collected flow.
            toggleRow(
                enabled.value,
                { checked -> SecurityPreferences.setEnabled(checked) },
            )
        }
    }
}


/**
 * Stateless: the caller owns checked and must update it from onCheked, or the switch will not
 * move.
 */
@Composable
fun toggleRow(checked: Boolean, onCheked: (Boolean) -> Unit) {
  // A full-width white card with AppShapes.rounded corners and drawBottomShadow under it.
  Card(
    modifier = Modifier
      .fillMaxWidth()
      .drawBottomShadow(),
    shape = AppShapes.rounded,
    colors = CardDefaults.cardColors(
      containerColor = androidx.compose.ui.graphics.Color.White,
    ),
  ) {
    // SpaceBetween keeps the title at the start and the switch at the end. Only vertical padding
    // is added here.
    Row(
      modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 8.scaleWidthFactor(AppScreen.designWidth)),
      horizontalArrangement = Arrangement.SpaceBetween,
    ) {
      Text(
        text = stringResource(R.string.setting_security_toggle_title),
        style = AppTextStyles.small
      )
      // The switch hands onCheked the value it asks to move to. Only the checked track and thumb
      // colours are set; the unchecked look keeps the SwitchDefaults values.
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
