package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.topBorder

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
    val focusManager = LocalFocusManager.current
    val context = LocalContext.current
    val inputError = remember { mutableStateOf("") }
    val authCode = remember { mutableStateOf("") }
    val confirmEnabled = remember { derivedStateOf { authCode.value.isNotBlank() } }
    val showDialog = remember { mutableStateOf(false) }
    val dialogMessage = remember { mutableStateOf("") }

    LaunchedEffect(Unit) {
        sendLoginEmailCode(viewModel, context, inputError)
    }

    Column(modifier = Modifier.fillMaxSize()) {
        CommonComposables.TopBarWithBack(
            title = stringResource(R.string.basic_setting_email_account_verify_title),
            onBack = onBackClicked,
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null) { focusManager.clearFocus() },
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = scaledDp(16, AppScreen.designWidth),
                    vertical = scaledDp(12, AppScreen.designWidth),
                ),
                verticalArrangement = Arrangement.spacedBy(scaledDp(32, AppScreen.designWidth)),
            ) {
                Text(
                    text = stringResource(R.string.email_account_verify_description),
                    color = AppColors.textSubtle,
                    lineHeight = 21.sp,
                    style = AppTextStyles.body,
                )
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                    Text(
                        text = stringResource(R.string.email_account_input_title),
                        color = AppColors.textSubtle,
                        lineHeight = 21.sp,
                        style = AppTextStyles.body,
                    )
                    Text(
                        text = email,
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 21.sp,
                        style = AppTextStyles.body,
                    )
                }
                Column(verticalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth))) {
                    Text(
                        text = stringResource(R.string.new_mobile_input_auth_code_title),
                        color = AppColors.textSubtle,
                        lineHeight = 21.sp,
                        style = AppTextStyles.body,
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(scaledDp(12, AppScreen.designWidth)),
                    ) {
                        Box(modifier = Modifier.weight(1f)) {
                            CommonComposables.NormalPasswordTextField(
                                text = authCode.value,
                                onValueChange = { authCode.value = it },
                                placeholder = stringResource(R.string.new_mobile_input_auth_code_placeholder),
                                isPasswordVerified = true,
                                keyboardType = KeyboardType.Number,
                                focusStatusChanged = remember(context) { AuthCodeBlankLambda(context, authCode, inputError, 0) },
                                errorMessage = inputError.value,
                            )
                        }
                        Box(
                            modifier = Modifier.height(scaledDp(40, AppScreen.designWidth)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                text = stringResource(R.string.new_mobile_resend_auth_code),
                                modifier = Modifier.clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null) {
                                    scope.launch { sendLoginEmailCode(viewModel, context, inputError) }
                                },
                                color = AppColors.textLink,
                                fontWeight = FontWeight.Bold,
                                lineHeight = 21.sp,
                                style = AppTextStyles.body,
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .topBorder(AppColors.divider)
                    .padding(
                        horizontal = scaledDp(32, AppScreen.designWidth),
                        vertical = scaledDp(12, AppScreen.designWidth),
                    ),
            ) {
                Button(
                    onClick = {
                        focusManager.clearFocus()
                        scope.launch {
                            verifyAuthCodeTask(viewModel, context, authCode, inputError, scope, onNavigateTo, dialogMessage, showDialog)
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = confirmEnabled.value,
                    shape = AppShapes.button,
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary, contentColor = Color.White),
                ) {
                    Text(text = stringResource(R.string.btn_confirm))
                }
            }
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
