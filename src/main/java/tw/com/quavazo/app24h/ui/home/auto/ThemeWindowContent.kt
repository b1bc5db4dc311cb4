/*
 * Renders one theme-window block as a column of fixed height, split between a banner image and a
 * row of product cards. The banner reports taps through onItemClickListener, passing the whole
 * block, and each card reports taps through action with its product and position. dayNight goes
 * into the test tags for the banner and for every card. scale is passed with each base padding to
 * scaleWidthFactor.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import theme.AppShapes as ImageShapes
import tw.com.quavazo.app24h.service.ComposeUtilsKt.testTagFormattedModifier
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun ThemeWindowContent(
    height: Float,
    themeWindow: ThemeWindowBlockVo,
    scale: Int,
    context: Context,
    dayNight: String,
    onItemClickListener: (themeWindow: ThemeWindowBlockVo) -> Unit,
    action: (HomeProductCardVo, Int) -> Unit,
) {
    // height is read as dp and fixes the column's total height, which the weighted children share.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(height.dp)
    ) {
        // Both children use weight(1f), so each gets half of the column when items is present.
        CommonComposables.ProductImage(
            modifier = testTagFormattedModifier(
                arrayOf<Any?>(dayNight), 1, "%s_banner",
                Modifier
                    .padding(
                        start = scaleWidthFactor(16, scale),
                        top = scaleWidthFactor(4, scale),
                        bottom = scaleWidthFactor(16, scale)
                    )
                    .fillMaxSize()
                    .weight(1f)
                    .clip(ImageShapes.Banner)
                    .modifyIf(themeWindow.bannerLink.isNotBlank(), {
                        // The click handler hands over the whole block, not only bannerLink, so
                        // the listener decides where to go.
                        it.clickable {
                            onItemClickListener(themeWindow)
                        }
                    }, null)
            ),
            imageUrl = themeWindow.bannerImageUrl,
            contentScale = ContentScale.Crop,
            crossfade = true
        )
        // When items is null the row is skipped, so the banner, now the only weighted child, takes
        // the full height. An empty list still adds an empty row that keeps half the height.
        themeWindow.items?.let {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(
                        start = scaleWidthFactor(8, scale),
                        top = scaleWidthFactor(12, scale),
                        end = scaleWidthFactor(16, scale),
                        bottom = scaleWidthFactor(12, scale)
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each card is keyed by id plus index, which keeps keys distinct even when two
                // items share an id.
                it.forEachIndexed { index, content ->
                    key("${content.id}_$index") {
                        // The formatted tag for the card at index 2 with dayNight "night" is
                        // "night_item_2".
                        ThemeWindowItemCard(
                            content.imageUrl,
                            content.title,
                            content.salePrice,
                            {
                                // index is the card's position in items, so the caller can tell
                                // which slot was tapped.
                                action(content, index)
                            },
                            String.format("%s_item_%s", dayNight, index)
                        )
                    }
                }
            }
        }
    }
}
