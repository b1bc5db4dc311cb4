package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import theme.ItemShape
import theme.LineColor
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.RemoteImage
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.scaledDp

/**
 * Banner row that reports a click with its banner and calls onShow the first time its top edge
 * comes into the visible screen.
 */
@Composable
fun regionItem(
    data: PersistentBanner,
    title: String = "",
    onShow: () -> Unit = {},
    onClick: (PersistentBanner) -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Height of the status bar in pixels, 0 when the system does not expose it
    val density = LocalDensity.current
    val context = LocalContext.current
    // getIdentifier returns 0 when the resource does not exist, so only a positive id is looked
    // up.
    val statusBarResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (statusBarResId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }

    // Visible screen height in pixels below the status bar
    val availableHeightPx = with(LocalDensity.current) {
        scaledDp(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeightPx

    // Remembered, so onShow fires at most once while this item stays in composition; leaving
    // composition and coming back resets it.
    val isShown = remember { mutableStateOf(false) }
    val horizontalPadding = scaledDp(12, screenWidthDp)
    val interactionSource = remember { NoRippleInteractionSource }

    RemoteImage(
        Modifier
            .padding(horizontal = horizontalPadding)
            .padding(bottom = scaledDp(4, screenWidthDp))
            .clip(ItemShape)
            .border(scaledDp(1, screenWidthDp), LineColor, ItemShape)
            .fillMaxWidth(1f)
            .height(scaledDp(44, screenWidthDp))
            .clickable(interactionSource = interactionSource, indication = null) { onClick(data) }
            .onGloballyPositioned { coordinates ->
                val top = coordinates.positionInWindow().y
                // Only the top edge is tested. A top above the window (negative) or below
                // availableHeightPx does not count, even if part of the item shows.
                if (!isShown.value && top in 0f..availableHeightPx) {
                    isShown.value = true
                    onShow()
                }
            }
            .conditional(!title.isBlank(), { semantics { contentDescription = title } }, null),
        data.imageUrl,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * Product row under a separator. onShow fires once when the separator's top first comes into the
 * visible screen; each product reports its own click.
 */
@Composable
fun regionList(
    data: ProductListVo,
    activityEvent: ActivityEventEnum? = null,
    list: List<Any?>? = null,
    title: String = "",
    onShow: () -> Unit = {},
    onClick: (Prod) -> Unit,
    onItemShow: (Prod) -> Unit = {},
    onMoreClick: (Prod) -> Unit = {},
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Height of the status bar in pixels, 0 when the system does not expose it
    val density = LocalDensity.current
    val context = LocalContext.current
    val statusBarResId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (statusBarResId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarResId).toFloat()
    } else {
        0f
    }

    // Visible screen height in pixels below the status bar
    val availableHeightPx = with(LocalDensity.current) {
        scaledDp(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeightPx

    val isShown = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    val bottomPadding = scaledDp(4, screenWidthDp)

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .padding(horizontal = scaledDp(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                val top = coordinates.positionInWindow().y
                // Same one-time rule as the banner row. A separator whose top is off screen does
                // not count, even when part of it shows.
                if (!isShown.value && top in 0f..availableHeightPx) {
                    isShown.value = true
                    onShow()
                }
            }
            .conditional(!title.isBlank(), { semantics { contentDescription = title } }, null)
    ) {
        LazyRow(state = listState) {
            items(data.prods) { prod ->
                Box(modifier = Modifier.clickable { onClick(prod) })
            }
        }
    }
}
