/*
 * Draws one loading-skeleton card for a lazy grid cell, and can be passed directly wherever a
 * composable grid item lambda is expected. The card is a white column clipped to
 * AppShapes.cardShape. Its padding and row spacing are scaled through scaleWidthFactor with the
 * stored density. It stacks three shimmer placeholder rows.
 */
package tw.com.quavazo.app24h.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import theme.AppShapes
import tw.com.quavazo.app24h.util.scaleWidthFactor
import androidx.compose.foundation.layout.height

/**
 * Grid item content: a clipped card column with three placeholder rows,
 * the first one sized by [padding] on top of [modifier].
 */
class GridItemContent(
    private val density: Int,
    private val padding: Float,
    private val modifier: Modifier,
) : @Composable (LazyGridItemScope, Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyGridItemScope, p2: Int) {
        // Clip comes before background, so the rectangular white fill is trimmed to the card
        // shape. Padding comes after both, so the padded area is also white.
        Column(
            modifier = Modifier
                .clip(AppShapes.cardShape)
                .background(androidx.compose.ui.graphics.Color.White, RectangleShape)
                .padding(
                    start = scaleWidthFactor(8, density),
                    top = scaleWidthFactor(8, density),
                    end = scaleWidthFactor(8, density),
                    bottom = scaleWidthFactor(16, density),
                ),
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, density)),
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            // The first row gets a fixed height of [padding] dp placed ahead of [modifier] in the
            // chain, so it can differ in height from the other two rows.
            CommonComposables.DrawShimmerPlaceholder(
                modifier = Modifier.height(androidx.compose.ui.unit.Dp(padding)).then(modifier)
            )
            // The second and third rows are sized only by the caller's [modifier].
            CommonComposables.DrawShimmerPlaceholder(
                modifier = modifier
            )
            CommonComposables.DrawShimmerPlaceholder(
                modifier = modifier
            )
        }
    }
}
