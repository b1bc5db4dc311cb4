/*
 * Chooses the MobileStatus for the mobile setting flow, loading account data once beforehand. When
 * the flow arrives from the email page with a non-blank login mobile, it sends an OTP for that
 * number. Success enters VerifyMobile; failure goes back, shows a warning toast and sets
 * SettingMobile. Otherwise, email verification content forces SettingMobile, an existing mobile
 * gives EditMobile, and a blank one gives SettingMobile.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.service.ToastHelper
import tw.com.quavazo.app24h.ui.common.ToastType

class MobileVerifyLambda(
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val loginMobile: String,
    private val context: Context,
    private val onBackClicked: () -> Unit,
    private val isVerifyContentEmail: Boolean,
    private val initialState: MutableState<Boolean>,
    private val isFromEmailPageState: MutableState<Boolean>,
    private val newMobileState: MutableState<String>,
    private val errorMessageState: MutableState<String>,
    private val mobileStatusState: MutableState<MobileStatus>
) {
    suspend operator fun invoke() {
        if (initialState.value) {
            basicSettingViewModel.loadAccountData()
            // initialState flips to false after the first load, so later invocations skip
            // loadAccountData.
            initialState.value = !initialState.value
        }
        val status = when {
            isFromEmailPageState.value && loginMobile.isNotBlank() -> {
                // The login mobile is copied into newMobileState, so any code that reads that
                // state afterwards sees this number.
                newMobileState.value = loginMobile
                val mobileNum = newMobileState.value
                when (val result = basicSettingViewModel.sendMobileOtp(mobileNum, true)) {
                    "000" -> {
                        errorMessageState.value = ""
                        MobileStatus.VerifyMobile
                    }

                    else -> {
                        errorMessageState.value = context.getString(verifyStatusDetailResId(result))
                        onBackClicked.invoke()
                        ToastHelper.showToast(
                            title = errorMessageState.value,
                            type = ToastType.Warning,
                        )
                        MobileStatus.SettingMobile
                    }
                }
            }

            // This case is checked only after the email page case, so email content forces
            // SettingMobile only when that earlier case did not apply.
            isVerifyContentEmail -> MobileStatus.SettingMobile

            loginMobile.isNotBlank() -> MobileStatus.EditMobile

            else -> MobileStatus.SettingMobile
        }
        mobileStatusState.value = status
    }
}
