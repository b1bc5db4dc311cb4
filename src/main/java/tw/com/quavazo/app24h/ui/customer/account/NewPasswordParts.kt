package tw.com.quavazo.app24h.ui.customer.account

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.sp
import theme.AppColors
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.PasswordCondition
import tw.com.quavazo.app24h.ui.common.ToastType

/*
 * The parts the new-password screen (NewPasswordScreen.kt's ModifyPasswordScreen, the version for
 * members without a password) reads that are lost: its immutable form state, the captcha reload
 * and password call on its view model, and the password field that lists the password rules.
 */

/**
 * The new-password form: the two passwords, the captcha code and the error message of each input
 * ([errorMessages] holds only inputs in error; a check that passes gives R.string.err_msg_empty,
 * which [copy] drops, so the input's message clears).
 */
class NewPasswordVo(
    val newPassword: String = "",
    val checkNewPassword: String = "",
    val authCode: String = "",
    errorMessages: Map<Field, Int> = emptyMap(),
) {
    val errorMessages: Map<Field, Int> = errorMessages.filterValues { it != R.string.err_msg_empty }

    /** The password rules, as the change-password form lists them. */
    val passwordConditions: List<PasswordCondition> = ModifyPasswordVo().passwordConditions

    /** Whether the submit validates every input first (always: inputs never left are checked then too; guessed). */
    val shouldInitValidate: Boolean get() = true

    fun copy(
        newPassword: String = this.newPassword,
        checkNewPassword: String = this.checkNewPassword,
        authCode: String = this.authCode,
        errorMessages: Map<Field, Int> = this.errorMessages,
    ) = NewPasswordVo(newPassword, checkNewPassword, authCode, errorMessages)

    /**
     * The message of each password given: [newPassword] against the rules, [checkNewPassword]
     * against this form's new password (or [newPassword] when given).
     */
    fun validatePassword(newPassword: String? = null, checkNewPassword: String? = null): Map<Field, Int> = buildMap {
        if (newPassword != null) {
            put(Field.NEW_PASSWORD, if (passwordConditions.all { it.check(newPassword) }) R.string.err_msg_empty else R.string.modify_password_new_password_error)
        }
        if (checkNewPassword != null) {
            val password = newPassword ?: this@NewPasswordVo.newPassword
            put(Field.CHECK_NEW_PASSWORD, if (checkNewPassword == password) R.string.err_msg_empty else R.string.modify_password_check_new_password_error)
        }
    }

    /** The messages of all inputs. */
    fun validate(): Map<Field, Int> = validatePassword(newPassword, checkNewPassword) +
        (Field.AUTH_CODE to if (authCode.isNotBlank()) R.string.err_msg_empty else R.string.modify_password_auth_code_error)
}

/** Loads a new captcha image and audio. */
fun MemberSettingViewModel.holderData() = refreshCaptchas()

/**
 * Sets [password] as the member's password with the captcha [authCode] (no current password is
 * sent). True when it was set; otherwise the reason is shown as a toast.
 */
suspend fun MemberSettingViewModel.modifyPassword(context: Context, password: String, authCode: String): Boolean {
    val status = submitWithPushToken("", password, password, authCode, context) ?: ""
    if (status == "000") return true
    ToastHelper.showToast(context.getString(mapErrorStatus(status).messageResId), type = ToastType.Warning)
    return false
}

/**
 * The password field with the password rules [passwordStatus] listed under it;
 * [onPasswordStatusChange] gets (NEW_PASSWORD, whether the text meets all of them) as it changes.
 */
@Composable
fun CommonComposables.NormalPasswordTextField(
    text: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    textFieldHeight: Int = 40,
    isPasswordVerified: Boolean = false,
    singleLine: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Password,
    focusStatusChanged: (Boolean) -> Unit = {},
    errorMessage: String = "",
    passwordStatus: List<PasswordCondition>,
    onPasswordStatusChange: (Field, Boolean) -> Unit,
) {
    LaunchedEffect(text) {
        if (text.isNotEmpty()) onPasswordStatusChange(Field.NEW_PASSWORD, passwordStatus.all { it.check(text) })
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        NormalPasswordTextField(text, onValueChange, placeholder, textFieldHeight, isPasswordVerified, singleLine, keyboardType, focusStatusChanged, errorMessage)
        passwordStatus.forEach { condition ->
            Text(
                text = condition.description,
                color = if (condition.check(text)) AppColors.textLink else AppColors.textSubtle,
                fontSize = 12.sp,
            )
        }
    }
}
