package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.runtime.MutableState

import tw.com.quavazo.app24h.ui.common.InteractionStateCollector

/**
 * Collects user interaction state to determine if the pager is under dragging.
 *
 * @param pagerState The state of the pager to observe.
 * @param underDragging Mutable state to indicate if dragging is in progress.
 */
internal suspend fun UnderDraggingCollector(
  pagerState: androidx.compose.foundation.pager.PagerState,
  underDragging: MutableState<Boolean>,
) {
  // underDragging is written only through this collector; the meaning of 2 lies in
  // InteractionStateCollector.
  pagerState.interactionSource.interactions.collect(InteractionStateCollector(underDragging, 2))
}
