/*
 * Copies the pager's current page into the shared selected-index state; invoke suspends, so
 * callers need a coroutine.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

class SelectedIndexSyncLambda(
  private val pagerState: PagerState,
  private val selectedIndex: MutableIntState
) {
  suspend operator fun invoke() {
    selectedIndex.intValue = pagerState.currentPage
  }
}
