/*
 * Bridges a LiveData binding result into Compose state for as long as the calling coroutine lives.
 * It uses BindingResultCallback in mode 0, so a true result sets the mobile binding flag.
 */
package tw.com.quavazo.app24h.ui.customer.account.basic

import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import kotlinx.coroutines.awaitCancellation

internal suspend fun ObserveBindingResultEffect(
    mobileBindingResult: LiveData<Boolean>?,
    navController: NavController,
    isMobileBindingCompletedDelegate: MutableState<Boolean>
) {
    // A null LiveData returns at once without suspending.
    val liveData = mobileBindingResult ?: return
    val observer = Observer(BindingResultCallback(
        navController = navController,
        isBindingCompleted = isMobileBindingCompletedDelegate,
        mode = 0
    ))
    // observeForever is not tied to a lifecycle, so the finally block must remove the observer.
    liveData.observeForever(observer)
    // The observer stays registered until the calling coroutine is cancelled.
    try {
        awaitCancellation()
    } finally {
        liveData.removeObserver(observer)
    }
}
