package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.MobileLoginDest
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ToastType

/*
 * The contact e-mail page (basicSetting/emailContact?contactEmail=&subActivityNewLetter=
 * &subPersonalNewsLetter=&loginmobile=&verifyMobileNum=&fromMobilePage=). Its screen is lost
 * (ContactEmailContent is another version's content over a view model that no longer exists); this
 * is written from its pieces over CustomerAccountViewModel: ContactEmailVerifier picks the first
 * step when the page opens (Edit shows the stored address, Set asks for one, and from the mobile
 * page the code goes out at once), ContactEmailValidator checks the typed address and sends the
 * code, SendVerifyEmailEffect resends it, and the confirm step follows EmailVerifyEffect (success
 * toast and back, or back to the mobile page with verifyContentEmail when it came from there).
 */

/** The contact e-mail page: shows [contactEmail] (Edit), asks for a new address (Set), checks its code (Verify). */
@Composable
fun ContactEmailScreen(
    contactEmail: String,
    subActivityNewLetter: Boolean,
    subPersonalNewsLetter: Boolean,
    verifyMobileNum: Boolean,
    fromMobilePage: Boolean,
    onBackClicked: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    val viewModel: CustomerAccountViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val emailStatus = remember { mutableStateOf(ContactEmailStatus.Set) }
    // From the mobile page the code goes to the stored address, so that is the one checked.
    val newEmail = remember { mutableStateOf(if (fromMobilePage) contactEmail else "") }
    val isFromMobilePage = remember { mutableStateOf(fromMobilePage) }
    val isFirstTimeBinding = remember { mutableStateOf(false) }
    val authCode = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val responseMessage = remember { mutableStateOf("") }
    val isResponseDialogShow = remember { mutableStateOf(false) }
    val isResponseTextVisible = remember { mutableStateOf(false) }
    // Guessed: a plain address pattern (ContactEmailValidator also refuses capitals).
    val emailRegex = remember { Regex("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}") }

    LaunchedEffect(Unit) {
        ContactEmailVerifier(fromMobilePage, contactEmail, viewModel, context, onBackClicked, verifyMobileNum, errorMessage, emailStatus)
    }

    // As EmailVerifyEffect: the code is checked for the new address with the two newsletter
    // choices; the last flag is set only on a repeat binding that started from the mobile page.
    fun submitCode() {
        scope.launch {
            val isFromMobileFlow = !isFirstTimeBinding.value && isFromMobilePage.value
            val result = viewModel.alterContactEmail(authCode.value, newEmail.value, subActivityNewLetter, subPersonalNewsLetter, isFromMobileFlow)
            if (result == "000") {
                isResponseTextVisible.value = false
                isFirstTimeBinding.value = false
                errorMessage.value = ""
                if (isFromMobilePage.value) {
                    onNavigateTo(
                        MobileLoginDest.INSTANCE.buildDestination(
                            mapOf("verifyContentEmail" to true),
                            popUpToRoute = MobileLoginDest.INSTANCE.route,
                            inclusive = true,
                        ),
                    )
                    isFromMobilePage.value = false
                } else {
                    ToastHelper.showToast(
                        title = context.getString(R.string.contact_email_verify_success),
                        type = ToastType.Success,
                    )
                    onBackClicked()
                }
            } else {
                val message = context.getString(verifyStatusDetailResId(result))
                responseMessage.value = message
                errorMessage.value = message
                isResponseTextVisible.value = true
            }
        }
    }

    VerifyPage(
        title = stringResource(R.string.contact_email_input_title),
        onBack = onBackClicked,
        spacing = 16,
        buttonText = stringResource(
            when (emailStatus.value) {
                ContactEmailStatus.Edit -> R.string.btn_confirm
                ContactEmailStatus.Set -> R.string.btn_voucher_redeem_next_step
                ContactEmailStatus.Verify -> R.string.btn_verify_check
            },
        ),
        buttonEnabled = emailStatus.value != ContactEmailStatus.Verify || authCode.value.isNotBlank(),
        onButtonClick = {
            if (emailStatus.value == ContactEmailStatus.Verify) submitCode()
            else scope.launch {
                ContactEmailValidator(
                    onBackClicked, context, emailRegex, viewModel, emailStatus, newEmail, errorMessage,
                    isFirstTimeBinding, responseMessage, isResponseDialogShow,
                )
            }
        },
    ) {
        SubtleText(stringResource(R.string.contact_email_setting_description))
        SubtleText(stringResource(R.string.contact_email_input_title))
        when (emailStatus.value) {
            ContactEmailStatus.Edit -> ValueText(contactEmail)
            ContactEmailStatus.Set -> CommonComposables.NormalPasswordTextField(
                text = newEmail.value,
                onValueChange = { newEmail.value = it },
                placeholder = stringResource(R.string.contact_email_input_email_placeholder),
                isPasswordVerified = true,
                keyboardType = KeyboardType.Email,
                errorMessage = errorMessage.value,
            )
            ContactEmailStatus.Verify -> {
                // The first third of the name before "@" stays readable, the rest is masked.
                val email = newEmail.value
                val indexAt = email.indexOf("@")
                ValueText(if (indexAt < 3) email else email.substring(0, indexAt / 3) + "*".repeat(indexAt - indexAt / 3) + email.substring(indexAt))
                SubtleText(stringResource(R.string.new_mobile_input_auth_code_title))
                AuthCodeRow(authCode, errorMessage.value, onResend = {
                    scope.launch {
                        SendVerifyEmailEffect(viewModel, context, responseMessage, errorMessage, newEmail, isFromMobilePage, emailStatus, isResponseTextVisible)
                    }
                })
            }
        }
    }

    CommonComposables.MessageDialog(
        show = isResponseDialogShow.value,
        message = responseMessage.value,
        confirmText = stringResource(R.string.btn_confirm),
        onConfirm = { isResponseDialogShow.value = false },
    )
}
