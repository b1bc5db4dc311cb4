/*
 * Composes one product card of a recommendation row as a column holding the image, a name of at
 * most two lines and a formatted price. When moreBtnEnable is set, onVisibleDirection watches
 * horizontal visibility and reports the card's index through onItemSelected. A tap reports both
 * index and item through onItemClick.
 */
package app.home.campaign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.VisibleDirection
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.onVisibleDirection
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Draws the card for items[index], so index must lie within items or the lookup throws. spacerDp
 * is turned into dp and passed to the sizing modifiers of the column and the image.
 */
@Composable
fun RecommendItemContent(
    items: List<HotRecommendVo>,
    index: Int,
    moreBtnEnable: Boolean,
    onItemSelected: (Int) -> Unit,
    spacerDp: Float,
    onItemClick: (Int, HotRecommendVo) -> Unit,
) {
    val item = items[index]
    // The visibility lambda is remembered, keyed on onItemSelected and index, so the same instance
    // survives recompositions until either changes. The click uses EmptyInteractionSource and a
    // null indication, so a tap shows no press feedback.
    Column(
        modifier = Modifier.onVisibleDirection(
            enabled = moreBtnEnable,
            direction = VisibleDirection.HORIZONTAL,
            onVisible = remember(onItemSelected, index) {
                { onItemSelected(index) }
            }
        ).r(spacerDp.dp).clickable(
            interactionSource = remember { EmptyInteractionSource },
            indication = null,
            onClick = { onItemClick(index, item) }
        )
    ) {
        // The padding of 8 below the image and the name height of 46 both go through
        // scaleWidthFactor with AppScreen.designWidth instead of being fixed dp values.
        ProductImage(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(8, AppScreen.designWidth))
                .n(spacerDp.dp)
                .clip(AppShapes.image),
            imageUrl = item.imageUrl,
            contentScale = ContentScale.d,
            crossfade = true,
        )
        // The name stops at two lines and is ellipsized past that, inside a fixed computed height,
        // so a short name and a long name take the same vertical space.
        Text(
            text = item.productName,
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, AppScreen.designWidth))
                .h(scaleWidthFactor(46, AppScreen.designWidth)),
            maxLines = 2,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            style = AppTextStyles.derive(AppTextStyles.base)
        )
        // The price is formatted with a dollar prefix; a missing price, which defaults to 0, is
        // still shown rather than hidden.
        Text(
            text = item.price.formatIntWithPrefix("$"),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.sp,
            lineHeight = 21.sp,
            color = AppColors.price,
            style = AppTextStyles.price
        )
    }
}
