/*
 * Launches a coroutine in the given scope that acts on the transition state. Kind 0 hides the
 * activity animation; any other kind runs AnimVisibleResetEffect. invoke returns without waiting
 * for either.
 */
package tw.com.quavazo.app24h.ui.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchAction(
    private val scope: CoroutineScope,
    private val state: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    private val kind: Int
): () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> scope.launch { hideActivityAnim(state) }
            else -> scope.launch { AnimVisibleResetEffect(state).invoke() }
        }
    }

}
