package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavResultCallback
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog

/**
 * 聯絡 Email 設定頁面：未登入時只顯示登入提示，登入後顯示 Email 內容與各提示彈窗。
 */
@Composable
fun AccountVerifyScreen(
    bindStatus: String,
    bindChannel: String,
    fromSignUpCart: Boolean,
    fromCart: Boolean,
    showBasicSettings: Boolean,
    isTest: Boolean,
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
    navController: NavController
){
    // Throws IllegalStateException with this message if no owner is provided.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Returns the existing instance for this owner, so state is shared with anything else using
    // the same owner.
    val viewModel: CustomerAccountViewModel = viewModel(viewModelStoreOwner)
    // Collection pauses while the lifecycle is below STARTED.
    val accountState = viewModel.accountStateFlow.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    // Rebuilt only when navController changes.
    val resultCallbackHandler = remember(navController) { NavResultCallback(navController) }

    // Seeded from bindStatus only once; later bindStatus values are ignored, and the value
    // survives configuration changes.
    val from = rememberSaveable { mutableStateOf(bindStatus) }
    val hasTriedSave = rememberSaveable { mutableStateOf(false) }
    // 當前登入狀態
    val isLoggedIn by LoginManager.loggedInStateFlow.collectAsState()
    // 未登入時顯示登入提示
    val flagDataBind = remember(isLoggedIn) { mutableStateOf(!isLoggedIn) }
    // The dialog is driven by flagDataBind, which is rebuilt whenever isLoggedIn changes, so it
    // reappears after a logout even if it was dismissed.
    LoginRequiredDialog(
        flagDataBind.value,
        {
            // The flag is cleared before leaving so the dialog does not stay open while the back
            // or navigation callback runs.
            flagDataBind.value = false
            onBackClicked()
        },
        { route ->
            flagDataBind.value = false
            onNavigateTo(route)
        }
    )
    // Everything below is created only while logged in; logging out drops it and logging in again
    // recreates it from the parameters, so both effects below run again.
    if (!isLoggedIn) {
        return
    }

    // Plain remember, unlike rememberSaveable, is lost on activity recreation, so these flags
    // reset to the parameter values and open dialogs close.
    val fromSignUpCartState = remember { mutableStateOf(fromSignUpCart) }
    val fromCartState = remember { mutableStateOf(fromCart) }
    // Starts at the first declared ContactEmailStatus, so reordering the enum changes the initial
    // screen.
    val emailStatus = rememberSaveable { mutableStateOf(ContactEmailStatus.entries.first()) }
    val hasTriedSendVerifyCode = rememberSaveable { mutableStateOf(false) }
    val alertMessage = remember { mutableStateOf("") }
    val showBindMobileConfirmDialog = remember { mutableStateOf(false) }
    val showAlertDialog = remember { mutableStateOf(false) }
    val isSubmitting = remember { mutableStateOf(false) }
    val showBasicSettingsState = rememberSaveable { mutableStateOf(showBasicSettings) }
    val showEmailError = remember { mutableStateOf(false) }
    val regex = Regex("[0-9a-zA-z-_.]+@([0-9a-z][0-9a-z-_]+\\.)+[0-9a-z]{2,20}")
    val showConfirmDialog = remember { mutableStateOf(false) }

    // The Unit key runs this once each time this part enters composition, using the parameters as
    // they were then.
    LaunchedEffect(Unit) {
        loadContactEmail(
            showBasicSettings,
            bindStatus,
            viewModel,
            context,
            onBackClicked,
            isTest,
            hasTriedSendVerifyCode,
            emailStatus
        )
    }
    // Re-runs on every change of emailContact, including the first value collected.
    LaunchedEffect(accountState.value.emailContact) {
        syncContactEmail(
            bindStatus,
            isTest,
            accountState,
            from,
            emailStatus,
            fromSignUpCartState,
            fromCartState
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        TopBarWithBack(
            showBackButton = true,
            title = stringResource(emailStatus.value.statusName),
            onBack = { handleContactEmailBack(onBackClicked, emailStatus, showConfirmDialog) }
        )
        AnimatedContent(
            targetState = emailStatus.value,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { status ->
            ContactEmailContent(
                status,
                focusManager,
                coroutineScope,
                viewModel,
                from,
                showBasicSettingsState,
                hasTriedSendVerifyCode,
                onNavigateTo,
                context,
                resultCallbackHandler,
                emailStatus,
                hasTriedSave,
                bindChannel,
                showBindMobileConfirmDialog,
                onBackClicked,
                regex,
                showEmailError,
                alertMessage,
                showAlertDialog,
                isSubmitting,
                fromSignUpCartState,
                fromCartState
            )
        }
    }

    // 綁定手機提示彈窗
    ConfirmDialog(
        show = showBindMobileConfirmDialog.value,
        title = stringResource(R.string.contact_email_bind_mobile_alert_title),
        message = stringResource(R.string.contact_email_bind_mobile_alert_content),
        cancelText = stringResource(R.string.contact_email_bind_mobile_alert_cancel),
        onCancel = { showBindMobileConfirmDialog.value = false },
        confirmText = stringResource(R.string.contact_email_bind_mobile_alert_add),
        onConfirm = {
            navigateToBindMobile(coroutineScope, showBindMobileConfirmDialog, onNavigateTo, accountState)
        }
    )

    // 訊息提示彈窗
    ConfirmDialog(
        show = showAlertDialog.value,
        title = alertMessage.value,
        cancelText = stringResource(R.string.btn_confirm),
        onCancel = { dismissContactEmailAlert(context, onBackClicked, alertMessage, showAlertDialog) }
    )

    // 返回確認彈窗
    ConfirmDialog(
        show = showConfirmDialog.value,
        title = stringResource(R.string.back_alert),
        cancelText = stringResource(R.string.btn_no),
        onCancel = { showConfirmDialog.value = false },
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = {
            showConfirmDialog.value = false
            onBackClicked()
        }
    )
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
