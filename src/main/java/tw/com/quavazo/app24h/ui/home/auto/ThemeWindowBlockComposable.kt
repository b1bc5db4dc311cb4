/*
 * Draws a theme-window block as a column holding an optional tab bar, a banner box and a
 * horizontal item row. The selected tab lives in titleState, which the caller owns. Tapping a tab
 * writes it and then calls onClick with the service and the tab name. That same value picks the
 * banner from block.banners and keys an effect that scrolls lazyListState back to the first item.
 * The row's contents come from themeWindowItems.
 */
package tw.com.quavazo.app24h.ui.home.auto

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import theme.BannerShape
import theme.TabBarColor

import tw.com.quavazo.app24h.service.AppService
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.ItemGroupContent
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.ui.common.TabBar
import tw.com.quavazo.app24h.util.safeClickable
import tw.com.quavazo.app24h.util.scaledDp

/**
 * scale feeds scaledDp for the column and row spacing only; the banner box's height is topPadding
 * and its horizontal inset is bottomPadding, both used unscaled.
 */
@Composable
fun ThemeWindowBlockComposable(
    scale: Int,
    block: ThemeWindowStyle2Vo,
    titleState: MutableState<String>,
    onClick: (AppService, String) -> Unit,
    service: AppService,
    keyPrefix: String,
    topPadding: Dp,
    bottomPadding: Dp,
    lazyListState: LazyListState,
    onAction: (Int, ItemGroupContent) -> Unit,
    context: Context,
    onBannerClick: (Context, ThemeWindowStyle2Vo, BannerVo) -> Unit,
    animationDuration: Float
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = scaledDp(4, scale), bottom = scaledDp(16, scale)),
        verticalArrangement = Arrangement.spacedBy(scaledDp(16, scale))
    ) {
        // The tab bar is skipped both when tabs is null and when it is an empty list.
        if (!block.tabs.isNullOrEmpty()) {
            TabBar(
                block.tabs,
                titleState.value,
                0.dp,
                { _: Int, tab: String ->
                    titleState.value = tab
                    // titleState is written before onClick, so the next recomposition shows the
                    // new tab's banner and restarts the scroll effect; the tab's index is ignored.
                    onClick(service, tab)
                },
                TabBarColor,
                Color.Transparent,
                Color.Transparent,
                keyPrefix
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(topPadding)
                .padding(horizontal = bottomPadding)
                .clip(BannerShape)
        ) {
            // The banner shown follows the currently selected tab.
            val banner = block.banners?.get(titleState.value)
            // With no banners map or no entry for the selected tab, the box stays empty but still
            // takes its full height.
            if (banner != null) {
                // Clicks are enabled only when the link is not blank; the tag is keyPrefix plus
                // "_banner", e.g. "home_banner" for "home".
                NetworkImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .safeClickable(banner.link.isNotBlank(), { onBannerClick(context, block, banner) }, null)
                        .testTag(String.format("%s_banner", keyPrefix)),
                    imageUrl = banner.imageUrl,
                    contentScale = ContentScale.Crop,
                    crossfade = true
                )
            }
        }
        // Scroll the item row back to the start whenever the selected tab changes.
        LaunchedEffect(titleState.value) {
            // This also runs once on first composition, and scrollToItem jumps without animation.
            lazyListState.scrollToItem(0)
        }
        LazyRow(
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = scaledDp(16, scale)),
            horizontalArrangement = Arrangement.spacedBy(scaledDp(8, scale))
        ) {
            // themeWindowItems gets the titleState holder itself, not just its current value.
            themeWindowItems(block, titleState, animationDuration, onAction, keyPrefix)
        }
    }
}
