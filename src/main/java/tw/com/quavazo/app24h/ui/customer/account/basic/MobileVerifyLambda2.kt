/*
 * Requests an OTP for the new mobile number. On success the screen moves to the verify step;
 * otherwise the status-specific message is shown.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState

private suspend fun MobileVerifyLambda2(
    basicSettingViewModel: BasicSettingViewModel,
    context: Context,
    responseMessage: MutableState<String>,
    errorMessage: MutableState<String>,
    newMobile: MutableState<String>,
    isFromEmailPageState: MutableState<Boolean>,
    mobileStatus: MutableState<MobileStatus>,
    isResponseTextVisible: MutableState<Boolean>
) {
    // Old messages are cleared before the request, so no stale error remains while it runs.
    responseMessage.value = ""
    errorMessage.value = ""
    val status =
        basicSettingViewModel.sendMobileOtp(
            newMobile.value,
            isFromEmailPageState.value
        )
    // Only "000" is success. Any other status, e.g. "001", is mapped to a string resource whose
    // text goes into both message states.
    if (status == "000") {
        mobileStatus.value = MobileStatus.VerifyMobile
        isResponseTextVisible.writeBoolean(false)
    } else {
        val resId = status.verifyStatusDetailResId()
        val message = context.getString(resId)
        responseMessage.value = message
        errorMessage.value = message
        isResponseTextVisible.writeBoolean(true)
    }
}
