/*
 * Launches the PendingIntent currently held in the Compose State as an IntentSenderRequest through
 * the activity-result launcher. When the State holds null, invoking it does nothing.
 */
package tw.com.quavazo.app24h.service

import android.app.PendingIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class LaunchPendingIntentAction(
    private val pendingIntentDelegate: State<PendingIntent?>,
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>
) {
    suspend operator fun CoroutineScope.invoke() {
        val pi = pendingIntentDelegate.value ?: return
        launcher.launch(IntentSenderRequest.Builder(pi.intentSender).build())
    }
}
