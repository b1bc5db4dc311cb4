/*
 * Draws the BRAND home block: a Column holding an optional title and a horizontally scrolling row
 * with one card per brand. Each design size (148, 104, 32, 16, 12, 8, 4) goes through
 * scaleWidthFactor with the current screen width, so every spacing and card size comes from the
 * same screen width. Entries of brands that are not BoxingDayItemVo are dropped before layout. A
 * card tap reports the brand and its index in the filtered list.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.fixed.HomeBlockAppearance
import tw.com.quavazo.app24h.util.parseColorLong
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The BRAND block: an optional [title] over a row of brand cards on each brand's background
 * colour (picture, round logo, promotion line); a tap calls [onItemClick] with the brand and its
 * index.
 */
@Composable
fun BrandBlock(
    title: String?,
    brands: List<*>,
    onItemClick: (BoxingDayItemVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    // The appear and disappear callbacks are handed to HomeBlockAppearance before any layout, so
    // they are wired whether or not a title or any brand is shown.
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Computed once and used for both the card width and its picture width, so the picture spans
    // the card exactly.
    val cardWidth = scaleWidthFactor(148, screenWidthDp)
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp))
    ) {
        // A null, empty or whitespace-only title leaves the row as the Column's only child, so no
        // 12-unit gap is added above it.
        if (!title.isNullOrBlank()) {
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
                color = AppColors.titleText,
                style = AppTextStyles.title
            )
        }
        // contentPadding, rather than a padding modifier, pads the scrolled content, so cards can
        // still scroll out to the screen edges.
        LazyRow(
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // The index is the position in the filtered list, not in brands: for [A, x, B] with x
            // not a BoxingDayItemVo, B is reported with index 1. In the card modifier, clip comes
            // before background so the colour follows the card shape, and clickable comes before
            // the bottom padding so that padding is part of the tap area.
            itemsIndexed(brands.filterIsInstance<BoxingDayItemVo>()) { index, brand ->
                Column(
                    modifier = Modifier
                        .width(cardWidth)
                        .clip(AppShapes.card)
                        .background(brand.backgroundColor.parseColorLong())
                        .clickable { onItemClick(brand, index) }
                        .padding(bottom = scaleWidthFactor(8, screenWidthDp)),
                    verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Brand picture, cardWidth wide and 104 units tall, cropped to fill that box.
                    CommonComposables.ProductImage(
                        modifier = Modifier.width(cardWidth).height(scaleWidthFactor(104, screenWidthDp)),
                        imageUrl = brand.brandImg,
                        contentScale = ContentScale.Crop
                    )
                    // Logo, a 32-unit square clipped to a circle.
                    CommonComposables.ProductImage(
                        modifier = Modifier.size(scaleWidthFactor(32, screenWidthDp)).clip(CircleShape),
                        imageUrl = brand.brandLogo,
                        contentScale = ContentScale.Crop
                    )
                    // Promotion text is centred and kept to one line, cut with an ellipsis.
                    Text(
                        text = brand.brandPromotion,
                        modifier = Modifier.padding(horizontal = scaleWidthFactor(8, screenWidthDp)),
                        style = AppTextStyles.caption,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
