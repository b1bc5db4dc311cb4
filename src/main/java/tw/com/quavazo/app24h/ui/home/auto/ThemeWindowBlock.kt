/*
 * Renders a theme window as a row of tabs above the content of the selected tab, and also provides
 * a small per-product card. The selected tab index is saveable state keyed by the window's
 * themeId. A tab tap updates that state and reports the tab. The selected block is passed to
 * ThemeWindowContent, with a height that depends on whether the block has items. The banner and
 * product callbacks are forwarded to ThemeWindowContent under its own parameter names.
 */
package tw.com.quavazo.app24h.ui.home.auto

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.fixed.HomeBlockAppearance
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.toPrice

/**
 * One product of a theme window: the picture over a one-line [title] and the [salePrice]; a tap
 * calls [onClick]. Tagged [testTag].
 */
@Composable
fun ThemeWindowItemCard(imageUrl: String, title: String, salePrice: String, onClick: () -> Unit, testTag: String) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // One width serves both the card and its picture, which makes the picture a square that fills
    // the card's width.
    val width = scaleWidthFactor(72, screenWidthDp)
    Column(
        modifier = Modifier.width(width).clickable(onClick = onClick).testTag(testTag),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonComposables.ProductImage(
            modifier = Modifier.size(width).clip(AppShapes.roundedShape),
            imageUrl = imageUrl,
            contentScale = ContentScale.Crop,
            crossfade = true
        )
        // The title is limited to one line and cut with an ellipsis, so every card keeps the same
        // height.
        Text(text = title, style = AppTextStyles.caption, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // salePrice is displayed through toPrice in the price colour, on one line.
        Text(text = salePrice.toPrice(), color = AppColors.price, style = AppTextStyles.label, maxLines = 1)
    }
}

/**
 * The theme window block: a row of tabs, one per [ThemeWindowVo.blocks] entry (a tap selects it
 * and calls [onTabClick] with the block and its index), over the selected block's banner and
 * products ([ThemeWindowContent]). A banner tap calls [onBannerClick] with the block; a product
 * tap calls [onItemClick] with the product and its index.
 */
@Composable
fun ThemeWindowBlock(
    window: ThemeWindowVo,
    onTabClick: (ThemeWindowBlockVo, Int) -> Unit,
    onBannerClick: (ThemeWindowBlockVo) -> Unit,
    onItemClick: (HomeProductCardVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    // This runs before the empty check below, so the callbacks are wired even when the block draws
    // nothing.
    HomeBlockAppearance(onAppear, onDisappear)
    // This check is required: with no blocks, coerceIn(0, -1) below would throw, because its range
    // would be empty.
    if (window.blocks.isEmpty()) return
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val context = LocalContext.current
    // Keying the state by themeId resets the selection to 0 when a window with a different themeId
    // arrives. The same themeId keeps the selection across recomposition and saved-state restore.
    var selectedIndex by rememberSaveable(window.themeId) { mutableIntStateOf(0) }
    // The clamp covers a list that shrank after a selection: a stored 3 with two blocks shows
    // block 1. selectedIndex itself is left unchanged.
    val selected = window.blocks[selectedIndex.coerceIn(0, window.blocks.lastIndex)]
    Column(modifier = Modifier.fillMaxWidth()) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(16, screenWidthDp))
        ) {
            itemsIndexed(window.blocks) { index, block ->
                Column(
                    modifier = Modifier.clickable {
                        // The local selection changes first and the caller is told afterwards, so
                        // the highlight and content follow the tap even if onTabClick does
                        // nothing.
                        selectedIndex = index
                        onTabClick(block, index)
                    },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Only the tab whose index equals selectedIndex is drawn in the accent colour.
                    Text(
                        text = block.blockName,
                        modifier = Modifier.padding(vertical = scaleWidthFactor(8, screenWidthDp)),
                        color = if (index == selectedIndex) AppColors.accent else AppColors.textPrimary,
                        style = AppTextStyles.body
                    )
                    if (index == selectedIndex) {
                        // The underline under the selected tab is 24 by 2 scaled units.
                        Box(Modifier.width(scaleWidthFactor(24, screenWidthDp)).height(scaleWidthFactor(2, screenWidthDp)).background(AppColors.accent))
                    }
                }
            }
        }
        // The content height is 140 scaled units when the selected block has null items and 280
        // otherwise, passed as the Dp's raw value. The banner callback is passed as
        // onItemClickListener and the product callback as action.
        ThemeWindowContent(
            height = scaleWidthFactor(if (selected.items == null) 140 else 280, screenWidthDp).value,
            themeWindow = selected,
            scale = screenWidthDp,
            context = context,
            dayNight = "home_window",
            onItemClickListener = onBannerClick,
            action = onItemClick
        )
    }
}
