package tw.com.quavazo.app24h.ui.customer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.f3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ScaleType
import tw.com.quavazo.app24h.service.MemberService
import tw.com.quavazo.app24h.service.event.LoginEvent
import tw.com.quavazo.app24h.ui.common.CommonDialog
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.account.basic.CustomerAccountViewModel
import tw.com.quavazo.app24h.ui.customer.account.basic.MemberLoginInfoVo
import tw.com.quavazo.app24h.ui.customer.setting.SettingViewModel
import tw.com.quavazo.app24h.util.SecurityPreferences
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.scaledDp

// Screen composables for notification settings, the login prompt, member SMS and security settings.
object CustomerScreens {

    @Composable
    fun NotificationSettingsScreen(
        onBackClicked: () -> Unit,
        onNavigateTo: (String) -> Unit,
    ) {
        // Coroutines launched from the switch callbacks belong to this composition and are
        // cancelled when the screen leaves it.
        val scope = rememberCoroutineScope()
        val settingViewModel: SettingViewModel = viewModel()
        val customerAccountViewModel: CustomerAccountViewModel = viewModel()
        val notificationState = settingViewModel.uiState.collectAsState()
        val memberProfile = customerAccountViewModel.accountStateFlow.collectAsState()
        val scrollState = rememberScrollState()
        val showSubscribeSuccessDialog = remember { mutableStateOf(true) }
        // Keyed on Unit, so the account fetch runs once when the screen enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            customerAccountViewModel.fetchAccountInfo()
            showSubscribeSuccessDialog.value = false
        }

        Column(modifier = Modifier.fillMaxSize()) {
            TopBarWithBack(
                showBackIcon = true,
                title = stringResource(R.string.setting_notice),
                onBack = onBackClicked,
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        top = scaledDp(16, ScaleType.Default),
                        bottom = scaledDp(16, ScaleType.Default),
                    ),
                verticalArrangement = Arrangement.spacedBy(scaledDp(16, ScaleType.Default)),
            ) {
                notificationSwitches(
                    notificationState.value,
                    { notificationVo, checked ->
                        scope.launch {
                            settingViewModel.updatePushSetting(
                                notificationType = notificationVo,
                                value = checked,
                            )
                        }
                    },
                )
                memberProfileContent(
                    memberProfile.value,
                    { memberId, newsletterSubscription ->
                        scope.launch {
                            // memberProfile.value is read when the coroutine runs, so the latest
                            // collected profile is passed, not the one from the composition that
                            // built the lambda.
                            customerAccountViewModel.alterNewsletterSubscription(
                                memberProfile.value,
                                memberId,
                                newsletterSubscription,
                            )
                        }
                    },
                    { route -> onNavigateTo(route) },
                )
                MemberSmsSection(
                    memberProfile = memberProfile.value,
                    subSmsClick = { subscribe ->
                        scope.launch { customerAccountViewModel.alterSmsSubscription(subscribe) }
                    },
                )
            }
        }
    }

    @Composable
    fun LoginPromptDialog(
        visible: Boolean,
        event: LoginEvent? = null,
        onClose: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        // Hides the prompt while the login web view is open. Both flags are remembered, so they
        // survive recomposition but reset when the dialog leaves composition.
        val isShow = remember { mutableStateOf(true) }
        val openLogin = remember { mutableStateOf(false) }
        val loginState = MemberService.loginState.collectAsState()
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        // Shown only while the caller wants it and the web view is not open. Confirming swaps the
        // prompt for the web view.
        CommonDialog(
            visible = visible && isShow.value,
            message = stringResource(R.string.login_prompt),
            dismissButtonText = stringResource(R.string.btn_cancel),
            dismissButtonClick = { onClose() },
            confirmButtonText = stringResource(R.string.btn_login),
            confirmButtonClick = {
                isShow.value = false
                openLogin.value = true
            },
        )
        webViewPopup(
            {
                // Closing the web view restores isShow, so the prompt can appear again the next
                // time visible is true.
                openLogin.value = false
                isShow.value = true
                onClose()
            },
            { success ->
                openLogin.value = false
                // A failed login only closes the web view. Neither onClose nor onSuccess is
                // called.
                if (success) {
                    isShow.value = false
                    // The event is handled before onSuccess runs, so the caller sees its effects
                    // first. loginState is read inside the coroutine, so it carries the state
                    // current at that moment.
                    scope.launch {
                        event?.handle(context, loginState.value)
                        onSuccess()
                    }
                }
            },
            visible && openLogin.value,
        )
    }

    @Composable
    fun MemberSmsSection(
        memberProfile: MemberLoginInfoVo,
        subSmsClick: (Boolean) -> Unit,
    ) {
        val horizontalPadding = scaledDp(12, ScaleType.Default)
        f3_2.b(
            Modifier
                .padding(horizontal = horizontalPadding)
                .fillMaxWidth()
                .cardShadow(offsetY = scaledDp(8, ScaleType.Default)),
            k8.b_2.c,
            f3_2.i(androidx.compose.ui.graphics.u.d),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = { subSmsClick(!memberProfile.smsSubscription) })
                    .padding(12.dp),
            ) {
                Text(
                    text = if (memberProfile.smsSubscription) stringResource(R.string.setting_sub_msg_form)
                    else stringResource(R.string.setting_unsub_msg_form),
                )
            }
        }
    }

    @Composable
    fun SecuritySettingsScreen(onBackClicked: () -> Unit) {
        // The toggle has no local state. It reflects whatever SecurityPreferences.enabled emits,
        // so a change made elsewhere also shows here.
        val enabled = SecurityPreferences.enabled.collectAsState()
        val scrollState = rememberScrollState()

        Column(modifier = Modifier.fillMaxSize()) {
            TopBarWithBack(
                showBackIcon = true,
                title = stringResource(R.string.setting_security),
                onBack = onBackClicked,
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(
                        horizontal = scaledDp(12, ScaleType.Default),
                        vertical = scaledDp(16, ScaleType.Default),
                    )
            ) {
                toggleRow(
                    enabled.value,
                    { checked -> SecurityPreferences.setEnabled(checked) },
                )
            }
        }
    }
}
