/*
 * Shows product pictures as a horizontal scrolling row of rounded square thumbnails loaded with
 * Coil's AsyncImage. Sizes, padding, gaps and corner radius come from scaleWidth and the screen
 * width. A tap sends back only the index, so the caller looks the product up in its own list.
 */
package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import coil.compose.AsyncImage
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.scaleWidth

/**
 * A row of the products' images (104 design dp square, guessed like BoxingDayBlock's image);
 * tapping one passes its index to [onClicked].
 */
@Composable
fun HorizontalImageList(list: List<HomeProductCardVo>, onClicked: (index: Int) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        contentPadding = PaddingValues(horizontal = scaleWidth(12, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp))
    ) {
        // contentDescription uses the product title, so accessibility services can read each
        // picture. index is the position in list, so the first image reports 0. Crop fills the
        // square and the clip rounds its corners.
        itemsIndexed(list) { index, product ->
            AsyncImage(
                model = product.imageUrl,
                contentDescription = product.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(scaleWidth(104, screenWidthDp))
                    .clip(RoundedCornerShape(scaleWidth(4, screenWidthDp)))
                    .clickable { onClicked(index) }
            )
        }
    }
}
