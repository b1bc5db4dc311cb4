/*
 * Provides a no-argument callback whose single behaviour is fixed by actionId when it is built.
 * Ids 0, 3, 4 and any other id except 1 and 2 set the shared state to false, then open a system
 * settings screen for this app's package. Id 1 passes the state to
 * CustomerScreens.updateStatusBarStyle. Id 2 reads the state as a URI string and restarts
 * MainActivity with it. So the same state holds a Boolean for most ids but must hold a String for
 * id 2.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.ui.customer.CustomerScreens

// Runs one of several settings or navigation actions, chosen by actionId.
class ProductCardActions(
    val context: Context,
    val state: MutableState<Any?>,
    val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // The flag is cleared before the settings screen is started, so it is already
                // false when the user comes back.
                state.value = false
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.addFlags(268435456)
                // This extra names the app, so the notification settings open for this package and
                // not for the whole device.
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                context.startActivity(intent)
            }
            1 -> {
                CustomerScreens.updateStatusBarStyle(context, state)
            }
            2 -> {
                val intent2 = Intent(context, MainActivity::class.java)
                intent2.setAction("android.intent.action.VIEW")
                // The cast throws if the state holds anything other than a String, including null
                // or the false written by the other ids.
                intent2.setData(Uri.parse(state.value as String))
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent2.setFlags(268468224)
                // Because the task is cleared, MainActivity becomes the new root and receives the
                // URI as a fresh start.
                context.startActivity(intent2)
            }
            3 -> {
                state.value = false
                val intent3 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // This builds a package: URI with this app's name, which tells the details screen
                // which app to show.
                intent3.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent3)
            }
            // Ids 3, 4 and any other unlisted id run the same steps.
            4 -> {
                state.value = false
                val intent4 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent4.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent4)
            }
            else -> {
                state.value = false
                val intent5 = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent5.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent5)
            }
        }
    }
}
