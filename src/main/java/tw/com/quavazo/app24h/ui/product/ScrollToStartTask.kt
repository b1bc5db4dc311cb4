/*
 * Jumps the scroll state straight back to position 0 with scrollTo, without any animation.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.ScrollState

/**
 * 滾動到起始位置
 * @param scrollState ScrollState：滾動狀態
 */
private suspend fun scrollToStartTask(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}
