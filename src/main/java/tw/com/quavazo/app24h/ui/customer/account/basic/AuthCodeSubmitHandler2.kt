/*
 * Acts as a (String) -> Unit callback that, on each call, launches a coroutine in the given scope
 * and passes the code, every held state and both navigation callbacks to submitAuthCodeTask. The
 * class keeps no state of its own. The Compose states are owned by the caller, so whatever
 * submitAuthCodeTask writes to them is seen there.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 驗證碼輸入完成時，於 coroutineScope 中送出驗證
 */
internal class AuthCodeSubmitHandler2(
    private val coroutineScope: CoroutineScope,
    private val basicSettingViewModel: CustomerAccountViewModel,
    private val onNavigateTo: (String) -> Unit,
    private val context: Context,
    private val authCodeState: MutableState<String>,
    private val errorMessageState: MutableState<String>,
    private val countdownState: MutableState<Int>,
    private val isResendEnabledState: MutableState<Boolean>,
    private val isButtonEnabledState: MutableState<Boolean>,
    private val responseMessageState: MutableState<String>,
    private val isDialogShowState: MutableState<Boolean>,
    private val onNavigate: (String) -> Unit,
    private val verifyDialogState: MutableState<Map<String, Any>>
) : (String) -> Unit {

    override fun invoke(authCode: String) {
        // invoke returns without waiting. Repeated calls each launch their own submission, and
        // nothing here orders or cancels them.
        coroutineScope.launch {
            submitAuthCodeTask(
                basicSettingViewModel,
                authCode,
                onNavigateTo,
                context,
                authCodeState,
                errorMessageState,
                countdownState,
                isResendEnabledState,
                isButtonEnabledState,
                responseMessageState,
                isDialogShowState,
                onNavigate,
                verifyDialogState
            )
        }
    }
}
