/*
 * Shows a short toast announcing the switch to the given environment's name.
 */
package tw.com.quavazo.app24h.service

import android.content.Context
import android.widget.Toast

suspend fun switchEnvironmentToast(context: Context, environment: EnvironmentType) {
    Toast.makeText(context, "切換至" + environment.name + "環境", Toast.LENGTH_SHORT).show()
}
