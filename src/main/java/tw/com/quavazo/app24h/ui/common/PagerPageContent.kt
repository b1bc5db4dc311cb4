/*
 * Adapts a page callback to the pager's content signature, mapping the pager's page number to the
 * index the callback expects.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import java.lang.Math.floorMod

class PagerPageContent(
    val content: (Int, Composer, Int) -> Unit,
    val infinite: Boolean,
    val pageCount: Int,
    val pageOffset: Int,
    val kind: Int,
) : (PagerScope, Int, Composer, Int) -> Unit {
    // In infinite mode the pager page is mapped back onto the real page index.
    override fun invoke(
        pagerScope: PagerScope,
        page: Int,
        composer: Composer,
        changed: Int,
    ) {
        if (kind == 0) {
            val actualPage =
                if (infinite && pageCount > 1) {
                    // floorMod never returns a negative: with pageCount 5 and pageOffset 1000,
                    // page 1003 maps to 3 and page 998 also maps to 3.
                    floorMod(page - pageOffset, pageCount)
                } else {
                    page
                }
            // changed is not forwarded, and the content always gets 0.
            content(actualPage, composer, 0)
        } else {
            val actualPage =
                if (infinite && pageCount > 1) {
                    floorMod(page - pageOffset, pageCount)
                } else {
                    page
                }
            content(actualPage, composer, 0)
        }
    }
}
