/*
 * Drains the target channel and launches a g_2 coroutine for each target it receives, without
 * waiting for the previous one. The loop ends only when the channel is closed or the scope is
 * cancelled.
 */
package androidx.compose.animation.core

import androidx.compose.runtime.k1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class h_2(
    private val channel: Channel<Any?>,
    private val animatable: e_2,
    private val animSpec: k1_2,
    private val listener: k1_2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (target in channel) {
            // Prefer a newer queued target over the one just received
            val newTarget = channel.tryReceive().getOrNull() ?: target
            scope.launch(block = g_2(newTarget, animatable, animSpec, listener))
        }
    }
}
