/*
 * Reacts to every NavController destination change in three steps: it records a page name for the
 * test-log button when a member is logged in, sets bottom-bar visibility and status-bar style from
 * the enums' route lists, then starts tracking work in the injected scope. The first two steps run
 * synchronously, and an exception in the second is logged rather than rethrown. The coroutine
 * sends the navigation event, waits 100 ms, sends an SST page view with data from the current back
 * stack entry's SavedStateHandle under "sst", and records a page-load event for five listed
 * routes.
 */
package tw.com.quavazo.app24h.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.service.StatusBarStyle
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.pageLoadEvent
import tw.com.quavazo.app24h.service.event.SSTEventTrackingVo
import tw.com.quavazo.app24h.service.event.SstEventTracker
import tw.com.quavazo.app24h.ui.testlog.currentLog

/**
 * onVisibilityChanged receives the chosen bottom-bar status. Tracking runs in scope, so cancelling
 * that scope drops any tracking still pending.
 */
class DestinationChangedListener(
    private val onVisibilityChanged: (BottomBarVisibilityStatusEnum) -> Unit,
    private val appContext: Context,
    private val stateHolder: androidx.compose.runtime.State<*>, // type guessed: only its class name is logged
    private val scope: CoroutineScope
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // 更新 Test Log 浮動按鈕上的當前 Log 名稱
        if (AppState.isMemberLoggedIn()) {
            // 去掉查詢字串後，取最後一個非 {參數} 的片段作為頁面名稱
            val path = destination.route?.substringBefore("?") ?: ""
            // If no piece qualifies, the last piece is used with its braces trimmed, and otherwise
            // the name is empty. For example, a route of "{id}" yields "id".
            val pageName = path.split(*charArrayOf())
                .map { it.trim() }
                .lastOrNull { it.isNotEmpty() && !(it.startsWith("{") && it.endsWith("}")) }
                ?: path.split(*charArrayOf()).lastOrNull()?.trim('{', '}')
                ?: ""
            // The shared log name is written only when it differs, so repeated visits to the same
            // page leave it untouched.
            if (currentLog.get() != pageName) {
                currentLog.set(pageName)
            }
        }

        // 同步設置底部導航狀態
        try {
            // HIDE is checked before SCROLLABLE, so a route listed in both hides the bar. Any
            // unlisted route gets NORMAL.
            val newVisibility = when {
                destination.route in BottomBarVisibilityStatusEnum.HIDE.routes -> BottomBarVisibilityStatusEnum.HIDE
                destination.route in BottomBarVisibilityStatusEnum.SCROLLABLE.routes -> BottomBarVisibilityStatusEnum.SCROLLABLE
                else -> BottomBarVisibilityStatusEnum.NORMAL
            }

            // 只有在目的地不在 NONE 列表中時才上報回傳
            if (destination.route !in BottomBarVisibilityStatusEnum.NONE.routes) {
                // For routes in the NONE list no callback is made, so the bar keeps whatever
                // status it had before.
                onVisibilityChanged(newVisibility)
            }

            // 依目的地設定狀態列樣式
            when {
                // The first matching list wins. A route in none of the three lists leaves the
                // status-bar style as it was.
                destination.route in ImmersiveEnableEnum.DARK_ICONS.routes -> {
                    AppStartupManager.setStatusBarStyle(appContext, StatusBarStyle.DARK)
                }
                destination.route in ImmersiveEnableEnum.LIGHT_ICONS.routes -> {
                    AppStartupManager.setStatusBarStyle(appContext, StatusBarStyle.LIGHT)
                }
                destination.route in ImmersiveEnableEnum.LIGHT_ICON_BLACK.routes -> {
                    AppStartupManager.setStatusBarStyle(appContext, StatusBarStyle.DARK_BLACK)
                }
            }
        } catch (e: Exception) {
            // Failures in the visibility or status-bar step are only logged, tagged with the state
            // holder's class name, so the tracking below still runs.
            AppLogger.logError(stateHolder.javaClass.simpleName, null, e)
        }

        // Launched without waiting, so onDestinationChanged returns before any tracking is sent.
        // The order inside is fixed: navigation event, delay, SST page view, then page load.
        scope.launch {
            // 發送導航事件
            AnalyticsTracker.trackNavigation(
                destination.route.orEmpty(),
                arguments
            )
            // The pause comes before the back stack is read. After it, currentBackStackEntry is
            // whichever entry is current then, which is not necessarily the one for this
            // destination.
            delay(100)
            // 4. 發送 SST Page View 事件
            val sstEventTrackingVo = controller.currentBackStackEntry?.savedStateHandle?.get<SSTEventTrackingVo>("sst") // key of NavigationVo.extraArgs (DeepLinkHandler)
            // sstEventTrackingVo is null when there is no back stack entry or nothing is stored
            // under "sst". It is passed through as is.
            SstEventTracker.sendPageView(
                destination.route.orEmpty(),
                arguments,
                sstEventTrackingVo
            )
            // 5. 首頁且帶有追蹤資料時，再次存取 SavedStateHandle 中的該筆資料
            if (destination.route == HomeDest.INSTANCE.route && sstEventTrackingVo != null) {
                val trackingVo =
                    controller.currentBackStackEntry?.savedStateHandle?.remove<SSTEventTrackingVo>("sst") // remove: guessed
            }
            // Only exact matches with these five route patterns start page-load tracking. A null
            // route skips it.
            destination.route?.let { route ->
                if (route in listOf(
                        HomeDest.INSTANCE.route,
                        RegionDestination.INSTANCE.route,
                        SearchResultDestination.INSTANCE.route,
                        ProductRoute.productRoute.route,
                        VideoDetailDest.INSTANCE.route
                    )
                ) {
                    // Start page load tracking for these routes - use the route string directly
                    withContext(Dispatchers.IO) {
                        // The coroutine suspends on the IO dispatcher until pageLoadEvent returns.
                        appContext.pageLoadEvent(route, arguments)
                    }
                }
            }
        }
    }
}
