/*
 * Cleanup handle for a Compose DisposableEffect that releases the captured MediaPlayer when
 * Compose disposes the effect. Every mode makes the same release call, so the mode value does not
 * change behavior.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import android.media.MediaPlayer;
import androidx.compose.runtime.DisposableEffectResult;

public final class MediaPlayerDisposable implements DisposableEffectResult {
    public final int mode;
    public final MediaPlayer player;

    public MediaPlayerDisposable(MediaPlayer mediaPlayer, int mode) {
        this.mode = mode;
        this.player = mediaPlayer;
    }

    /**
     * Compose calls dispose when the effect leaves composition or its keys change. A released
     * MediaPlayer cannot be used again, so the player must not be handed to code that outlives the
     * effect.
     */
    @Override
    public final void dispose() {
        switch (this.mode) {
            case 0:
                this.player.release();
                return;
            case 1:
                this.player.release();
                return;
            default:
                this.player.release();
                return;
        }
    }
}
