/*
 * Starts the contact-us screen's data loads and reads an optional toast subtitle from remote
 * config. The orders, member detail and item list loads each run in their own coroutine in the
 * view model's scope, so they run alongside each other. They also run alongside the config read,
 * which stays in the caller's coroutine.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.client.ApiClient

internal class ContactUsInitLambda(
    private val contactUsViewModel: CustomerServiceViewModel,
    private val apiClient: ApiClient,
    private val toastText: MutableState<String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Launch recent orders loading
        contactUsViewModel.viewModelScope.launch {
            ContactUsLoadOrdersLambda(contactUsViewModel)(this)
        }

        // Launch customer data loading
        contactUsViewModel.viewModelScope.launch {
            ContactUsLoadDetailLambda(contactUsViewModel)(this)
        }

        // Launch item list loading
        contactUsViewModel.viewModelScope.launch {
            contactUsViewModel.loadItemListData()
        }

        try {
            val configResult = apiClient.fetchConfigValue("contactUsToastText")
            val tempToastText = configResult ?: ""
            // A missing or blank config value leaves toastText as it was.
            if (tempToastText.isNotBlank()) {
                toastText.value = tempToastText
            }
        } catch (e: Exception) {
            // Failures are logged under the caller scope's class name and are not rethrown.
            AppLogger.logError(scope.javaClass.simpleName, null, e)
        }
    }
}
