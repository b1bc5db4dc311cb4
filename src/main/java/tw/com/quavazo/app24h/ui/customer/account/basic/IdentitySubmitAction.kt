/*
 * Validates the identity form locally, then sends it with the auth code to the view model and maps
 * the returned status to field errors, an alert or the action dialog. Every error message lives in
 * a state held by the current IdentityVo, so the form shows the results directly. The call
 * suspends and must run in a coroutine.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import tw.com.quavazo.app24h.R

/**
 * 核身驗證會更新表單錯誤訊息與彈窗狀態，屬於明確的提交動作。
 */
internal class IdentitySubmitAction(
    private val focusManager: FocusManager,
    private val context: Context,
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val currentIdentity: MutableState<IdentityVo>,
    private val authCode: MutableState<String>,
    private val isActionDialogVisible: MutableState<Boolean>,
    private val alertMessage: MutableState<String>,
    private val isAlertVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // Removes focus from the field being edited before the values are read.
        focusManager.clearFocus()
        val identityVo = currentIdentity.value
        val code = authCode.value
        val identityAuthCode = identityVo.authCodeErrMsg
        val identityLocation = identityVo.locationErrMsg
        val identityType = identityVo.exchangeTypeErrMsg
        val identityId = identityVo.identityIdErrMsg
        val identityDate = identityVo.exchangeDateErrMsg

        // Every submit overwrites all five error states; an empty string means the field passed,
        // which also clears a message left from an earlier attempt.
        identityId.value = validateIdentity(context, identityVo.identityId)

        // The date fails if any of year, month or day is empty; only emptiness is checked here.
        identityDate.value =
            if (identityVo.exchangeMonth.isEmpty() || identityVo.exchangeYear.isEmpty() || identityVo.exchangeDay.isEmpty())
                context.getString(R.string.identity_date_blank_alert)
            else ""
        identityType.value =
            if (identityVo.exchangeType.isEmpty()) context.getString(R.string.identity_type_blank_alert) else ""
        identityLocation.value =
            if (identityVo.exchangeLocation.isEmpty()) context.getString(R.string.identity_location_blank_alert) else ""
        identityAuthCode.value =
            if (code.isEmpty()) context.getString(R.string.auth_code_blank) else ""

        // The server request runs only when all five messages are empty; otherwise the method
        // returns and the form shows its messages.
        val success = identityId.value.isEmpty() && identityDate.value.isEmpty() &&
                identityType.value.isEmpty() && identityLocation.value.isEmpty() &&
                identityAuthCode.value.isEmpty()

        if (!success) return

        val result = basicSettingViewModel.pollJobStatus(
            currentIdentity.value,
            authCode.value
        )

        // "400-00-006" and "400-00-007" put the message under the ID or auth code field and in the
        // alert; "000" only opens the action dialog.
        when (result) {
            "400-00-006" -> {
                val messageResId = verifyStatusResId(result.orEmpty())
                currentIdentity.value.identityIdErrMsg.value = context.getString(messageResId)
                alertMessage.value = context.getString(messageResId)
                writeBooleanState(isAlertVisible, true)
            }

            "400-00-007" -> {
                val messageResId = verifyStatusResId(result.orEmpty())
                currentIdentity.value.authCodeErrMsg.value = context.getString(messageResId)
                alertMessage.value = context.getString(messageResId)
                writeBooleanState(isAlertVisible, true)
            }

            "000" -> {
                isActionDialogVisible.value = true
            }

            "validSuccess" -> {
                // "validSuccess" is treated as an ID input error with a fixed message instead of
                // one from verifyStatusResId.
                currentIdentity.value.identityIdErrMsg.value =
                    context.getString(R.string.identity_identity_input_alert)
                alertMessage.value = context.getString(R.string.identity_identity_input_alert)
                writeBooleanState(isAlertVisible, true)
            }

            else -> {
                // Any other result, with null turned into an empty string, is mapped by
                // verifyStatusResId and shown only in the alert.
                val messageResId = verifyStatusResId(result.orEmpty())
                alertMessage.value = context.getString(messageResId)
                writeBooleanState(isAlertVisible, true)
            }
        }
    }
}
