/*
 * Restarts a MediaPlayer on a URL held in a Compose state. Each invoke stops and resets the
 * player, then gives it the current URL along with request headers: the WebView's cookies for one
 * fixed domain, the app-wide user agent and an audio content type. It then starts asynchronous
 * preparation. The three branches differ only in the integer passed to MediaStartListener. A
 * failure anywhere in that sequence resets the player, and invoke always returns Unit.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.webkit.CookieManager;

import java.util.HashMap;

import androidx.compose.runtime.MutableState;
import tw.com.quavazo.app24h.AppScreen;

public final class AudioPrepareAction implements kotlin.jvm.functions.Function0 {
    // Selects the prepared listener variant; every variant restarts playback the same way.
    public final int variant;
    /**
     * Changed in place on every invoke, so any other holder of this player sees it stopped and
     * reset first.
     */
    public final MediaPlayer player;
    public final Context context;
    /**
     * Read only at invoke time, so a later URL change is picked up by the next call. The value is
     * cast to String.
     */
    public final androidx.compose.runtime.State urlState;

    public AudioPrepareAction(MediaPlayer mediaPlayer, Context context, MutableState mutableState, int variant) {
        this.variant = variant;
        this.player = mediaPlayer;
        this.context = context;
        this.urlState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                final MediaPlayer mediaPlayer = this.player;
                Context context = this.context;
                androidx.compose.runtime.State urlState = this.urlState;
                try {
                    // reset returns the player to the idle state, the only state in which
                    // MediaPlayer accepts setDataSource.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    HashMap hashMap = new HashMap();
                    // The cookies come from the WebView CookieManager, so audio requests carry the
                    // same cookie session as the web pages.
                    hashMap.put("Cookie", CookieManager.getInstance().getCookie(".shop.example"));
                    hashMap.put("User-Agent", AppScreen.userAgent);
                    hashMap.put("Content-Type", "audio/mpeg");
                    // A null URL makes Uri.parse throw, and an unreachable source makes
                    // setDataSource throw; both land in the catch below.
                    mediaPlayer.setDataSource(context, Uri.parse((String) urlState.getValue()), hashMap);
                    // prepareAsync returns at once. Preparation finishes later and is reported to
                    // the prepared listener.
                    mediaPlayer.prepareAsync();
                    mediaPlayer.setOnPreparedListener(new MediaStartListener(0));
                } catch (Exception e) {
                    // The exception is swallowed. Resetting leaves the player idle and reusable,
                    // and the caller still gets Unit.
                    mediaPlayer.reset();
                }
                return kotlin.Unit.INSTANCE;
            // Same steps as case 0; only the MediaStartListener index changes.
            case 1:
                final MediaPlayer mediaPlayer2 = this.player;
                Context context2 = this.context;
                androidx.compose.runtime.State urlState2 = this.urlState;
                try {
                    mediaPlayer2.stop();
                    mediaPlayer2.reset();
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("Cookie", CookieManager.getInstance().getCookie(".shop.example"));
                    hashMap2.put("User-Agent", AppScreen.userAgent);
                    hashMap2.put("Content-Type", "audio/mpeg");
                    mediaPlayer2.setDataSource(context2, Uri.parse((String) urlState2.getValue()), hashMap2);
                    mediaPlayer2.prepareAsync();
                    mediaPlayer2.setOnPreparedListener(new MediaStartListener(1));
                } catch (Exception e) {
                    mediaPlayer2.reset();
                }
                return kotlin.Unit.INSTANCE;
            default:
                final MediaPlayer mediaPlayer3 = this.player;
                Context context3 = this.context;
                androidx.compose.runtime.State urlState3 = this.urlState;
                try {
                    mediaPlayer3.stop();
                    mediaPlayer3.reset();
                    HashMap hashMap3 = new HashMap();
                    hashMap3.put("Cookie", CookieManager.getInstance().getCookie(".shop.example"));
                    hashMap3.put("User-Agent", AppScreen.userAgent);
                    hashMap3.put("Content-Type", "audio/mpeg");
                    mediaPlayer3.setDataSource(context3, Uri.parse((String) urlState3.getValue()), hashMap3);
                    mediaPlayer3.prepareAsync();
                    mediaPlayer3.setOnPreparedListener(new MediaStartListener(2));
                } catch (Exception e) {
                    mediaPlayer3.reset();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
