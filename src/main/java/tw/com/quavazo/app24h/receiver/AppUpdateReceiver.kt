/*
 * Handles only the broadcast sent after this app's own package is replaced. goAsync keeps the
 * broadcast open while AppIconManager.correctIconAfterUpdate runs on an IO coroutine with the
 * application context, and any exception is logged.
 */
package tw.com.quavazo.app24h.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tw.com.quavazo.app24h.service.AppIconManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 監聽 MY_PACKAGE_REPLACED：
 * APK 升級完成後觸發，校正 icon 狀態。
 */
class AppUpdateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            return
        }

        val pendingResult = goAsync()
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            try {
                AppIconManager.correctIconAfterUpdate(context.applicationContext)
            } catch (e: Exception) {
                AppLogger.e("Icon 校正失敗：${e.message}")
            } finally {
                // Finishing in finally releases the broadcast even when icon correction throws, so
                // the system is never left waiting on it.
                pendingResult.finish()
            }
        }
    }
}
