/*
 * Switches the status bar to the DARK_BLACK style through AppStartupManager for the given context.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

private suspend fun StatusBarStyleLambda(context: Context) {
    AppStartupManager.setStatusBarStyle(context, StatusBarStyle.DARK_BLACK)
}
