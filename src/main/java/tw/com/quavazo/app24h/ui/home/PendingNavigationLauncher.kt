/*
 * Handles the view model's pending navigation string once loading has ended: it clears the string,
 * waits until the session update flag is true, then navigates to whatever the string parses to.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.first
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.DeepLinkTimeoutTask
import tw.com.quavazo.app24h.service.NavigationVo

// 等待更新完成後，執行 PendingNavigation 的跳轉邏輯
suspend fun pendingNavigationLauncher(
    homeViewModel: HomeViewModel,
    onNavigateTo: (NavigationVo) -> Unit,
    isLoading: State<Boolean>
) {
    homeViewModel.pendingNavigation?.let { pending ->
        if (isLoading.value) {
            // Returns with the value kept, so a later call can retry.
            return
        }

        homeViewModel.pendingNavigation = null
        if (pending.isBlank()) {
            return
        }

        //等待session更新完成
        AppSession.updateFlag.first { it }

        //執行跳轉動作
        DeepLinkTimeoutTask(pending).parse()
            ?.let(onNavigateTo)
    }
}
