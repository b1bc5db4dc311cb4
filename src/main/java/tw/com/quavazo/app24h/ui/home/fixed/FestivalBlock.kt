/*
 * Builds the festival block: a full-width column tinted with the festival's background colour,
 * holding an optional title image over a scrolling row of festival cards. It reports appearance
 * through HomeBlockAppearance first. All sizes come from scaleWidthFactor and the screen width.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The FES block on [FestivalVo.festivalBgColor]: the festival title image (a tap calls
 * [onMoreClick] with [FestivalVo.festivalMoreUrl]) over a row of festival cards (a tap calls
 * [onItemClick] with the card and its index).
 */
@Composable
fun FestivalBlock(
    festival: FestivalVo,
    onMoreClick: (String) -> Unit,
    onItemClick: (FestivalNodeVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // This one scaled value of 12 pads all four sides of the card row, not just its ends.
    val padding = scaleWidthFactor(12, screenWidthDp)
    // festivalBgColor goes straight into Color, and the background covers the header and the card
    // row alike.
    Column(modifier = Modifier.fillMaxWidth().background(Color(festival.festivalBgColor))) {
        // A blank title image hides the header and its more-link. The cards still show.
        if (festival.festivalTitleImage.isNotBlank()) {
            CommonComposables.ProductImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(44, screenWidthDp))
                    .clickable { onMoreClick(festival.festivalMoreUrl) },
                imageUrl = festival.festivalTitleImage,
                contentScale = ContentScale.Crop
            )
        }
        // Cards are a fixed scaled 110 by 146, 8 apart. festivalList is used as given, with no
        // filtering.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(padding),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // index is the card's position in festivalList and feeds both the click and the tag
            // home_festival_<index>.
            itemsIndexed(festival.festivalList) { index, node ->
                CommonComposables.RemoteImage(
                    modifier = Modifier
                        .width(scaleWidthFactor(110, screenWidthDp))
                        .height(scaleWidthFactor(146, screenWidthDp))
                        .clip(AppShapes.roundedShape)
                        .clickable { onItemClick(node, index) }
                        .testTag("home_festival_%s".format(index)),
                    imageUrl = node.festivalImage,
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
