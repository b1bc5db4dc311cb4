package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaledDp

/*
 * The login e-mail verification page (basicSetting/emailAccount?loginEmail=). Its screen
 * (AccountVerifyScreen.EmailAccountVerifyScreen) survives only as decompiled composer calls; this
 * is written from that dispatch and its actions over CustomerAccountViewModel: the code is sent
 * to the login e-mail when the page opens and on "resend", and checked by verifyAuthCodeTask
 * (success toast, then back to the basic settings; failure message under the input and in a
 * dialog).
 */

/**
 * Verifies the login e-mail [email]: the description, the address, the code input with its resend
 * link, and the confirm button (enabled once a code is typed). [onNavigateTo] gets the basic
 * settings route after the success toast.
 */
@Composable
fun EmailAccountVerifyScreen(
    email: String,
    onBackClicked: () -> Unit,
    onNavigateTo: (String) -> Unit,
) {
    val viewModel: CustomerAccountViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val inputError = remember { mutableStateOf("") }
    val authCode = remember { mutableStateOf("") }
    val confirmEnabled = remember { derivedStateOf { authCode.value.isNotBlank() } }
    val showDialog = remember { mutableStateOf(false) }
    val dialogMessage = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        sendLoginEmailCode(viewModel, context, inputError)
    }

    VerifyPage(
        title = stringResource(R.string.basic_setting_email_account_verify_title),
        onBack = onBackClicked,
        spacing = 32,
        buttonText = stringResource(R.string.btn_confirm),
        buttonEnabled = confirmEnabled.value,
        onButtonClick = {
            scope.launch {
                verifyAuthCodeTask(viewModel, context, authCode, inputError, scope, onNavigateTo, dialogMessage, showDialog)
            }
        },
    ) {
        SubtleText(stringResource(R.string.email_account_verify_description))
        Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
            SubtleText(stringResource(R.string.email_account_input_title))
            ValueText(email)
        }
        Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
            SubtleText(stringResource(R.string.new_mobile_input_auth_code_title))
            AuthCodeRow(
                authCode = authCode,
                errorMessage = inputError.value,
                onResend = { scope.launch { sendLoginEmailCode(viewModel, context, inputError) } },
                focusStatusChanged = remember(context) { AuthCodeBlankLambda(context, authCode, inputError, 0) },
            )
        }
    }

    CommonComposables.MessageDialog(
        show = showDialog.value,
        message = dialogMessage.value,
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = { showDialog.value = false },
    )
}

/** Sends the code to the login e-mail; a refusal shows its message under the code input. */
private suspend fun sendLoginEmailCode(viewModel: CustomerAccountViewModel, context: Context, inputError: MutableState<String>) {
    val result = viewModel.sendLoginEmailOtp()
    inputError.value = if (result == "000") "" else context.getString(verifyStatusDetailResId(result))
}
