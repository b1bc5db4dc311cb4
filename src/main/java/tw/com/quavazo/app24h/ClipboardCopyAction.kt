/*
 * Copies a fixed string to the system clipboard when invoked as a suspend callback.
 */
package tw.com.quavazo.app24h

import android.content.ClipData
import androidx.compose.ui.platform.ClipboardManager
import kotlinx.coroutines.CoroutineScope

/** 將文字複製到剪貼簿。 */
class ClipboardCopyAction(private val copyText: String, private val clipboardManager: ClipboardManager) : suspend (CoroutineScope) -> Unit {
    /**
     * setPrimaryClip replaces any current clip; the clip label is "analytics_event_log".
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val clip = ClipData.newPlainText("analytics_event_log", copyText)
        clipboardManager.nativeClipboard.setPrimaryClip(clip)
    }
}
