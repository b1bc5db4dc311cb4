/*
 * Sets up the network client for the chosen environment, then shows a confirmation toast.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.R

suspend fun initEnvironment(
    context: Context,
    environment: EnvironmentType
) {
    AppState.apiClient.initNetwork(environment.apiEnv, null)
    // Toast must be created and shown on the main thread, so this part switches to it.
    withContext(Dispatchers.Main) {
        Toast(context).apply {
            duration = Toast.LENGTH_SHORT
            setText(R.string.toast_switch_env_success)
            show()
        }
    }
}
