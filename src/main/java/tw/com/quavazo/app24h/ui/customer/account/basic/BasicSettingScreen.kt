/*
 * Shows the member's basic settings: a fixed top bar over a scrolling white card of five rows,
 * each summarising one part of the account held by CustomerAccountViewModel and opening that
 * part's page through onNavigateTo with current values as route arguments. The screen collects the
 * view model's account state and asks it to load, so the rows recompose once the data arrives.
 * BasicSettingRow draws each row from an optional SettingItemBase entry, and BasicSettingDivider
 * separates the rows. A blank value shows as NotSetEntry instead of its text.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import setting.SettingItemBase
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.EmailAccountDestination
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.navigation.IdentityDest
import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.navigation.UserProfileDest
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.scaleWidthFactor

/*
 * The basic settings page (setting/basicSetting). Its screen (AccountVerifyScreen.AccountBasicScreen)
 * rests on blocks that were lost (the personal block, the sign-in binding block, its header,
 * dialogs and toasts), so this page is written from the pieces that remain: CustomerAccountViewModel's
 * member data (MemberLoginInfoVo), the value entries NotSetEntry / PlainSettingEntry /
 * VerifiedStatusEntry and the routes of the personal data pages. The sign-in bindings are not
 * shown.
 */

/**
 * The member's sign-in e-mail, mobile, contact e-mail, profile and identity, each row opening its
 * own page through [onNavigateTo]; the data is loaded each time the page shows.
 */
@Composable
fun BasicSettingScreen(
    onBackClicked: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    val customerAccountViewModel: CustomerAccountViewModel = viewModel()
    val account = customerAccountViewModel.accountStateFlow.collectAsState()
    // Keyed on Unit, so the load runs when the screen enters composition and is not repeated by
    // later recompositions.
    LaunchedEffect(Unit) {
        customerAccountViewModel.loadAccountData()
    }
    // Read on each recomposition, so the rows and the arguments built in the click lambdas use the
    // latest loaded values; before the load ends they use whatever the state flow starts with.
    val info = account.value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.pageBackground)
            .testTag("setting_basic_page"),
    ) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.account_title_basic_setting),
            onBack = onBackClicked,
        )
        // Only this inner column scrolls, so the top bar stays in place however long the card
        // grows.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
                .padding(
                    horizontal = scaleWidthFactor(12, AppScreen.designWidth),
                    vertical = scaleWidthFactor(16, AppScreen.designWidth),
                ),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White, AppShapes.card)
                    .testTag("setting_basic_personal_block"),
            ) {
                // Sign-in e-mail: blank gives NotSetEntry, otherwise VerifiedStatusEntry with the
                // address and status 0 when verified, 1 when not.
                BasicSettingRow(
                    stringResource(R.string.email_account_input_title),
                    if (info.emailAccount.isBlank()) NotSetEntry() else VerifiedStatusEntry(info.emailAccount, if (info.isEmailVerified) 0 else 1),
                ) {
                    // The page receives the current sign-in address as loginEmail, which may be
                    // blank.
                    onNavigateTo(EmailAccountDestination.INSTANCE.buildDestination(mapOf("loginEmail" to info.emailAccount)))
                }
                BasicSettingDivider()
                // Mobile has no verified state here, so a set number shows as a PlainSettingEntry.
                BasicSettingRow(
                    stringResource(R.string.new_mobile_input_phone_number_title),
                    if (info.mobile.isBlank()) NotSetEntry() else PlainSettingEntry(info.mobile, 0, null),
                ) {
                    // The mobile page gets the number with both e-mail addresses, sign-in and
                    // contact.
                    onNavigateTo(
                        MobileLoginDest.INSTANCE.buildDestination(
                            mapOf("loginMobile" to info.mobile, "loginEmail" to info.emailAccount, "contactEmail" to info.emailContact),
                        ),
                    )
                }
                BasicSettingDivider()
                // Contact e-mail shows as plain text once set.
                BasicSettingRow(
                    stringResource(R.string.contact_email_input_title),
                    if (info.emailContact.isBlank()) NotSetEntry() else PlainSettingEntry(info.emailContact, 0, null),
                ) {
                    // Besides the address, the contact page gets both newsletter flags and the
                    // mobile number under the lowercase key loginmobile, as that route names it.
                    onNavigateTo(
                        EmailContactDestination.INSTANCE.buildDestination(
                            mapOf(
                                "contactEmail" to info.emailContact,
                                "subActivityNewLetter" to info.isSubActivityNew,
                                "subPersonalNewsLetter" to info.isSubPersonalNews,
                                "loginmobile" to info.mobile,
                            ),
                        ),
                    )
                }
                BasicSettingDivider()
                // A null entry leaves only the label and the arrow, and the profile page opens
                // with no arguments.
                BasicSettingRow(stringResource(R.string.member_profile_setting_title), null) {
                    onNavigateTo(UserProfileDest.INSTANCE.buildDestination())
                }
                BasicSettingDivider()
                // The identity number itself is never shown: the entry's text is empty, so
                // BasicSettingRow skips it and only the verified status appears.
                BasicSettingRow(
                    stringResource(R.string.basic_setting_identity_setting_title),
                    if (info.identityId.isBlank()) NotSetEntry() else VerifiedStatusEntry("", if (info.isIdentityVerified) 0 else 1),
                ) {
                    onNavigateTo(IdentityDest.INSTANCE.buildDestination())
                }
            }
        }
    }
}

/**
 * One row: [label] on the left; on the right the entry's text, then its label (when it has one,
 * i.e. not 0) with its icon, and an arrow. A tap runs [onClick].
 */
@Composable
private fun BasicSettingRow(label: String, entry: SettingItemBase?, onClick: () -> Unit) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickableWithTracking(context) { onClick() }
            .padding(scaleWidthFactor(16, AppScreen.designWidth)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, style = AppTextStyles.emphasized(AppTextStyles.body))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, AppScreen.designWidth)),
        ) {
            // A null entry draws nothing on the right but the arrow.
            if (entry != null) {
                if (entry.text.isNotEmpty()) {
                    Text(text = entry.text, color = AppColors.secondaryText, style = AppTextStyles.caption)
                }
                // The entry's icon is cast with as?, so a value that is not an Int resource id is
                // skipped, not drawn.
                val icon = entry.icon as? Int
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(scaleWidthFactor(16, AppScreen.designWidth)),
                        tint = Color.Unspecified,
                    )
                }
                // 0 marks an entry with no label, so stringResource is only called with a real
                // resource id.
                if (entry.title != 0) {
                    Text(text = stringResource(entry.title), color = AppColors.secondaryText, style = AppTextStyles.caption)
                }
            }
            // The arrow is drawn for every row, whatever its entry.
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(scaleWidthFactor(16, AppScreen.designWidth)),
                tint = AppColors.iconTint,
            )
        }
    }
}

@Composable
private fun BasicSettingDivider() {
    // Its thickness is scaled from 1 design unit with scaleWidthFactor, as the other sizes on this
    // page are.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = scaleWidthFactor(1, AppScreen.designWidth),
        color = AppColors.divider,
    )
}
