/*
 * Starts a refresh by raising the flag, launching the greeting and block loads, adding the
 * service, outer-state and inner-flow loads only while logged in, then clearing the flag.
 */
package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.LoginManager

internal suspend fun refreshCustomerData(
    context: Context,
    customerViewModel: CustomerHomeViewModel,
    refreshingState: MutableState<Boolean>
) {
    // Raised before any work so the UI shows the refresh at once.
    refreshingState.value = true

    LoginManager.runOnIo(context)

    // Each launch returns immediately, so these loads run concurrently and may outlive this
    // function.
    customerViewModel.viewModelScope.launch(Dispatchers.IO) { customerViewModel.welcomTypeLauncher() }
    customerViewModel.viewModelScope.launch(Dispatchers.IO) { customerViewModel.loadBlocks(true) }

    // Each load re-checks the login state before launching
    if (LoginManager.isLoggedIn()) {
        if (LoginManager.isLoggedIn()) {
            customerViewModel.viewModelScope.launch(Dispatchers.IO) { customerViewModel.loadServices() }
        }
        if (LoginManager.isLoggedIn()) {
            customerViewModel.viewModelScope.launch(Dispatchers.IO) { customerViewModel.loadOuterState() }
        }
        if (LoginManager.isLoggedIn()) {
            customerViewModel.viewModelScope.launch(Dispatchers.IO) { customerViewModel.runInnerFlow() }
        }
    }

    // The launched jobs are never joined, so the flag drops after a fixed 300 ms, whether or not
    // the loads have finished.
    delay(300)
    refreshingState.value = false
}
