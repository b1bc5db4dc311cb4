package tw.com.quavazo.app24h.navigation

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.util.navigateToRoute

/**
 * A tap on a bottom bar tab (ActionLambda kind 4, whose other kinds can't be built yet): the
 * tab's tracking, then, on the tab the user is on, its root page (from one of its pages) or a
 * refresh of it; on another tab, that tab's root page.
 */
fun bottomTabClick(navController: NavHostController, coroutineScope: CoroutineScope, item: NavItem, ctx: Context, currentRoute: State<*>) {
    val route = item.route
    // Both the current route and its arguments are read before any navigation below, so
    // TabClickLambda sees the state from before the tap.
    val previousRoute = navController.currentBackStackEntry?.destination?.route
    val arguments = navController.currentBackStackEntry?.arguments
    // Both IO launches start and are not awaited, so navigation proceeds without waiting
    // for them.
    coroutineScope.launch(Dispatchers.IO, block = ServiceSyncLambda())
    coroutineScope.launch(
        Dispatchers.IO,
        block = TabClickLambda(ctx, item, previousRoute.orEmpty(), arguments),
    )
    // last() throws NoSuchElementException if the route list is empty. The list is only
    // pushed in the else branch, so tapping the current tab again never adds a duplicate
    // route.
    if ((currentRoute.value as SnapshotStateList<*>).last() == route) {
        // 如果已在指定 Tab 的子頁面，點擊 Tab 按鈕會回到根頁面
        if (previousRoute != route) {
            navController.navigate(item.modulePath)
            NavigationState.refreshTab(route, true)
        } else {
            NavigationState.refreshTab(route, false)
        }
    } else {
        // 不在指定 Tab 的子頁面時，點擊 Tab 按鈕會進入該 Tab 的根頁面
        navController.navigateToRoute(item.modulePath)
        NavigationState.pushRoute(route)
        NavigationState.refreshTab(route, true)
    }
}
