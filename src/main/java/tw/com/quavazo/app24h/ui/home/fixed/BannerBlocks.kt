/*
 * Draws the home screen's banner blocks: single full-width banners for the register, one and
 * retail-media blocks, a two-up pair and a sliding strip. Each public block first calls
 * HomeBlockAppearance, so its onAppear and onDisappear track when the block enters and leaves the
 * composition. It then lays out images whose sizes come from scaleWidthFactor and the screen
 * width. The three single-banner blocks share HomeBannerImage and differ only in the image field
 * they read and the height value they pass. The list blocks take untyped lists and drop anything
 * that is not a BannerVo before layout.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/** One full-width home banner image (design 343:[heightRatio]); a tap calls [onClick]. */
@Composable
private fun HomeBannerImage(imageUrl: String, heightRatio: Float, onClick: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Padding comes before fillMaxWidth, so the width is the screen less the side padding.
    // aspectRatio then sets the height from that width as 343 over heightRatio: 60 gives 343:60
    // and 80 gives 343:80. clip precedes clickable, so the press feedback stays inside the rounded
    // shape.
    CommonComposables.ProductImage(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(16, screenWidthDp))
            .fillMaxWidth()
            .aspectRatio(343f / heightRatio)
            .clip(AppShapes.roundedShape)
            .clickable(onClick = onClick),
        imageUrl = imageUrl,
        contentScale = ContentScale.Crop
    )
}

/** The REGISTER block (shown to logged-out users): the sign-up banner; a tap calls [onClick]. */
@Composable
fun RegisterBanner(banner: BannerVo, onClick: (BannerVo) -> Unit, onAppear: () -> Unit, onDisappear: () -> Unit) {
    HomeBlockAppearance(onAppear, onDisappear)
    // Height value 60 makes the sign-up banner flatter than the 80 used by OneBanner and
    // RmnBanner.
    HomeBannerImage(banner.bannerImage, 60f) { onClick(banner) }
}

/** The ONE block: a single banner; a tap calls [onClick]. */
@Composable
fun OneBanner(banner: BannerVo, onClick: (BannerVo) -> Unit, onAppear: () -> Unit, onDisappear: () -> Unit) {
    HomeBlockAppearance(onAppear, onDisappear)
    HomeBannerImage(banner.bannerImage, 80f) { onClick(banner) }
}

/** The RMN_BANNER block: the retail-media banner; a tap calls [onClick]. */
@Composable
fun RmnBanner(banner: RmnBannerVo, onClick: (RmnBannerVo) -> Unit, onAppear: () -> Unit, onDisappear: () -> Unit) {
    HomeBlockAppearance(onAppear, onDisappear)
    // RmnBannerVo carries its picture in bannerImgUrl rather than bannerImage, and the tap hands
    // back the whole RmnBannerVo.
    HomeBannerImage(banner.bannerImgUrl, 80f) { onClick(banner) }
}

/** The TWO block: two banners side by side; a tap calls [onItemClick] with the banner and its index. */
@Composable
fun TwoBanners(onAppear: () -> Unit, onDisappear: () -> Unit, onItemClick: (BannerVo, Int) -> Unit, twoList: List<*>) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // Only the first two BannerVo items are drawn. Each has weight 1, so they split the width
        // equally, and their height follows the 167:100 ratio. A single banner fills the whole
        // row, and an empty list leaves an empty Row. index counts after filtering: for [x, a, b],
        // banner a reports 0.
        twoList.filterIsInstance<BannerVo>().take(2).forEachIndexed { index, banner ->
            CommonComposables.ProductImage(
                modifier = Modifier
                    .weight(1f)
                    .aspectRatio(167f / 100f)
                    .clip(AppShapes.roundedShape)
                    .clickable { onItemClick(banner, index) },
                imageUrl = banner.bannerImage,
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** The SLI block: a sliding row of banners; a tap calls [onItemClick] with the banner and its index. */
@Composable
fun SliderBanners(onAppear: () -> Unit, onDisappear: () -> Unit, onItemClick: (BannerVo, Int) -> Unit, sliderList: List<*>) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Unlike TwoBanners, every banner is shown, each at a fixed scaled 280 by 100. When the
    // banners are wider than the screen, the strip scrolls.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // index is the position among the BannerVo items, not in sliderList: for [x, a, b], banner
        // b reports index 1.
        itemsIndexed(sliderList.filterIsInstance<BannerVo>()) { index, banner ->
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .width(scaleWidthFactor(280, screenWidthDp))
                    .height(scaleWidthFactor(100, screenWidthDp))
                    .clip(AppShapes.roundedShape)
                    .clickable { onItemClick(banner, index) },
                imageUrl = banner.bannerImage,
                contentScale = ContentScale.Crop
            )
        }
    }
}
