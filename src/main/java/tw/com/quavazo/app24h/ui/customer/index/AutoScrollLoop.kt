package tw.com.quavazo.app24h.ui.customer.index

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

import java.lang.Math.floorMod

/**
 * Advances the pager to the next announcement every five seconds,
 * unless the user was dragging it when the loop started.
 */
internal suspend fun AutoScrollLoop(
  pagerState: androidx.compose.foundation.pager.PagerState,
  startIndex: Int,
  announcementVos: List<AnnouncementVo>,
  underDragging: MutableState<Boolean>,
) {
  // Checked once; dragging that starts later does not stop the loop.
  if (underDragging.value) return
  delay(5000L)
  while (true) {
    val current = pagerState.currentPage
    // Example: current 7, startIndex 3, size 4 gives offset 0; if d() is false, next is 4.
    val offset = floorMod(current - startIndex, announcementVos.size)
    val next = if (pagerState.canScrollForward) current + 1 else startIndex + floorMod(offset + 1, announcementVos.size)
    // A next at or below current goes through t instead of g.
    if (next > current) {
      pagerState.animateScrollToPage(next)
    } else {
      pagerState.scrollToPage(next)
    }
    delay(5000L)
  }
}
