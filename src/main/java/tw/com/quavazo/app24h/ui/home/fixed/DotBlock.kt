/*
 * Renders the DOT shortcut block and its loading skeleton, and holds HomeBlockAppearance, the
 * helper the home blocks call to report entering and leaving the composition. DotBlock filters the
 * untyped list to DotVo and computes all sizes once from the screen width. It hands those sizes to
 * DotItem, which stacks a circular icon over a one-line centred title. DotPlaceholder mirrors that
 * shape with grey circles and bars in a fixed count of five.
 */
package tw.com.quavazo.app24h.ui.home.fixed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Calls [onAppear] when a home block enters the composition and [onDisappear] when it leaves.
 */
@Composable
internal fun HomeBlockAppearance(onAppear: () -> Unit, onDisappear: () -> Unit) {
    // rememberUpdatedState keeps the latest lambdas. The effect, which starts only once, therefore
    // still calls the callbacks from the most recent recomposition rather than those captured at
    // first composition.
    val currentOnAppear by rememberUpdatedState(onAppear)
    val currentOnDisappear by rememberUpdatedState(onDisappear)
    // Keyed on Unit, the effect starts once when the caller enters the composition and disposes
    // once when it leaves. Recomposing with new lambdas does not call onAppear again.
    DisposableEffect(Unit) {
        currentOnAppear()
        // onDispose runs whenever the calling block leaves the composition, including when a lazy
        // list drops it, so each onAppear is matched by one onDisappear.
        onDispose { currentOnDisappear() }
    }
}

/**
 * The DOT block: a row of round shortcut icons with a title under each, on [backgroundColor].
 * Dots without a title are skipped. A tap calls [onItemClick] with the dot and its index.
 */
@Composable
@JvmName("DotBlock")
fun DotBlock(
    dotList: List<*>,
    backgroundColor: Color,
    onItemClick: (DotVo, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Non-DotVo entries are dropped first, so the indexes below count only dots.
    val dots = dotList.filterIsInstance<DotVo>()
    // A cell is 64 by 80 design units. The 48 icon plus the 4 gap leaves 28 of the 80 for the
    // caption line.
    val itemWidth = scaleWidthFactor(64, screenWidthDp)
    val itemHeight = scaleWidthFactor(80, screenWidthDp)
    val spacing = scaleWidthFactor(4, screenWidthDp)
    val iconSize = scaleWidthFactor(48, screenWidthDp)
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(backgroundColor),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(12, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))
    ) {
        // A dot with a blank title emits nothing but keeps its index, so indexes and test tags can
        // skip numbers. With titles [A, "", B] the tags are home_dot_0 and home_dot_2, and
        // onItemClick gets 0 and 2.
        itemsIndexed(dots) { index, dot ->
            if (dot.title.isNotBlank()) {
                DotItem(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(itemHeight)
                        .clickable { onItemClick(dot, index) }
                        .testTag("home_dot_%s".format(index)),
                    imageUrl = dot.imageUrl,
                    spacing = spacing,
                    iconSize = iconSize,
                    title = dot.title,
                    titleColor = Color(dot.titleColorCode),
                    titleTestTag = "home_dot_%s_title".format(index)
                )
            }
        }
    }
}

/** One dot: the round icon [imageUrl] of [iconSize] above its one-line [title], [spacing] apart. */
@Composable
@JvmName("DotItem")
fun DotItem(
    modifier: Modifier,
    imageUrl: String,
    spacing: Dp,
    iconSize: Dp,
    title: String,
    titleColor: Color,
    titleTestTag: String
) {
    // The caller's modifier sets the cell size and the click target. The column centres the icon
    // and title and puts spacing between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CommonComposables.ProductImage(
            modifier = Modifier.size(iconSize).clip(CircleShape),
            imageUrl = imageUrl,
            contentScale = ContentScale.Crop
        )
        // fillMaxWidth with centre alignment centres short titles. A long title is cut to one line
        // with an ellipsis instead of wrapping.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth().testTag(titleTestTag),
            color = titleColor,
            style = AppTextStyles.caption,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/** Grey stand-in for the DOT block while the home blocks load: five icons with title bars. */
@Composable
fun DotPlaceholder() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(12, screenWidthDp)),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Five fixed slots, spread by SpaceBetween across the padded width; the count does not
        // come from data.
        repeat(5) {
            Column(
                verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Same scaled 48 size and circle shape as DotItem's icon, with a 48 by 12 bar
                // standing for the title.
                Box(Modifier.size(scaleWidthFactor(48, screenWidthDp)).background(AppColors.skeletonBase, CircleShape))
                Box(
                    Modifier.width(scaleWidthFactor(48, screenWidthDp)).height(scaleWidthFactor(12, screenWidthDp))
                        .background(AppColors.skeletonBase, AppShapes.roundedShape)
                )
            }
        }
    }
}
