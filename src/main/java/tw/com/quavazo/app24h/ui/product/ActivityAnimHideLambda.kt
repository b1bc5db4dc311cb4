/*
 * Sets the visibility state's target to false so the transition animates toward hidden.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.animation.core.MutableTransitionState

internal suspend fun hideActivityAnim(activityAnimVisibleState: MutableTransitionState<Boolean>) {
    activityAnimVisibleState.targetState = false
}
