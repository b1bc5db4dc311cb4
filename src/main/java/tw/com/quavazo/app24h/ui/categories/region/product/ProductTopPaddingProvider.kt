/*
 * Computes a top padding on each call from the first visible item of either the lazy list or the
 * lazy grid, chosen by the layout type. caseIndex picks a base amount and which header key to
 * watch: "FilterBar" for 0–3 and 8 onward, "Top30" for 4–7. While that header is first, at index 0
 * and scrolled up by no more than 12, the base applies. Once it scrolls further, a case-specific
 * amount applies instead. Any other first item also gets the base.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.unit.Dp
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

class ProductTopPaddingProvider(
    private val layoutType: ProductLayoutType,
    private val lazyListState: LazyListState,
    private val lazyGridState: LazyGridState,
    private val density: Int,
    private val caseIndex: Int
): () -> Dp {

    // The padding changes while the header item ("FilterBar" or "Top30") is the first visible item at the top.
    override fun invoke(): Dp {
        val firstItem = if (layoutType == ProductLayoutType.List) {
            lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.let { Triple(it.key, it.index, it.offset) }
        } else {
            // The grid gives a two-axis offset, so only y is taken to match the list's vertical
            // offset.
            lazyGridState.layoutInfo.visibleItemsInfo.firstOrNull()?.let { Triple(it.key, it.index, it.offset.y) }
        }
        val key = firstItem?.first
        val index = firstItem?.second
        // An empty layout gives a null key, which falls through to the base amount.
        val offset = firstItem?.third ?: 0

        return when (caseIndex) {
            // For example, a "FilterBar" at index 0 with offset -5 gives 12 scaled, while offset
            // -20 gives 0.
            0 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 12.scaleWidth(density) else 0f else (12.scaleWidth(density)))
            1 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 8.scaleWidth(density) else 0f else (8.scaleWidth(density)))
            // A scrolled-past header here drops to 2 scaled rather than 0.
            2 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 4.scaleWidth(density) else 2.scaleWidth(density) else (4.scaleWidth(density)))
            // This case works the other way: it has no padding at rest and 8 scaled once the
            // header has scrolled past.
            3 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 0.scaleWidth(density) else 8.scaleWidth(density) else (0.scaleWidth(density)))

            4 -> Dp(if (key == "Top30") if (offset >= -12 && index == 0) 12.scaleWidth(density) else 0f else (12.scaleWidth(density)))
            5 -> Dp(if (key == "Top30") if (offset >= -12 && index == 0) 8.scaleWidth(density) else 0f else (8.scaleWidth(density)))
            6 -> Dp(if (key == "Top30") if (offset >= -12 && index == 0) 4.scaleWidth(density) else 2.scaleWidth(density) else (4.scaleWidth(density)))
            7 -> Dp(if (key == "Top30") if (offset >= -12 && index == 0) 0.scaleWidth(density) else 8.scaleWidth(density) else (0.scaleWidth(density)))

            // Cases 8–10 repeat 0–2. The else branch matches case 3 for 11, negative indexes and
            // any larger index.
            8 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 12.scaleWidth(density) else 0f else (12.scaleWidth(density)))
            9 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 8.scaleWidth(density) else 0f else (8.scaleWidth(density)))
            10 -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 4.scaleWidth(density) else 2.scaleWidth(density) else (4.scaleWidth(density)))

            else -> Dp(if (key == "FilterBar") if (offset >= -12 && index == 0) 0.scaleWidth(density) else 8.scaleWidth(density) else (0.scaleWidth(density)))
        }
    }
}
