/*
 * Chooses a status bar style from bgColor and applies it through AppStartupManager. Any context
 * that is not a ComponentActivity is left untouched.
 */
package tw.com.quavazo.app24h.ui.common

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.graphics.Color
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.StatusBarStyle

// 更新狀態欄樣式的 lambda：白色背景用深色狀態欄，其餘用淺色
private suspend fun UpdateStatusBarStyle(context: Context, bgColor: Color) {
    if (context !is ComponentActivity) return
    // The match is exact, so a near-white colour still gets LIGHT.
    if (bgColor == Color.White) {
        AppStartupManager.setStatusBarStyle(context, StatusBarStyle.DARK)
    } else {
        AppStartupManager.setStatusBarStyle(context, StatusBarStyle.LIGHT)
    }
}
