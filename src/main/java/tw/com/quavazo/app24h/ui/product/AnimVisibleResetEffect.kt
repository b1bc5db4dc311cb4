/*
 * Hides an animated element by setting its transition target to false, so the animation runs
 * toward hidden.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.MutableTransitionState

/**
 * 執行動畫可見性重置的效果
 */
class AnimVisibleResetEffect(
    private val animVisibleState: MutableTransitionState<Boolean>
) {
    suspend operator fun invoke() {
        animVisibleState.targetState = false
    }
}
