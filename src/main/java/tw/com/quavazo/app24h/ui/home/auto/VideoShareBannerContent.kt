/*
 * Draws one video share section: a tappable banner image with a play icon over its centre, a
 * one-line title below it, then a row of the video's products. A tap on the banner hands the whole
 * VideoShareVo to onBannerClick. A tap on a product goes through VideoShareProductRow and reaches
 * onItemClick with the product and its index. Every padding, gap and the icon size goes through
 * scaleWidthFactor(sizeDp). The banner image instead takes bannerWidth and bannerHeight exactly as
 * passed in.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables.ProductImage
import tw.com.quavazo.app24h.util.clickableWithTracking as clickableWithEventDefaults
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun VideoShareBannerContent(
    video: VideoShareVo,
    onItemClick: (VideoShareProdVo, Int) -> Unit,
    onBannerClick: (VideoShareVo) -> Unit,
    context: Context,
    bannerWidth: Dp,
    bannerHeight: Dp,
    sizeDp: Int,
) {
    // Outer column: before scaling, 4 on top, 16 at the bottom, and a 16 gap between the
    // banner-and-title block and the product row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 4.scaleWidthFactor(sizeDp),
                bottom = 16.scaleWidthFactor(sizeDp),
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = 16.scaleWidthFactor(sizeDp)
        ),
        horizontalAlignment = Alignment.Start,
    ) {
        // Only this inner column adds 16 of horizontal padding, so the banner and title are inset
        // while the product row below keeps the outer column's full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.scaleWidthFactor(sizeDp)
                ),
            verticalArrangement = Arrangement.spacedBy(8.scaleWidthFactor(sizeDp)),
            horizontalAlignment = Alignment.Start
        ) {
            // The click sits on the full-width Box, not on the image, so taps on the play icon or
            // on any space beside a narrower banner also call onBannerClick.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithEventDefaults(context) {
                        onBannerClick(video)
                    },
                contentAlignment = Alignment.Center
            ) {
                // Fixed at bannerWidth by bannerHeight, then cropped to fill and clipped to the
                // banner shape; the test tag lets UI tests find it.
                ProductImage(
                    modifier = Modifier
                        .width(bannerWidth)
                        .height(bannerHeight)
                        .clip(AppShapes.bannerShape)
                        .testTag("home_video_banner"),
                    imageUrl = video.videoImg,
                    contentScale = ContentScale.Crop,
                    crossfade = true,
                )
                // Placed after the image in the centred Box, so it draws on top of the image's
                // middle; the null contentDescription leaves it out of accessibility reading.
                Icon(
                    painter = painterResource(R.drawable.ic_video_play),
                    contentDescription = null,
                    modifier = Modifier
                        .size(60.scaleWidthFactor(sizeDp))
                        .testTag("home_video_banner_btn"),
                    tint = Color.White,
                )
            }
            // A long title is cut to one line and ends with an ellipsis.
            Text(
                modifier = Modifier.testTag("home_video_text"),
                text = video.videoTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTextStyles.textStyle(AppTextStyles.title),
            )
        }
        // Gets the whole product list; the lambda only forwards each tapped product and its index.
        VideoShareProductRow(video.videoProdList) { prod, index -> onItemClick(prod, index) }
    }
}
