/*
 * Suspend block that sets the transition's target visibility, so the visible state animates toward
 * isShow instead of jumping.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.MutableTransitionState
import kotlinx.coroutines.CoroutineScope

class AnimVisibilityLambda(
    private val animVisibleState: MutableTransitionState<Boolean>,
    private val isShow: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animVisibleState.targetState = isShow
    }
}
