/*
 * Collects the pager's interaction flow, passing each interaction to `DragStateCollector` together
 * with `underDragging`. The call suspends while the flow keeps emitting.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend private fun PagerDragObserver(pagerState: PagerState, underDragging: MutableState<Boolean> ) =
    pagerState.interactionSource.interactions.collect(DragStateCollector(underDragging, 1))
