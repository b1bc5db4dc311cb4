package tw.com.quavazo.app24h.ui.customer

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.service.MaintenanceVo

/**
 * Returns a suspend lambda that:
 * 1. Calls [CustomerScreens.updateStatusBarStyle] with the current maintenance state.
 * 2. Sets [showBottomBarVisibilityStatus] to true when maintenance is not shown
 *    (bottom bar is visible), false when it is shown.
 */
internal fun bottomBarVisibilityLambda(
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
    context: Context,
    maintenanceState: State<MaintenanceVo>,
): suspend CoroutineScope.() -> Unit = {
    CustomerScreens.updateStatusBarStyle(context, maintenanceState)
    showBottomBarVisibilityStatus(!maintenanceState.value.isShow)
}
