/*
 * Suspending jump of the given pager straight to one fixed page index, without animation.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.pager.PagerState

class ScrollToPageLambda(
  private val pagerState: PagerState,
  private val index: Int
) {
  suspend operator fun invoke() {
    pagerState.scrollToPage(index)
  }
}
