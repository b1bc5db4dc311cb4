/*
 * Draws one lazy-item cell, with every size computed by scaledDp from itemWidth. Variant 0 draws
 * an empty, sized placeholder box, and other variants draw a padded card whose side padding
 * depends on the item's index.
 */
package app.home.campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Content of a lazy item: variant 0 draws a placeholder box of a promotion row,
 * any other variant draws a card cell of a two-column grid.
 */
class LazyItemContent(val itemWidth: Int, val variant: Int) {

    @Composable
    operator fun invoke(scope: Any, index: Int) {

        when (variant) {
            0 -> {
                val PROMOTION_ITEM_WIDTH = scaledDp(95, itemWidth)
                val PROMOTION_ITEM_HEIGHT = scaledDp(120, itemWidth)
                val imageModifier = Modifier
                    .size(PROMOTION_ITEM_WIDTH, PROMOTION_ITEM_HEIGHT)
                    .background(AppColors.placeholder, AppShapes.placeholder)

                // The Box has no content, so only the placeholder colour and shape show.
                Box(imageModifier)
            }

            else -> {
                // This one value is used as the bottom padding of every grid cell.
                val cardHorizontalMargin = scaledDp(12, itemWidth)

                val gridItemModifier = Modifier
                    .padding(bottom = cardHorizontalMargin)

                // Even indices (0, 2, 4) make shortSide true and odd ones make it false.
                // conditional uses it to pick between end padding and start padding of 5 scaled
                // units.
                val shortSide = index % 2 == 0

                val itemModifier = gridItemModifier.conditional(
                    shortSide,
                    { padding(end = scaledDp(5, itemWidth)) },
                    { padding(start = scaledDp(5, itemWidth)) }
                )

                Box(modifier = itemModifier) {
                    CommonComposables.DrawAspectCard()
                }
            }
        }
    }
}
