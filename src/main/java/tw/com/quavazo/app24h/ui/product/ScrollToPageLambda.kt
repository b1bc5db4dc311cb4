/*
 * Moves the pager to page i at once, without animation, by suspending until the move completes.
 */
package tw.com.quavazo.app24h.ui.product

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun ScrollToPageLambda(pagerState: PagerState, i: Int) {
    run {
        pagerState.scrollToPage(i)
    }
}
