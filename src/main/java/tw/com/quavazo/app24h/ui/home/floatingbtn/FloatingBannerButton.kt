/*
 * Draws the floating button as a single square banner image, scaled from design size 64 with the
 * screen width. A tap passes only the banner's link string, not the banner itself.
 */
package tw.com.quavazo.app24h.ui.home.floatingbtn

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The floating BUT button at the screen's bottom end: the banner image; a tap calls [onClick]
 * with [BannerVo.bannerUrl].
 */
@Composable
fun FloatingBannerButton(banner: BannerVo, onClick: (String) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Fit keeps the whole image inside the square without cropping, unlike the Crop used by the
    // banner blocks.
    CommonComposables.ProductImage(
        modifier = Modifier
            .size(scaleWidthFactor(64, screenWidthDp))
            .clickable { onClick(banner.bannerUrl) },
        imageUrl = banner.bannerImage,
        contentScale = ContentScale.Fit
    )
}
