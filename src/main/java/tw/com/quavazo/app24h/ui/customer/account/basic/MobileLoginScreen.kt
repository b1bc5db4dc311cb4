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
import tw.com.quavazo.app24h.navigation.EmailContactDestination
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.ToastType

/*
 * The login-mobile page (basicSetting/mobile?loginMobile=&loginEmail=&contactEmail=
 * &verifyContentEmail=&fromEmailPage=). Its screen is lost (MobileAccountContent is another
 * version's content over a view model that no longer exists); this is written from its pieces over
 * CustomerAccountViewModel: MobileVerifyLambda picks the first step when the page opens (and sends
 * the code at once when it is opened from the contact e-mail page with a number), FirstTimeBindLambda
 * sends the code to a new number, and the confirm step follows AuthCodeSubmitHandler (success
 * toast and back, or back to the contact e-mail page with verifyMobileNum when it came from there).
 */

/** The login-mobile page: shows [loginMobile] (EditMobile), asks for a new number (SettingMobile), checks its code (VerifyMobile). */
@Composable
fun MobileLoginScreen(
    loginMobile: String,
    verifyContentEmail: Boolean,
    fromEmailPage: Boolean,
    onBackClicked: () -> Unit,
    onNavigateTo: (NavigationVo) -> Unit,
) {
    val viewModel: CustomerAccountViewModel = viewModel()
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val initialState = remember { mutableStateOf(true) }
    val isFromEmailPage = remember { mutableStateOf(fromEmailPage) }
    val isFirstTimeBinding = remember { mutableStateOf(false) }
    val newMobile = remember { mutableStateOf("") }
    val authCode = remember { mutableStateOf("") }
    val errorMessage = remember { mutableStateOf("") }
    val mobileStatus = remember { mutableStateOf(MobileStatus.SettingMobile) }
    val mobilePattern = remember { Regex("09[0-9]{8}") }

    LaunchedEffect(Unit) {
        MobileVerifyLambda(viewModel, loginMobile, context, onBackClicked, verifyContentEmail, initialState, isFromEmailPage, newMobile, errorMessage, mobileStatus)()
    }

    // Sends the code to the typed number once it is a mobile number (09 and eight digits).
    fun sendCode() {
        errorMessage.value = when {
            newMobile.value.isBlank() -> context.getString(R.string.new_mobile_input_phone_number_blank_alert)
            !mobilePattern.matches(newMobile.value) -> context.getString(R.string.new_mobile_input_phone_number_format_alert)
            else -> ""
        }
        if (errorMessage.value.isEmpty()) {
            scope.launch { FirstTimeBindLambda(viewModel, context, newMobile, isFirstTimeBinding, errorMessage, mobileStatus)() }
        }
    }

    // As AuthCodeSubmitHandler: the code is checked for the new number; the flag is true only when
    // re-binding an existing mobile from the e-mail page.
    fun submitCode() {
        scope.launch {
            val alterSource = !isFirstTimeBinding.value && isFromEmailPage.value
            val result = viewModel.alterLoginMobile(authCode.value, newMobile.value, alterSource)
            if (result == "000") {
                isFirstTimeBinding.value = false
                errorMessage.value = ""
                if (isFromEmailPage.value) {
                    onNavigateTo(
                        EmailContactDestination.INSTANCE.buildDestination(
                            mapOf("verifyMobileNum" to true),
                            popUpToRoute = EmailContactDestination.INSTANCE.route,
                            inclusive = true,
                        ),
                    )
                    isFromEmailPage.value = false
                } else {
                    ToastHelper.showToast(
                        title = context.getString(R.string.contact_mobile_verify_success),
                        type = ToastType.Success,
                    )
                    onBackClicked()
                }
            } else {
                errorMessage.value = context.getString(verifyStatusDetailResId(result))
            }
        }
    }

    VerifyPage(
        title = stringResource(R.string.new_mobile_input_phone_number_title),
        onBack = onBackClicked,
        spacing = 16,
        buttonText = stringResource(
            when (mobileStatus.value) {
                MobileStatus.EditMobile -> R.string.btn_edit
                MobileStatus.SettingMobile -> R.string.btn_voucher_redeem_next_step
                MobileStatus.VerifyMobile -> R.string.btn_verify_check
            },
        ),
        buttonEnabled = mobileStatus.value != MobileStatus.VerifyMobile || authCode.value.isNotBlank(),
        onButtonClick = {
            when (mobileStatus.value) {
                MobileStatus.EditMobile -> mobileStatus.value = MobileStatus.SettingMobile
                MobileStatus.SettingMobile -> sendCode()
                MobileStatus.VerifyMobile -> submitCode()
            }
        },
    ) {
        SubtleText(stringResource(R.string.new_mobile_update_description))
        SubtleText(stringResource(R.string.new_mobile_input_phone_number_title))
        when (mobileStatus.value) {
            MobileStatus.EditMobile -> ValueText(loginMobile)
            MobileStatus.SettingMobile -> CommonComposables.NormalPasswordTextField(
                text = newMobile.value,
                onValueChange = { newMobile.value = it },
                placeholder = stringResource(R.string.new_mobile_input_phone_number_placeholder_setting),
                isPasswordVerified = true,
                keyboardType = KeyboardType.Number,
                errorMessage = errorMessage.value,
            )
            MobileStatus.VerifyMobile -> {
                // Only the first four and the last three digits are shown.
                val mobile = newMobile.value
                ValueText(if (mobile.length > 7) mobile.substring(0, 4) + "***" + mobile.substring(mobile.length - 3) else mobile)
                SubtleText(stringResource(R.string.new_mobile_input_auth_code_title))
                AuthCodeRow(authCode, errorMessage.value, onResend = {
                    scope.launch {
                        val result = viewModel.sendMobileOtp(newMobile.value, isFromEmailPage.value)
                        errorMessage.value = if (result == "000") "" else context.getString(verifyStatusDetailResId(result))
                    }
                })
            }
        }
    }
}
