/*
 * Suspend action that shows a short toast with a fixed message through the given context.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class ShowCustomEnvToast(
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Callers must run this on the main thread, as SwitchToCustomEnv does with Dispatchers.Main.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(
            this@ShowCustomEnvToast.context,
            "\u5207\u63db\u81f3CUSTOM\u74b0\u5883",
            Toast.LENGTH_SHORT
        ).show()
    }
}
