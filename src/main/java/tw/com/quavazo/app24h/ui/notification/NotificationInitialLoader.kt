/*
 * Runs the first load only after login is confirmed, and clears the one-shot flag so that later
 * calls do nothing.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal suspend fun loadInitialData(
    viewModel: NotificationViewModel,
    initialData: MutableState<Boolean>,
    isLogIn: State<Boolean?>,
    needLoading: MutableState<Boolean>,
) {
    if (initialData.value && isLogIn.value == true) {
        initialData.value = false
        viewModel.refresh(needLoading.value)
        viewModel.refreshHasUnread()
        // Later refreshes are passed false.
        needLoading.value = false
    }
}
