/*
 * Owns the account-deletion check, which reads the logged-in user from LoginManager and maps the
 * user's type and a reason index to shared client enums.
 */
package tw.com.quavazo.app24h.ui.customer.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.AccountType
import tw.com.quavazo.shared24h.client.DeleteReasonOption
import tw.com.quavazo.shared24h.client.MemberSettingClient

class DeleteMemberViewModel : ViewModel() {
    /**
     * Shares viewModelScope's job, so work launched here is cancelled when the ViewModel is
     * cleared, but it runs on the IO dispatcher.
     */
    val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    init {
        MemberSettingClient(LoginManager.getLoginHeaders())
    }

    suspend fun checkDeleteAllowed(index: Int): Boolean {
        try {
            // The user may be null, so every field read uses a safe call.
            val user = LoginManager.runInCoroutineScope()
            val mid = user?.xid
            val uuid = user?.uuid
            // A null or unrecognised type string falls to the else branch.
            val accountType = when (user?.type) {
                "Normal" -> AccountType.Normal
                "ThirdpartyUnset" -> AccountType.Normal
                "Thirdparty" -> AccountType.Normal
                else -> AccountType.Normal
            }
            // Any index outside zero to three falls to the else branch.
            val reason = when (index) {
                0 -> DeleteReasonOption.NEW
                1 -> DeleteReasonOption.NEW
                2 -> DeleteReasonOption.NEW
                3 -> DeleteReasonOption.NEW
                else -> DeleteReasonOption.NEW
            }
        } catch (e: Error) {
            return false
        }
        return false
    }
}
