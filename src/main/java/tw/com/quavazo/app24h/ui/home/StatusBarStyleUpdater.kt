/*
 * Sets a light status bar style when the context is a ComponentActivity; for any other context,
 * such as an application context, it does nothing.
 */
package tw.com.quavazo.app24h.ui.home

import android.content.Context
import androidx.activity.ComponentActivity
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

suspend fun updateStatusBarStyle(context: Context) {

    (context as? ComponentActivity)?.let {
        AppStartupManager.setStatusBarStyle(
            it,
            StatusBarStyle.LIGHT
        )
    }
}
