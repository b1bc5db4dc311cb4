package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import theme.BodyTextStyle
import theme.ImageBorderColor
import theme.ImageShape
import theme.OriginalPriceColor
import theme.OriginalPriceTextStyle
import theme.PriceColor
import theme.PriceTextStyle
import theme.ProductNameColor
import theme.compactTextStyle
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.NetworkImage
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.modifyIf
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Shows products in a horizontal pager, five per page, under a clickable title row. onDismiss
 * fires once when the region first reaches the viewport.
 */
@Composable
fun activeRegionList(
    data: List<BestsellerProductVo>,
    onDismiss: () -> Unit = {},
    onClick: (BestsellerProductVo) -> Unit,
    onMoreClick: () -> Unit,
    onSelect: (BestsellerProductVo) -> Unit = {},
    viewedProductIds: SnapshotStateList<String> = remember { SnapshotStateList() },
    title: String = "",
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Products are shown five to a page
    val pages = data.chunked(5)
    // The page count comes from pages. For example, 12 products give pages of 5, 5 and 2, so there
    // are 3 pages. An empty data list gives 0 pages.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    // getIdentifier returns 0 when the dimen is not found, so the status bar height then falls
    // back to 0.
    val statusBarHeightId = LocalContext.current.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarHeightId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarHeightId).toFloat()
    } else {
        0f
    }
    // Screen height in pixels below the status bar
    val viewportHeight = with(LocalDensity.current) {
        scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight
    val hasTracked = remember { mutableStateOf(false) }
    val bottomPadding = scaleWidthFactor(4, screenWidthDp)
    activeRegionContainer(
        modifier = Modifier
            .padding(bottom = bottomPadding)
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                // Reports once when the region first enters the viewport
                if (!hasTracked.value && coordinates.positionInRoot().y < viewportHeight) {
                    // onGloballyPositioned runs on every layout pass. Setting the remembered flag
                    // first makes later passes skip the callback.
                    hasTracked.value = true
                    onDismiss()
                }
            }
            .modifyIf(title.isNotBlank(), { testTag(title) }, null),
    ) {
        Column {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onMoreClick),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = title)
            }
            HorizontalPager(state = pagerState) { page ->
                Column(verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))) {
                    // Only onSelect is forwarded as the item view callback. The item's own
                    // onDismiss keeps its no-op default.
                    pages[page].forEach { item ->
                        activeRegionItem(
                            data = item,
                            screenHeight = viewportHeight,
                            onClick = onClick,
                            onViewEvent = onSelect,
                            viewedProductIds = viewedProductIds,
                            tag = title,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One product row with image, name, price and an optional struck-through original price. A tap
 * always calls onClick, and the view event is reported at most once.
 */
@Composable
fun activeRegionItem(
    data: BestsellerProductVo,
    screenHeight: Float,
    onClick: (BestsellerProductVo) -> Unit,
    onDismiss: () -> Unit = {},
    onViewEvent: (BestsellerProductVo) -> Unit,
    viewedProductIds: MutableList<String>,
    tag: String,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val statusBarHeightId = LocalContext.current.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarHeightId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarHeightId).toFloat()
    } else {
        0f
    }
    // Screen height in pixels below the status bar
    val viewportHeight = with(LocalDensity.current) {
        scaleWidthFactor(LocalConfiguration.current.screenHeightDp, screenWidthDp).toPx()
    } - statusBarHeight
    val hasTracked = remember { mutableStateOf(false) }
    // Together with indication = null, taps on the row show no press feedback.
    val interactionSource = remember { EmptyInteractionSource }
    Row(
        modifier = Modifier
            .clickable(interactionSource = interactionSource, indication = null) { onClick(data) }
            .onGloballyPositioned { coordinates ->
                // Reports a view event once the item first appears within the viewport
                val top = coordinates.positionInRoot().y
                // The inclusive range 0..viewportHeight means an item whose top is already above
                // the root (negative y) never counts as viewed. Only the vertical position is
                // checked.
                if (!hasTracked.value && top in 0f..viewportHeight) {
                    // Once set, this item composition never reports again, even after it scrolls
                    // out of view and back.
                    hasTracked.value = true
                    onDismiss()
                    // viewedProductIds is shared by every item the caller passes it to, so a
                    // product id is reported through onViewEvent at most once, even if it appears
                    // twice in data or on several pages.
                    if (data.id !in viewedProductIds) {
                        viewedProductIds.add(data.id)
                        onViewEvent(data)
                    }
                }
            }
            .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp)),
        verticalAlignment = Alignment.Top,
    ) {
        NetworkImage(
            modifier = Modifier
                .size(scaleWidthFactor(60, screenWidthDp))
                .border(scaleWidthFactor(1, screenWidthDp), ImageBorderColor, ImageShape)
                .clip(ImageShape)
                .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
            url = data.imageUrl,
            contentScale = ContentScale.Crop,
            enableCrossfade = true,
            enableCache = true,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
            horizontalAlignment = Alignment.Start,
        ) {
            // The minimum height is twice the 21sp line height (2 × 21 = 42), reserving room for
            // both allowed lines so one-line names keep the same row height.
            Text(
                text = data.name,
                modifier = Modifier
                    .heightIn(min = scaleWidthFactor(42, screenWidthDp))
                    .modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                color = ProductNameColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 21.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = compactTextStyle(BodyTextStyle),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = formatIntWithPrefix(data.price, "$"),
                    modifier = Modifier.modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                    color = PriceColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 24.sp,
                    style = PriceTextStyle,
                )
                // The original price is only shown when there is one
                if (data.originalPrice != 0) {
                    Text(
                        text = formatIntWithPrefix(data.originalPrice, "$"),
                        modifier = Modifier.modifyIf(tag.isNotBlank(), { testTag(tag) }, null),
                        color = OriginalPriceColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        textDecoration = TextDecoration.LineThrough,
                        lineHeight = 18.sp,
                        style = OriginalPriceTextStyle,
                    )
                }
            }
        }
    }
}
