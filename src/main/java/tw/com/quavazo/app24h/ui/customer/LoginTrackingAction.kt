/*
 * Finishes the login flow. It sets the Crashlytics user id, sends an identify event carrying the
 * device, ad and customer ids, and updates the push token with the login source. It then passes
 * the destination on to onSuccess. Errors inside the tracking block are logged and do not stop
 * that call.
 */
package tw.com.quavazo.app24h.ui.customer

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tw.com.quavazo.shared24h.util.AppLogger
import kotlin.jvm.internal.ReflectionFactory
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.RmnEventTracker
import tw.com.quavazo.shared24h.client.UpdateTokenSource

suspend fun CoroutineScope.LoginTrackingAction(
    context: Context,
    onSuccess: (NavigationVo) -> Unit,
    navVo: NavigationVo,
) {
    LoginManager.runOnIo(context)
    run {
        try {
            val cid =
                LoginManager.runInCoroutineScope().xid
            // Crashlytics gets an id only when one exists; a null id leaves any id set earlier in
            // place.
            if (cid != null) {
                FirebaseCrashlytics.getInstance().setUserId(cid) // guess: b0.b = Crashlytics setUserId (LoginManager clears it at logout)
            }
            val isLogin = LoginManager.runInCoroutineScope().isLogin
            if (isLogin) {
                // track user id
                val dataMap = HashMap<String, String>().also {
                    it["did"] = AppScreen.sessionTag
                    it["ifa"] = AppScreen.extraHeader
                    // A missing cid is sent as an empty string, because the map holds only
                    // non-null strings.
                    it["cid"] = cid ?: ""
                }
                RmnEventTracker.trackEvent(
                    context,
                    "identify",
                    dataMap
                )
                SessionPrefsManager.updatePushToken2(
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager,
                    source = UpdateTokenSource.LOGIN.value, context = context
                )
            }
        } catch (e: Exception) {
            // Any exception from the login lookups, event tracking or token update is logged and
            // swallowed here, so onSuccess below still runs.
            AppLogger.logError(this.javaClass.simpleName, null, e)
        }
    }
    onSuccess(navVo)
}
