/*
 * Holds the shared state of a swipe-to-refresh gesture: a Dp Animatable for the content offset, a
 * Float StateFlow copy of it, and swipe and refresh flags. animateOffsetTo and snapToValue both
 * run under one MutatorMutex, so starting either one cancels a change the other has under way.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow

class SmartSwipeController {

    val scrollMutex = MutatorMutex()

    val offsetAnimatable = Animatable(0.dp, Dp.VectorConverter)

    val offsetFlow = MutableStateFlow(0F)

    /**
     * refreshThreshold is true for any offset above 0F and releaseThreshold for any offset below
     * it, and both are false at exactly 0F.
     */
    val refreshThreshold by derivedStateOf { offset > 0F }
    val releaseThreshold by derivedStateOf { offset < 0F }

    val offset: Float
        get() = offsetAnimatable.value.value

    val swipeState = mutableStateOf(SmartSwipeStateFlag.IDLE)
    val refreshState = mutableStateOf(SmartSwipeStateFlag.IDLE)
    val swipeConfig = mutableStateOf(SmartSwipeAnimateFinishing(true, true))

    /**
     * Counts as refreshing when either flag is REFRESHING, or when swipeConfig.value.isFinishing
     * is false.
     */
    val isRefreshing: Boolean
        get() = swipeState.value == SmartSwipeStateFlag.REFRESHING ||
                refreshState.value == SmartSwipeStateFlag.REFRESHING ||
                !swipeConfig.value.isFinishing

    suspend fun animateOffsetTo(to: Float) {
        scrollMutex.mutate {
            offsetAnimatable.animateTo(to.dp, tween(300)) {
                // Each animation frame's Dp value is copied into offsetFlow as a plain Float, so
                // 24.dp becomes 24F; snapToValue does not update offsetFlow.
                offsetFlow.value = value.value
            }
        }
    }

    /**
     * 瞬間移動到特定值
     */
    suspend fun snapToValue(value: Float) {
        scrollMutex.mutate {
            offsetAnimatable.snapTo(value.dp)
        }
    }

    fun setRefreshState(state: SmartSwipeStateFlag) {
        refreshState.value = state
    }

    fun setSwipeState(state: SmartSwipeStateFlag) {
        swipeState.value = state
    }
}
