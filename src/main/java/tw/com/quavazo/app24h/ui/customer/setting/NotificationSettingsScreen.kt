/*
 * Builds the notification settings page: a top bar over a scrolling column with three cards for
 * push switches, newsletter subscriptions and SMS subscription. The push switches read
 * SettingViewModel's uiState, while the newsletter and SMS parts read the account profile from
 * CustomerAccountViewModel, which is loaded once on entry. Every toggle launches a coroutine that
 * calls the matching update method on the view model. Because each Switch takes its checked value
 * from collected state, it changes on screen only when that state changes. Private helpers give
 * every section the same title, row and divider layout.
 */
package tw.com.quavazo.app24h.ui.customer.setting

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Divider
import androidx.compose.material3.Switch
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppTextStyles
import theme.CardShape
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.scaledDp

/*
 * The notification settings page (setting/notificationSetting): NotificationSettingsScreen,
 * MemberSmsSection, memberProfileContent and notificationSwitches moved here from
 * ui/customer/CustomerScreens.kt, so the page builds on its own; the switch list and the
 * newsletter section inside them were lost and are written here (NotificationSwitchList,
 * MemberProfileSection).
 */

    @Composable
    fun NotificationSettingsScreen(
        onBackClicked: () -> Unit,
        onNavigateTo: (NavigationVo) -> Unit,
    ) {
        // Coroutines launched from the switch callbacks belong to this composition and are
        // cancelled when the screen leaves it.
        val scope = rememberCoroutineScope()
        // Both view models are scoped to the current ViewModelStoreOwner, so recompositions reuse
        // the same instances and their state.
        val settingViewModel: SettingViewModel = viewModel()
        val customerAccountViewModel: CustomerAccountViewModel = viewModel()
        // uiState is read as a NotificationVo and passed whole to notificationSwitches. Any change
        // to it redraws all four switches.
        val notificationState = settingViewModel.uiState.collectAsState()
        // accountStateFlow is read as a MemberLoginInfoVo and shared by the newsletter and SMS
        // sections.
        val memberProfile = customerAccountViewModel.accountStateFlow.collectAsState()
        val scrollState = rememberScrollState()
        val showSubscribeSuccessDialog = remember { mutableStateOf(true) }
        // Keyed on Unit, so the account fetch runs once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            customerAccountViewModel.loadAccountData()
            showSubscribeSuccessDialog.value = false
        }

        Column(modifier = Modifier.fillMaxSize()) {
            TopBarWithBack(
                showBack = true,
                title = stringResource(R.string.setting_notice),
                onBack = onBackClicked,
            )
            // Only the column scrolls, so the top bar stays in place. The cards are separated by a
            // 16-unit gap scaled against the design width, with the same padding at the top and
            // bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        top = scaledDp(16, AppScreen.designWidth),
                        bottom = scaledDp(16, AppScreen.designWidth),
                    ),
                verticalArrangement = Arrangement.spacedBy(scaledDp(16, AppScreen.designWidth)),
            ) {
                // The callback receives the switch's kind and its requested new value.
                notificationSwitches(
                    notificationState.value,
                    { notificationVo, checked ->
                        scope.launch {
                            // The enum and the requested value are passed through unchanged. Which
                            // server field changes is decided inside updatePushSetting.
                            settingViewModel.updatePushSetting(
                                notification = notificationVo,
                                enabled = checked,
                            )
                        }
                    },
                )
                // The third argument opens the contact e-mail page when no e-mail is set.
                memberProfileContent(
                    memberProfile.value,
                    { newsletter, newsletterSubscription ->
                        scope.launch {
                            // memberProfile.value is read when the coroutine runs, so the latest
                            // collected profile is passed, not the one from the composition that
                            // built the lambda. Both flags are sent; only the switched one changes.
                            customerAccountViewModel.alterNewsletterSubscription(
                                newsletter,
                                if (newsletter == NewsLetterEnum.ACTIVITY_NEWSLETTER) newsletterSubscription else memberProfile.value.isSubActivityNew,
                                if (newsletter == NewsLetterEnum.PSN_NEWSLETTER) newsletterSubscription else memberProfile.value.isSubPersonalNews,
                            )
                        }
                    },
                    { route -> onNavigateTo(route) },
                )
                // The callback receives the requested value. The current value is not passed back.
                MemberSmsSection(
                    memberProfile = memberProfile.value,
                    subSmsClick = { subscribe ->
                        scope.launch { customerAccountViewModel.alterGeneralSubscription(subscribe) }
                    },
                )
            }
        }
    }

    @Composable
    fun MemberSmsSection(
        memberProfile: MemberLoginInfoVo,
        subSmsClick: (Boolean) -> Unit,
    ) {
        // This is the same 12-unit horizontal inset used by the other two cards, so all three line
        // up.
        val horizontalPadding = scaledDp(12, AppScreen.designWidth)
        Card(
            Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .cardShadow(offsetY = scaledDp(8, AppScreen.designWidth)),
            CardShape,
            CardDefaults.cardColors(androidx.compose.ui.graphics.Color.White),
        ) {
            // The whole row is the tap target, and it sends the inverse of the current flag. For
            // example, if isSubMemrecsms is true, a tap sends false, and the text changes only
            // after the profile state reports false.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { subSmsClick(!memberProfile.isSubMemrecsms) })
                    .padding(12.dp),
            ) {
                // The wording shows the current subscription state, not the action a tap will
                // perform.
                Text(
                    text = if (memberProfile.isSubMemrecsms) stringResource(R.string.setting_sub_msg_form)
                    else stringResource(R.string.setting_unsub_msg_form),
                )
            }
        }
    }

/**
 * Wraps the newsletter section in a white card with the same inset, shadow and shape as the push
 * switch card.
 */
@Composable
fun memberProfileContent(
    memberProfile: MemberLoginInfoVo,
    newsLetterClick: (NewsLetterEnum, Boolean) -> Unit,
    onNavigateTo: (NavigationVo) -> Unit
    ) {

    Card (
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, AppScreen.designWidth))
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, AppScreen.designWidth)),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        MemberProfileSection(memberProfile, newsLetterClick, onNavigateTo)
    }
}

/**
 * Wraps the push switch list in the shared card styling, so both cards look the same.
 */
@Composable
fun notificationSwitches(
    notificationState: NotificationVo,
    switchClick: (NotificationEnum, Boolean) -> Unit
) {

    Card(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(12, AppScreen.designWidth))
            .fillMaxWidth()
            .cardShadow(0.dp, scaleWidthFactor(8, AppScreen.designWidth)),
        shape = CardShape,
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        NotificationSwitchList(notificationState, switchClick)
    }
}

/**
 * The push switches under their title: order, activity, personal and Q&A notices, each with its
 * caption; a switch change goes to [switchClick] (the state follows once the server takes it).
 */
@Composable
fun NotificationSwitchList(
    notificationState: NotificationVo,
    switchClick: (NotificationEnum, Boolean) -> Unit,
) {
    // The 12-unit vertical padding separates the title and rows from the card's edges.
    Column(modifier = Modifier.padding(vertical = scaleWidthFactor(12, AppScreen.designWidth))) {
        SettingSectionTitle(stringResource(R.string.setting_pushnotification))
        // Each row passes a stable testTag, so UI tests can find every switch. These tags must
        // stay unique on the page.
        SwitchRow(R.string.setting_notice_order, R.string.setting_notice_order_desc, notificationState.orderNotify, "setting_notice_order") {
            switchClick(NotificationEnum.ORDER, it)
        }
        SettingSwitchDivider()
        SwitchRow(R.string.setting_notice_active, R.string.setting_notice_active_desc, notificationState.activityNotify, "setting_notice_active") {
            switchClick(NotificationEnum.ACTIVITY, it)
        }
        SettingSwitchDivider()
        SwitchRow(R.string.setting_notice_psn, R.string.setting_notice_psn_desc, notificationState.psnNotify, "setting_notice_psn") {
            switchClick(NotificationEnum.PSN, it)
        }
        SettingSwitchDivider()
        SwitchRow(R.string.setting_notice_QA, R.string.setting_notice_QA_desc, notificationState.qaNotify, "setting_notice_qa") {
            switchClick(NotificationEnum.QA, it)
        }
    }
}

/**
 * The member's two newsletters. Without a contact e-mail the section only asks for one and a tap
 * opens the contact e-mail page; with one, each newsletter has its switch. The resources hold no
 * newsletter names: the activity and personal notice titles stand for them (guessed).
 */
@Composable
fun MemberProfileSection(
    memberProfile: MemberLoginInfoVo,
    newsLetterClick: (NewsLetterEnum, Boolean) -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    // The column holds either the bind prompt or the two switches, never both.
    Column(modifier = Modifier.padding(vertical = scaleWidthFactor(12, AppScreen.designWidth))) {
        // isBlank treats a whitespace-only e-mail the same as an empty one, so such a member is
        // shown the bind prompt.
        if (memberProfile.emailContact.isBlank()) {
            Text(
                text = stringResource(R.string.setting_newsletter_bind),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The current e-mail, both newsletter flags and the login mobile are sent
                        // as destination values. This lets the contact e-mail page start from the
                        // member's present settings.
                        onNavigateTo(
                            EmailContactDestination.INSTANCE.buildDestination(
                                mapOf(
                                    "contactEmail" to memberProfile.emailContact,
                                    "subActivityNewLetter" to memberProfile.isSubActivityNew,
                                    "subPersonalNewsLetter" to memberProfile.isSubPersonalNews,
                                    "loginmobile" to memberProfile.mobile,
                                ),
                            ),
                        )
                    }
                    .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth)),
                color = AppColors.secondaryText,
                style = AppTextStyles.caption,
            )
        } else {
            // A null caption means the row shows only its title.
            SwitchRow(R.string.setting_notice_active, null, memberProfile.isSubActivityNew, "setting_newsletter_active") {
                newsLetterClick(NewsLetterEnum.ACTIVITY_NEWSLETTER, it)
            }
            SettingSwitchDivider()
            SwitchRow(R.string.setting_notice_psn, null, memberProfile.isSubPersonalNews, "setting_newsletter_psn") {
                newsLetterClick(NewsLetterEnum.PSN_NEWSLETTER, it)
            }
        }
    }
}

/**
 * The shared section heading uses the emphasized body style with a 16-unit horizontal inset.
 */
@Composable
private fun SettingSectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth)),
        style = AppTextStyles.emphasized(AppTextStyles.body),
    )
}

/** A title (with an optional caption) and its switch. */
@Composable
private fun SwitchRow(title: Int, caption: Int?, checked: Boolean, testTag: String, onCheckedChange: (Boolean) -> Unit) {
    // SpaceBetween with CenterVertically keeps the switch at the right edge, centred against a
    // title that may span two lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidthFactor(16, AppScreen.designWidth), vertical = scaleWidthFactor(8, AppScreen.designWidth)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the switch does not use, so long titles wrap
        // instead of pushing the switch off the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(title), style = AppTextStyles.body)
            if (caption != null) {
                Text(text = stringResource(caption), color = AppColors.secondaryText, style = AppTextStyles.caption)
            }
        }
        // The switch never holds its own state. It shows checked and reports each toggle through
        // onCheckedChange.
        Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.testTag(testTag))
    }
}

@Composable
private fun SettingSwitchDivider() {
    // The thickness is scaled like the rest of the layout rather than fixed at one pixel or one
    // dp.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = scaleWidthFactor(1, AppScreen.designWidth),
        color = AppColors.divider,
    )
}
