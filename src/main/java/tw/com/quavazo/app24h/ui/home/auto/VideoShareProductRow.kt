/*
 * Lays out the products attached to a shared video as a horizontally scrolling row of equal square
 * tiles. The screen width from the configuration feeds every size, padding and gap through
 * scaleWidthFactor. Each tile reports a tap with the product and its position in the list, and the
 * position differs even when the same product appears twice.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The products under a shared video: a row of bordered square pictures, tagged
 * "home_video_item_<index>"; a tap calls [onItemClick] with the product and its index.
 */
@Composable
fun VideoShareProductRow(prodList: List<VideoShareProdVo>, onItemClick: (VideoShareProdVo, Int) -> Unit) {
    // Read from LocalConfiguration, so a configuration change such as rotation recomposes the row
    // with new sizes.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Side of each tile, from the design value 80. size uses it for both width and height, so
    // tiles are always square.
    val itemSize = scaleWidthFactor(80, screenWidthDp)
    LazyRow(
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // index is the position in prodList and feeds both the click callback and the test tag.
        // For example, the third product gets index 2 and tag home_video_item_2. An empty list
        // shows no tiles.
        itemsIndexed(prodList) { index, prod ->
            Box(
                modifier = Modifier
                    .size(itemSize)
                    .clip(AppShapes.cardShape)
                    .border(1.dp, AppColors.borderColor, AppShapes.cardShape)
                    .clickable { onItemClick(prod, index) }
                    .testTag("home_video_item_%s".format(index))
            ) {
                // FillWidth scales the picture to the tile's width, and the clip on the Box trims
                // any part that runs past the rounded square.
                CommonComposables.ProductImage(imageUrl = prod.prodImg, contentScale = ContentScale.FillWidth)
            }
        }
    }
}
