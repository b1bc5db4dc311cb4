/*
 * Applies the dark status bar style through AppStartupManager, and does this only when the context
 * is a ComponentActivity.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.activity.ComponentActivity
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

/**
 * 狀態列樣式
 */
fun statusBarStyleCoroutine(context: Context) {
    if (context is ComponentActivity) {
        AppStartupManager.setStatusBarStyle(context, StatusBarStyle.DARK)
    }
}
