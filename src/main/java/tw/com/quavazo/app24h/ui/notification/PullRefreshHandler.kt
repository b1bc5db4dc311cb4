/*
 * Sets the refreshing flag, marks the current page read for logged-in users, and clears the flag
 * after 300 ms.
 */
package tw.com.quavazo.app24h.ui.notification

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

internal suspend fun pullToRefresh(
    viewModel: NotificationViewModel,
    pagerState: PagerState,
    refreshing: MutableState<Boolean>,
    isLogIn: State<Boolean?>,
) {
    refreshing.value = true
    // A null login state counts as logged out.
    if (isLogIn.value == true) {
        viewModel.markAsRead(pagerState.currentPage)
    }
    delay(300)
    refreshing.value = false
}
