package tw.com.quavazo.app24h

import android.content.Intent
import com.google.android.gms.tasks.OnSuccessListener
import org.koin.java.KoinJavaComponent
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.util.AppLogger

/** The CommonApi that [ApiClient] sends through (the same Koin instance it injects). */
internal fun ApiClient.apiService(): CommonApi = KoinJavaComponent.get(CommonApi::class.java)

/** Calls [url] as it is (a push message's click_url), through CommonApi.sendUrlLog. */
internal suspend fun CommonApi.sendCommonApi(url: String): String? = sendUrlLog(url)

/**
 * Receives the FCM token once a notification click was reported. Guess: the body of the merged
 * listener R8 left here is lost; it only logs the token with the opened notification's title.
 */
internal class NotificationTokenListener(private val intent: Intent) : OnSuccessListener<String> {
    override fun onSuccess(token: String?) {
        AppLogger.log(NotificationClickLambda::class.simpleName, "token=> $token / ${intent.getStringExtra("title")}")
    }
}
