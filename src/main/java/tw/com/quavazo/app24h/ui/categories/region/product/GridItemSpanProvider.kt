/*
 * Gives each lazy grid index its column span. Only index 10, and index 11 when hasFooter is set,
 * can span two columns, and only with isEnabled plus a banner or a divider.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class GridItemSpanProvider(
    val isEnabled: Boolean,
    val hasBanner: Boolean,
    val hasDivider: Boolean,
    val hasFooter: Boolean
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {

    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int
    ): GridItemSpan {
        // For example, index 11 with isEnabled, hasBanner and hasFooter spans 2, but without
        // hasFooter it spans 1.
        val wideAtTen = index == 10 && isEnabled && (hasBanner || hasDivider)
        val wideAtEleven = index == 11 && hasFooter && isEnabled && (hasBanner || hasDivider)
        // Items 10 and 11 may span two columns, all others one
        return GridItemSpan(if (wideAtTen || wideAtEleven) 2 else 1)
    }
}
