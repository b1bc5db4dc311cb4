/*
 * Requests an OTP for the number held in newMobileState and, on success, moves the flow into
 * mobile verification.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState

class FirstTimeBindLambda(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val context: Context,
    private val newMobileState: MutableState<String>,
    private val isFirstTimeBindingState: MutableState<Boolean>,
    private val errorMessageState: MutableState<String>,
    private val mobileStatusState: MutableState<MobileStatus>
) {
    suspend operator fun invoke() {
        val mobileNum = newMobileState.value
        when (val result = basicSettingViewModel.sendMobileOtp(mobileNum, false)) {
            "000" -> {
                // A "000" result marks this as a first-time binding, which AuthCodeSubmitHandler
                // reads when computing alterSource.
                isFirstTimeBindingState.value = true
                errorMessageState.value = ""
                mobileStatusState.value = MobileStatus.VerifyMobile
            }
            else -> {
                // Any other code leaves mobileStatusState unchanged and only shows the mapped
                // error message.
                errorMessageState.value = context.getString(verifyStatusDetailResId(result))
            }
        }
    }
}
