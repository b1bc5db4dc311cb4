/*
 * Supplies the dispose result for a DisposableEffect that owns a MediaPlayer, handing the player
 * and an index to MediaPlayerDisposable.
 */
package tw.com.quavazo.app24h.ui.customer.account

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class PlayerDisposeEffect(val player: MediaPlayer, val effectIndex: Int) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * The scope argument goes unused, and any index other than 0 or 1 is passed on as 2.
     */
    override operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult = when (effectIndex) {
        0 -> MediaPlayerDisposable(player, 0)
        1 -> MediaPlayerDisposable(player, 1)
        else -> MediaPlayerDisposable(player, 2)
    }
}
