/*
 * Lays out paged content and a grid of special-sale products. RegionContent owns a pager state and
 * hands each page its index, an optional page indicator and the caller's transition state, leaving
 * the page layout to `content`. SpecialSaleGrid splits products into rows of `columns`, reports
 * clicks with the product's position in the list, and pads the last row with spacers.
 */
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.HorizontalPager
import tw.com.quavazo.app24h.ui.collection.SpecialSaleGridItem
import tw.com.quavazo.app24h.ui.collection.PagerIndicator
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun RegionContent(
    initialPage: Int,
    pageCount: Int,
    transition: androidx.compose.animation.core.MutableTransitionState<Boolean>,
    content: @Composable (Int, (@Composable () -> Unit)?, androidx.compose.animation.core.MutableTransitionState<Boolean>) -> Unit
) {
    // The pager reads the page count lambda, so the pages follow `pageCount`, while `initialPage`
    // only applies when the state is first remembered.
    val pagerState = rememberPagerState(initialPage = initialPage) {
        pageCount
    }

    // A page indicator is only shown when there is more than one page
    val indicator: (@Composable () -> Unit)? = if (pageCount > 1) {
        { PagerIndicator(pagerState, pageCount) }
    } else {
        // With null, `content` gets no indicator to draw.
        null
    }

    // Every page receives the same indicator and transition objects, and only the page index
    // differs.
    HorizontalPager(pagerState) { page ->
        content(page, indicator, transition)
    }
}

@Composable
fun SpecialSaleGrid(
    products: List<SpecialSaleProductVo>,
    screenScale: Int,
    columns: Int,
    onItemClick: (SpecialSaleProductVo, Int) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = scaleWidthFactor(16, screenScale),
                top = scaleWidthFactor(4, screenScale),
                end = scaleWidthFactor(16, screenScale),
                bottom = scaleWidthFactor(16, screenScale)
            ),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenScale))
    ) {
        // Rows are recomputed when products or columns changes.
        val rows = remember(products, columns) { products.chunked(columns) }
        // chunked leaves only the last row shorter than `columns`, and `columns` must be positive
        // or chunked throws.
        rows.forEachIndexed { rowIndex, row ->
            val isLastRow = rowIndex == rows.size - 1
            val isPartialRow = row.size < columns
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(15, screenScale))
            ) {
                row.forEachIndexed { columnIndex, product ->
                    val itemIndex = rowIndex * columns + columnIndex
                    SpecialSaleGridItem(
                        Modifier
                            .weight(1f)
                            .heightIn(min = 100.dp),
                        product,
                        { onItemClick(product, itemIndex) },
                        String.format("home_specialsale_item_%s", itemIndex)
                    )
                }
                // Fill an incomplete last row so its items keep the same width as the others
                if (isLastRow && isPartialRow) {
                    // With 7 products and 3 columns the last row holds 1 item, so 2 weighted
                    // spacers are added.
                    repeat(columns - row.size) {
                        Spacer(
                            Modifier
                                .weight(1f)
                                .heightIn(min = 100.dp)
                        )
                    }
                }
            }
        }
    }
}
