/*
 * Handles Firebase Cloud Messaging callbacks. A new push token that differs from the stored one is
 * RSA-encrypted, URI-encoded into a user_token WebView cookie, and appended to a capped JSON
 * history in default shared preferences; the plain and encrypted forms are saved alongside it. A
 * data message carrying both a title and a message is posted as a notification that opens
 * MainActivity, with an optional data URL, click URL and picture. Both callbacks catch any
 * exception and log it through the file's private helpers.
 */
package tw.com.quavazo.app24h.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.webkit.CookieManager
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.ktor.http.CookieEncoding
import io.ktor.http.encodeCookieValue
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.MainActivity
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.util.ImageUtils
import tw.com.quavazo.shared24h.util.RsaCrypto

class App24hFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        this::class.simpleName.logD("onNewToken=> $token")

        try {
            if (token.isNotBlank()) {
                val preferences = PreferenceManager.getDefaultSharedPreferences(application)
                val savedToken = preferences.getString("pushToken", "")
                // An unchanged token skips encryption, the cookie write and all preference writes.
                if (savedToken != token) {
                    // The encrypted form, not the raw token, goes into the cookie and the history
                    // list.
                    val cryptoToken = RsaCrypto.encrypt(
                        token,
                        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzNLoJ8Qsckv4ZiAjBrmqDMPFzARzXxbi6I48N5VEySQay3OoNj6Xzxa/tR/y6sfRjl8o1KM/CAxpmojoA97Q1pXHYVGAxGnFmDIYbncPT1Kedc1BV9woYZ7AY3d7Nfy24WQ2Cj5hp67qqlWfU1zxB794OGj1/9zntEDa9HlsNmrscp2HKXu+hk9NMVrGsIXbPwS6qbprvgceZcgE3OorhvxqhKJ6C2xqa+Lbe2iIRLlP81esclq+zOpkidF6Mgatoc3BWTwjJvidOroTvlB0yid5J+s0s2SE3AQI5yYD2NnYu7GFRq37IeB8vX+xVreNzO1jxDLPmB5MMLdaMkr7BwIDAQAB"
                    )
                    val encodedToken = encodeCookieValue(
                        cryptoToken,
                        CookieEncoding.URI_ENCODING
                    )
                    CookieManager.getInstance().setCookie(
                        ".store.example", "user_token=$encodedToken"
                    )
                    CookieManager.getInstance().flush()
                    val jsonPushHistoryToken =
                        preferences.getString("pushHistoryToken", "")
                    // History is kept as a JSON array string, and a missing or blank value starts
                    // an empty list.
                    val pushHistoryToken: MutableList<String> =
                        if (!jsonPushHistoryToken.isNullOrBlank()) {
                            Json.decodeFromString(
                                ListSerializer(String.serializer()), jsonPushHistoryToken
                            ) as MutableList<String>
                        } else {
                            mutableListOf()
                        }
                    pushHistoryToken.add(cryptoToken)

                    // 最多保留800組
                    if (pushHistoryToken.size > 800) {
                        // One removal per call is enough because one entry is added per call. With
                        // 800 stored, adding makes 801, and dropping index 0 (the oldest) brings
                        // it back to 800.
                        val removePushHistoryToken = pushHistoryToken.removeAt(0)
                        removePushHistoryToken.logD()
                    }
                    // All three keys go in one edit, and apply commits them asynchronously.
                    val editor = preferences.edit()
                    editor.putString("pushToken", token)
                    editor.putString("pushCryptoToken", cryptoToken)
                    editor.putString(
                        "pushHistoryToken",
                        Json.encodeToString(ListSerializer(String.serializer()), pushHistoryToken)
                    )
                    editor.apply()
                }
            } else {
                // For a blank token nothing is stored, and logD with no message logs the class
                // name under the class-name tag.
                this::class.simpleName.logD()
            }
        } catch (exception: Exception) {
            exception.log(this::class)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        this::class.simpleName.logD("onMessageReceived=> ${message.data}")
        val data = message.data
        try {
            val title = data["title"]
            val message = data["message"]
            val image = data["image"]
            val url = data["url"]
            val clickUrl = data["click_url"]
            val vendor = data["vendor"]
            val utmSource = data["utm_source"]
            val utmMedium = data["utm_medium"]
            val utmCampaign = data["utm_campaign"]
            // Both title and message are required. If either is null or blank, only the class name
            // is logged and nothing is posted.
            if (!title.isNullOrBlank() && !message.isNullOrBlank()) {
                val now = LocalDateTime.now()
                // toInt keeps only the low 32 bits of the epoch milliseconds, so the value can be
                // negative. It serves as both the notification id and the PendingIntent request
                // code, so messages posted in different milliseconds get separate notifications.
                val notificationId =
                    now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toInt()
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // click_url and title are put as extras even when null. url becomes the intent's
                // data only when it is present.
                intent.putExtra("click_url", clickUrl)
                intent.putExtra("title", title)
                if (!url.isNullOrBlank()) {
                    intent.data = Uri.parse(url)
                }
                // PendingIntents whose intents differ only in extras would otherwise match one
                // another, so the distinct request code keeps each notification's own title and
                // click_url.
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_MUTABLE
                )
                val channelId = this.getString(R.string.default_notification_channel_id)
                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                notificationBuilder.setSmallIcon(R.mipmap.ic_notification)
                notificationBuilder.setColor(getColor(R.color.colorNotification))
                notificationBuilder.setContentTitle(title)
                notificationBuilder.setContentText(message)
                notificationBuilder.setAutoCancel(true)
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                notificationBuilder.setSound(soundUri)
                notificationBuilder.setContentIntent(pendingIntent)
                if (!image.isNullOrBlank()) {
                    // If the bitmap cannot be loaded, the notification gets no style at all rather
                    // than the big-text style.
                    val bitmap = ImageUtils.loadBitmap(image)
                    if (bitmap != null) {
                        notificationBuilder.setLargeIcon(bitmap)
                        val bigPictureStyle = NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null as Bitmap?)
                        notificationBuilder.setStyle(bigPictureStyle)
                    }
                } else {
                    // Without an image, the full message text becomes visible when the
                    // notification is expanded.
                    val bigText = NotificationCompat.BigTextStyle()
                        .bigText(message)
                    notificationBuilder.setStyle(bigText)
                }
                val notificationManager =
                    this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // Android 8+ drops a notification whose channel does not exist; nothing else creates
                // this one (its name and importance are guesses).
                notificationManager.createNotificationChannel(NotificationChannel(channelId, getString(R.string.setting_pushnotification), NotificationManager.IMPORTANCE_DEFAULT))
                notificationManager.notify(notificationId, notificationBuilder.build())
            } else {
                this::class.simpleName.logD()
            }
        } catch (exception: Exception) {
            exception.log(this::class)
        }
    }
}

/** Debug log: [message] under this tag, or this text alone when no message is given. */
private fun String?.logD(message: String? = null) {
    if (message == null) {
        tw.com.quavazo.shared24h.util.AppLogger.logDebug(App24hFirebaseMessagingService::class.simpleName, this)
    } else {
        tw.com.quavazo.shared24h.util.AppLogger.logDebug(this, message)
    }
}

/** Error log of this exception under the name of [source]. */
private fun Exception.log(source: kotlin.reflect.KClass<*>) {
    // The tag is the class's simple name, which is null for an anonymous class.
    tw.com.quavazo.shared24h.util.AppLogger.logError(source.simpleName, null, this)
}
