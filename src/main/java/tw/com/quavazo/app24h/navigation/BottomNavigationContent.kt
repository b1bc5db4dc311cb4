package tw.com.quavazo.app24h.navigation

import android.content.Context
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import theme.AppColors
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource

/**
 * The tabs of [NavigationBar], one BottomNavigationItem per [items] entry (the body of
 * NavigationContentLambda kind 0). A tab is selected while its route is the last one of
 * [routeStack]; a tap runs bottomTabClick (ActionLambda kind 4: tracking, then the tab's root or a
 * refresh of it).
 * The cart tab carries [counter] and the notification tab [secondCounter] as badges, capped at
 * "99+". The tabs share a source with no interactions, so they show no ripple. [onItemSelected]
 * belongs to the tab that anchors a tooltip (NavigationContentLambda's BottomNavTabs.positionedTab,
 * which the app does not hold), so it is not called here.
 */
@Composable
fun RowScope.BottomNavigationContent(
    items: List<NavItem>,
    onItemSelected: (route: String) -> Unit,
    navController: NavHostController,
    scope: CoroutineScope,
    context: Context,
    routeStack: State<List<String>>,
    screenWidthDp: Int,
    counter: State<Int>,
    secondCounter: State<Int>,
) {
    for (item in items) {
        val interactionSource = remember { EmptyInteractionSource.INSTANCE }
        val pressed = interactionSource.collectIsPressedAsState()
        // Both colours fade to 0.3 alpha while pressed.
        val selectedColor = if (pressed.value) AppColors.selectedTabColor.copy(alpha = 0.3f) else AppColors.selectedTabColor
        val unselectedColor = if (pressed.value) AppColors.unselectedTabColor.copy(alpha = 0.3f) else AppColors.unselectedTabColor
        val onClick = remember(navController, scope, item, context, routeStack) {
            { bottomTabClick(navController, scope, item, context, routeStack) }
        }
        BottomNavigationItem(
            selected = routeStack.value.lastOrNull() == item.route,
            onClick = { onClick() },
            icon = {
                // Which counter belongs to which tab is inferred: the cart count and the unread
                // notifications, both cleared on logout (LoginManager).
                val count = when (item) {
                    is CartNavItem -> counter.value
                    NotificationNavItem -> secondCounter.value
                    else -> 0
                }
                BottomBarItem(Modifier, item.iconRes, count, 99)
            },
            label = { Text(stringResource(item.labelRes), modifier = Modifier.testTag(item.testTag)) },
            interactionSource = interactionSource,
            selectedContentColor = selectedColor,
            unselectedContentColor = unselectedColor,
        )
    }
}
