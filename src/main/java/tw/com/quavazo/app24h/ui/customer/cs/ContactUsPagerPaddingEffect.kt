/*
 * Sets the pager's start and end padding by page: page 0 gets 16 and 24, page pagerEndIndex gets
 * 24 and 16, and other pages keep earlier values.
 */
package tw.com.quavazo.app24h.ui.customer.cs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

suspend fun ContactUsPagerPaddingEffect(
    pagerState: PagerState,
    pagerEndIndex: Int,
    contentPaddingStart: MutableIntState,
    contentPaddingEnd: MutableIntState
) {
    when(pagerState.currentPage){
        0->{
            contentPaddingStart.intValue = 16
            contentPaddingEnd.intValue = 24
        }

        pagerEndIndex->{
            contentPaddingStart.intValue = 24
            contentPaddingEnd.intValue = 16
        }
    }
}
