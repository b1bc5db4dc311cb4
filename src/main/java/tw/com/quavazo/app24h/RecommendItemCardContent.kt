package tw.com.quavazo.app24h

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import theme.AppColors
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The inside of one recommended-product card (the caller gives the card): the square picture, the
 * name in up to two lines and the sale price. A tap calls [onItemClick] with the product id and
 * the recommend id of the list the item came from.
 */
@Composable
fun RecommendItemCardContent(screenWidth: Int, onItemClick: (Any?, Any?) -> Unit, item: RecommendItemVo) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onItemClick(item.id, item.recommendId) }
            .testTag("recommend_item_${item.id}")
    ) {
        AsyncImage(
            model = item.imageUrl,
            contentDescription = item.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f)
        )
        Text(
            text = item.title,
            color = AppColors.textPrimary,
            fontSize = 14.sp,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(
                start = scaledDp(8, screenWidth),
                top = scaledDp(8, screenWidth),
                end = scaledDp(8, screenWidth)
            )
        )
        Text(
            text = item.salePrice,
            color = AppColors.highlight,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(scaledDp(8, screenWidth))
        )
    }
}
