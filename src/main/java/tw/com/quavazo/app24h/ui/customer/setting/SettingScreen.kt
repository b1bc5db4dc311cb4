/*
 * Draws the settings page: account items, preference rows and sign-out. SettingScreen reads the
 * account type and provider name from SettingViewModel and the signed-in flag from LoginManager.
 * It starts SettingInitLambda once when the screen enters composition. Each row only builds a
 * destination and hands it to onNavigateTo. Sign-out opens an AlertMessageDialog whose confirm
 * action is LaunchCoroutineAction. PreferenceRow and PreferenceDivider are the shared row and
 * separator used inside the white section cards.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NotificationSettingRoute
import tw.com.quavazo.app24h.navigation.SecuritySettingDestination
import tw.com.quavazo.app24h.navigation.TemporarySettingDest
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.AlertMessageDialog
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.customer.account.LaunchCoroutineAction
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.scaleWidthFactor

/*
 * The settings page (setting). The screen itself was lost; it is written from its pieces: the
 * account section (AccountSectionComposable with SettingViewModel's member type and sign-in
 * provider, read once through SettingInitLambda) and the preference rows the decompiled
 * SettingsComposable draws (notification, shown only when signed in; temporary; security, with
 * their test tags), and the sign-out with its confirm dialog (LaunchCoroutineAction, LogoutLambda).
 */

/**
 * The settings page: for a signed-in member the account items (each opens its page) and the
 * preference rows. Pages open through [onNavigateTo].
 */
@Composable
fun SettingScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    // The same context goes to AccountSectionComposable and to LaunchCoroutineAction.
    val context = LocalContext.current
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recomposition
    // and configuration changes keep the same view model.
    val settingViewModel: SettingViewModel = viewModel()
    val accountType = settingViewModel.accountTypeFlow.collectAsState()
    val providerName = settingViewModel.providerNameFlow.collectAsState()
    // This single flag controls three parts: the account section, the notification row with its
    // divider, and the sign-out card. All of them recompose whenever loggedInStateFlow emits.
    val isLogin = LoginManager.loggedInStateFlow.collectAsState()
    // SettingInitLambda gets the state holder itself, not its value, so it can read or change it.
    val initial = remember { mutableStateOf(true) }
    // The key Unit never changes. The init therefore runs once each time the screen enters
    // composition, not on every recomposition, and is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        SettingInitLambda(settingViewModel, initial)
    }
    // Coroutines started through this scope are cancelled when SettingScreen leaves composition.
    val scope = rememberCoroutineScope()
    // This flag starts false and is set to true only by the sign-out row.
    val isPopupLogoutConfirmDialog = remember { mutableStateOf(false) }
    // The dialog is always composed and only shown while the flag is true. Cancel just clears the
    // flag. LaunchCoroutineAction receives the flag so the confirm path can close the dialog too.
    AlertMessageDialog(
        show = isPopupLogoutConfirmDialog.value,
        message = stringResource(R.string.setting_logout_confirm),
        cancelText = stringResource(R.string.btn_no),
        onCancel = { isPopupLogoutConfirmDialog.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onAction = LaunchCoroutineAction(scope, context, onBackClicked, isPopupLogoutConfirmDialog),
    )

    // pageBackground fills the page behind the white section cards.
    Column(modifier = Modifier.fillMaxSize().background(AppColors.pageBackground)) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.btn_setting), // title guessed
            onBack = onBackClicked,
        )
        // spacedBy puts one scaled 16 gap between the sections. A section hidden by the sign-in
        // check is not composed, so it adds no gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(vertical = scaleWidthFactor(16, AppScreen.designWidth)),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, AppScreen.designWidth)),
        ) {
            if (isLogin.value) {
                // Each account item opens the page built from its own itemRoute.
                AccountSectionComposable(accountType.value, providerName.value, context) { item ->
                    onNavigateTo(item.itemRoute.buildDestination())
                }
            }
            // SettingSectionCard only insets the block. The white rounded surface comes from the
            // Column's background with AppShapes.card.
            SettingSectionCard {
                Column(modifier = Modifier.fillMaxWidth().background(Color.White, AppShapes.card)) {
                    // The notification row and its divider show only for a signed-in member.
                    if (isLogin.value) {
                        // The test tag goes on the row's text, not on the whole clickable row.
                        PreferenceRow(stringResource(R.string.setting_notice), "setting_prefer_item_notify") {
                            onNavigateTo(NotificationSettingRoute.notificationSettingRoute.buildDestination())
                        }
                        PreferenceDivider()
                    }
                    PreferenceRow(stringResource(R.string.setting_temporary), "setting_prefer_item_temp") {
                        onNavigateTo(TemporarySettingDest.INSTANCE.buildDestination())
                    }
                    // This divider is always drawn, because the security row below it always
                    // shows.
                    PreferenceDivider()
                    // A null tag leaves the text without a testTag modifier.
                    PreferenceRow(stringResource(R.string.setting_security), null) {
                        onNavigateTo(SecuritySettingDestination.INSTANCE.buildDestination())
                    }
                }
            }
            // Sign-out, for a signed-in member, after a confirm dialog (LogoutLambda: then back).
            if (isLogin.value) {
                // Sign-out sits in its own card, under the preference card.
                SettingSectionCard {
                    Column(modifier = Modifier.fillMaxWidth().background(Color.White, AppShapes.card)) {
                        PreferenceRow(stringResource(R.string.setting_logout), "setting_logout") {
                            // Tapping only opens the confirm dialog; nothing signs out until the
                            // user confirms.
                            isPopupLogoutConfirmDialog.value = true
                        }
                    }
                }
            }
        }
    }
}

/** One preference row: its title and a right arrow, 52 high; a tap runs [onClick]. */
@Composable
private fun PreferenceRow(title: String, testTag: String?, onClick: () -> Unit) {
    // clickableWithTracking takes the context along with the click handler.
    val context = LocalContext.current
    // clickable comes before padding and height, so the whole 52-unit-high row is tappable,
    // including its side insets.
    Row(
        modifier = Modifier
            .clickableWithTracking(context) { onClick() }
            .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth))
            .height(scaleWidthFactor(52, AppScreen.designWidth))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // maxLines = 1 keeps the row at its fixed height even when a title is long.
        Text(
            text = title,
            modifier = if (testTag != null) Modifier.testTag(testTag) else Modifier,
            maxLines = 1,
            style = AppTextStyles.body,
        )
        // The arrow is decorative, so it has no content description for accessibility.
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(scaleWidthFactor(16, AppScreen.designWidth)),
            tint = AppColors.iconTint,
        )
    }
}

@Composable
private fun PreferenceDivider() {
    // Thickness is one design unit, scaled by scaleWidthFactor like the rest of the page.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = scaleWidthFactor(1, AppScreen.designWidth),
        color = AppColors.divider,
    )
}
