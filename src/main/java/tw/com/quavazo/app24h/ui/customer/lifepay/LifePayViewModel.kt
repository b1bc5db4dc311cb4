/*
 * Fetches a payment URL through a MemberSettingClient that is built with the login headers,
 * turning a null result into an empty string.
 */
package tw.com.quavazo.app24h.ui.customer.lifepay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.shared24h.client.MemberSettingClient
import tw.com.quavazo.shared24h.client.fetchPaymentBin

class LifePayViewModel : ViewModel() {
    val client = MemberSettingClient(LoginManager.getLoginHeaders())

    /**
     * Runs in viewModelScope's context, so clearing the ViewModel cancels a fetch that is still
     * pending.
     */
    suspend fun loadUrl() = withContext(viewModelScope.coroutineContext) {
        client.fetchPaymentBin() ?: ""
    }
}
