/*
 * Sends each pager interaction to a DragStateCollector bound to underDragging, suspending while
 * the flow is collected.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

suspend fun UnderDraggingCollector(pagerState: PagerState, underDragging: MutableState<Boolean>) {
    val collector = DragStateCollector(underDragging, 0)
    pagerState.interactionSource.interactions.collect(collector)
}
