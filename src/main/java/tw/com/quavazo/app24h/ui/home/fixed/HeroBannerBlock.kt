/*
 * Lays out the top hero area: a pager of hero banners above an optional row of gold banners. The
 * gap between the two is the caller's spacing value. The file also holds a grey placeholder of the
 * same 343 by 126 size. Untyped lists are filtered to BannerVo, and an empty list drops its part
 * entirely. Visibility callbacks are skipped while isRefreshing is true, and the pager receives
 * the negation of isRefreshing as needUpdate.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import theme.AppColors
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.util.onVisibleDirection
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * The HERO2 block: an auto-scrolling pager of hero banners (343:126 design size, 16 dp side
 * padding) and, below it, the GOLD banners in one row. A banner tap calls [onBannerClick] with
 * the banner, its index and the block code (HERO2 or GOLD); a banner that stays in view calls
 * [onBannerVisible] with its index and block code, except while [isRefreshing]. [onPageSelected]
 * gets each hero page that becomes current.
 */
@Composable
fun HeroBannerBlock(
    isRefreshing: Boolean,
    heroList: List<*>,
    goldList: List<*>,
    spacing: Float,
    onBannerClick: (BannerVo, Int, String) -> Unit,
    onPageSelected: (Int) -> Unit,
    onBannerVisible: (Int, String) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val heroes = heroList.filterIsInstance<BannerVo>()
    val golds = goldList.filterIsInstance<BannerVo>()
    // Hero images use a fixed scaled 343 by 126 size, not a ratio of the padded width.
    val bannerWidth = scaleWidthFactor(343, screenWidthDp)
    val bannerHeight = scaleWidthFactor(126, screenWidthDp)
    Column(
        modifier = Modifier.fillMaxWidth().testTag("home_herobanner_block"),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(spacing, screenWidthDp))
    ) {
        // With no heroes the pager is not built at all, so CommonPager never gets size 0.
        if (heroes.isNotEmpty()) {
            // autoScroll is always on. Pages run from 0 to heroes.size minus 1, and each page
            // number also indexes heroes and names the test tag.
            CommonComposables.CommonPager(
                size = heroes.size,
                modifier = Modifier.fillMaxWidth(),
                autoScroll = true,
                needUpdate = !isRefreshing,
                onPageSelected = onPageSelected
            ) { page ->
                val banner = heroes[page]
                // The Box carries the 16 side padding, and the image inside keeps its own fixed
                // size.
                Box(modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp))) {
                    // isRefreshing is the value captured at this composition. The visibility
                    // report and the tap both carry the HERO2 code, so one handler can serve both
                    // rows and tell them apart.
                    CommonComposables.ProductImage(
                        modifier = Modifier
                            .size(bannerWidth, bannerHeight)
                            .clip(AppShapes.roundedShape)
                            .testTag("home_herobanner_%s".format(page))
                            .onVisibleDirection { if (!isRefreshing) onBannerVisible(page, HomeBlockEnum.HERO2.value) }
                            .clickable { onBannerClick(banner, page, HomeBlockEnum.HERO2.value) },
                        imageUrl = banner.bannerImage,
                        contentScale = ContentScale.Crop,
                        showPlaceholder = true
                    )
                }
            }
        }
        // Every gold banner is drawn, with no cap. Each has weight 1 and height 64, so three golds
        // each get a third of the width left after two 8-unit gaps.
        if (golds.isNotEmpty()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
            ) {
                // index is the position among BannerVo items in goldList. Hero page 0 and gold 0
                // are told apart only by the block code.
                golds.forEachIndexed { index, banner ->
                    CommonComposables.ProductImage(
                        modifier = Modifier
                            .weight(1f)
                            .height(scaleWidthFactor(64, screenWidthDp))
                            .clip(AppShapes.roundedShape)
                            .onVisibleDirection { if (!isRefreshing) onBannerVisible(index, HomeBlockEnum.GOLD.value) }
                            .clickable { onBannerClick(banner, index, HomeBlockEnum.GOLD.value) },
                        imageUrl = banner.bannerImage,
                        contentScale = ContentScale.Crop,
                        showPlaceholder = true
                    )
                }
            }
        }
    }
}

/** Grey stand-in for the hero banner while the home blocks load. */
@Composable
fun HeroBannerPlaceholder() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Padding comes before width, so the box is 343 wide inside 16 on each side, the same padding
    // and size as a hero banner.
    Box(
        modifier = Modifier
            .padding(horizontal = scaleWidthFactor(16, screenWidthDp))
            .width(scaleWidthFactor(343, screenWidthDp))
            .height(scaleWidthFactor(126, screenWidthDp))
            .background(AppColors.skeletonBase, AppShapes.roundedShape)
    )
}
