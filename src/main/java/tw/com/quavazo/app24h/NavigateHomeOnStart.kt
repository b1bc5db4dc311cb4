/*
 * Navigates the given controller to the destination built by the SecuritySettingDestination
 * singleton, through the navigateByNavVo extension.
 */
package tw.com.quavazo.app24h

import androidx.navigation.NavHostController
import tw.com.quavazo.app24h.navigation.SecuritySettingDestination
import tw.com.quavazo.app24h.util.navigateByNavVo

suspend fun navigateHomeOnStart(navController: NavHostController) {
    navController.navigateByNavVo(SecuritySettingDestination.INSTANCE.buildDestination())
}
