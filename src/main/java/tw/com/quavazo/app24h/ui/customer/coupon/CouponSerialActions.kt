package tw.com.quavazo.app24h.ui.customer.coupon

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.webkit.CookieManager
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.ui.customer.account.MediaStartListener

/**
 * Typing into a field of the serial popup ([kind] 3: the coupon code, 2: the verification code):
 * the new [text] replaces the old, and the last send's state ([submitted], [errorMessage]) is
 * cleared so no stale message stays under the field.
 */
class InputChangeHandler(
    private val submitted: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val text: MutableState<String>,
    val kind: Int,
) : (String) -> Unit {
    override fun invoke(value: String) {
        text.value = value
        submitted.value = false
        errorMessage.value = ""
    }
}

/**
 * "Get a new code": the verification image is asked for again under a new key ([serialId], the
 * time now, as a failed send does) and [refreshKey] moves on so the image is not taken from cache.
 */
class AuthCodeReloadAction(
    private val serialId: MutableState<Long>,
    private val refreshKey: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        serialId.value = System.currentTimeMillis()
        refreshKey.intValue += 1
    }
}

/**
 * "Play the code": [player] plays the spoken verification code of [serialId]'s image, fetched
 * with the web session's cookies and the app user agent from the stage or production host. On
 * any failure the player is reset, ready for the next tap (the popup releases it when it leaves).
 */
class AuthCodeAudioAction(
    private val player: MediaPlayer,
    private val context: Context,
    private val serialId: State<Long>,
) : () -> Unit {
    override fun invoke() {
        try {
            player.stop()
            player.reset()
            val headers = HashMap<String, String?>()
            headers["Cookie"] = CookieManager.getInstance().getCookie(".store.example")
            headers["User-Agent"] = AppScreen.userAgent
            headers["Content-Type"] = "audio/mpeg"
            val audioUrl = (if (AppState.isStageEnvironment()) "https://vip-stg.store.example/fsapi/member/v1/authcode/audio?type=coupon&" else "https://vip.store.example/fsapi/member/v1/authcode/audio?type=coupon&") + serialId.value
            player.setDataSource(context, Uri.parse(audioUrl), headers)
            player.prepareAsync()
            player.setOnPreparedListener(MediaStartListener(3))
        } catch (e: Exception) {
            player.reset()
        }
    }
}
