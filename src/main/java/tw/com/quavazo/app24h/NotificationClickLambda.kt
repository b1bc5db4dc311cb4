/*
 * When invoked, sends a request to the stored click URL through a new ApiClient. It then asks
 * Firebase Messaging for the device token and hands a successful result to a
 * NotificationTokenListener built from the stored intent.
 */
package tw.com.quavazo.app24h

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.util.AppLogger

class NotificationClickLambda(private val notificationClickUrl: String, private val intent: Intent) {
    suspend fun invoke(scope: CoroutineScope) {
        val client = ApiClient()
        val url = notificationClickUrl
        AppLogger.log(ApiClient::class.simpleName, "sendCommonApi: $url")
        client.apiService().sendCommonApi(url)

        // The listener is registered only after the request call returns, and it runs later, when
        // the token task succeeds.
        FirebaseMessaging.getInstance().token.addOnSuccessListener(
            NotificationTokenListener(intent)
        )
    }
}
