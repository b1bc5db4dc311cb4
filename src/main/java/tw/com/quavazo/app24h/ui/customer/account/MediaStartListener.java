/*
 * Prepared-listener for MediaPlayer that starts playback as soon as preparation completes; every
 * variant value, including ones outside 0 to 2, takes the same start call, so the variant does not
 * change behaviour.
 */
package tw.com.quavazo.app24h.ui.customer.account;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {

    public final int variant;

    public MediaStartListener(int i) {
        this.variant = i;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.variant) {
            case 0:
                mp.start();
                return;
            case 1:
                mp.start();
                return;
            case 2:
                mp.start();
                return;
            default:
                mp.start();
                return;
        }
    }
}
