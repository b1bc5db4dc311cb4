package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.CommonComposables.ProductImage

// Content of a FlowRow: one clipped, clickable image per banner, reporting the banner and its index on click.
@OptIn(ExperimentalLayoutApi::class)
fun BrandListRowContent(
    items: List<BannerVo>,
    itemWidth: Dp,
    itemHeight: Dp,
    onItemClick: (BannerVo, Int) -> Unit,
): @Composable FlowRowScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        ProductImage(
            modifier = Modifier
                .width(itemWidth)
                .height(itemHeight)
                .clip(AppShapes.imageCorner)
                .clickable(
                    interactionSource = remember { EmptyInteractionSource.INSTANCE },
                    indication = null,
                    onClick = remember(onItemClick, item, index) { { onItemClick(item, index) } },
                ),
            imageUrl = item.bannerImage,
            contentScale = androidx.compose.ui.layout.ContentScale.FillWidth,
            crossfade = true,
        )
    }
}
