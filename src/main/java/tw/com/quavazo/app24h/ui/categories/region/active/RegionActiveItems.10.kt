package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import theme.cardShape
import tw.com.quavazo.app24h.ui.common.AutoScrollPager
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.conditional
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun showRegionItems(
    data: List<HeroBannerItemVo>,
    s: String = "",
    a: () -> Unit = {},
    l: ((it: Boolean) -> Unit)? = null,
    onClick: (HeroBannerItemVo, promotionTitle: String, index: Int) -> Unit
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current

    // getIdentifier returns 0 when the platform lacks this dimen, so the status bar height then
    // falls back to 0 and nothing is subtracted.
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId).toFloat() else 0f

    // Threshold in root pixels: a composable whose top `positionInRoot().y` lies above this line
    // counts as reached. It is the scaled screen height minus the status bar height.
    val headerHeightPx = with(density) { scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx() } - statusBarHeightPx

    // One-way latch held across recompositions, so `a` fires at most once. The first layout pass
    // above the threshold calls it. It is not keyed on `data`, so new data does not re-arm it.
    var displayNone by remember { mutableStateOf(false) }

    // Visibility state of each item, keyed by its index
    val itemCardStates = remember(data) { mutableStateMapOf<Int, Boolean>().apply { data.indices.forEach { put(it, false) } } }

    // A single item gets a static image instead of a pager. Its click reports an empty promotion
    // title and index 0, while pager clicks pass `s` and the page.
    if (data.size == 1) {
        val image = data[0].image
        ProductImage(
            modifier = Modifier
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
                .fillMaxWidth()
                .height(scaleWidthFactor(126, screenWidthDp))
                .clip(cardShape)
                .clickableWithContext(context, onClick = { onClick(data[0], "", 0) })
                .onGloballyPositioned { coordinates ->
                    val visible = coordinates.positionInRoot().y < headerHeightPx
                    // Set the latch before calling `a`, so a layout pass triggered by `a` cannot
                    // call it again.
                    if (visible && !displayNone) {
                        displayNone = true
                        a()
                    }
                    // Compare before writing, so `l` hears only changes. The initial `false` means
                    // a first "not visible" report stays silent. The map is rebuilt when `data`
                    // changes.
                    if (itemCardStates[0] != visible) {
                        itemCardStates[0] = visible
                        l?.invoke(visible)
                    }
                }
                .conditional(s.isNotBlank(), { testTag(s) }, null),
            url = image,
            contentScale = ContentScale.FillWidth,
            showBg = true,
        )
    } else {
        // An empty `data` also lands here, with `pageCount` 0. In this branch `l` reports drag
        // state rather than visibility.
        AutoScrollPager(
            pageCount = data.size,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = scaleWidthFactor(4, screenWidthDp))
                .onGloballyPositioned { coordinates ->
                    if (!displayNone && coordinates.positionInRoot().y < headerHeightPx) {
                        displayNone = true
                        a()
                    }
                }
                .conditional(
                    s.isNotBlank(),
                    { testTag(s).semantics { collectionInfo = CollectionInfo(rowCount = 1, columnCount = data.size) } },
                    null
                ),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            pageSpacing = scaleWidthFactor(8, screenWidthDp),
            infiniteLoop = true,
            indicatorOffset = scaleWidthFactor(-8, screenWidthDp),
            showIndicator = true,
            autoScrollIntervalMillis = 3000L,
            onDragStateChange = { l?.invoke(it) },
        ) { page ->
            val item = data[page]
            ProductImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(126, screenWidthDp))
                    .clip(cardShape)
                    .clickableWithContext(context, onClick = { onClick(item, s, page) }),
                url = item.image,
                contentScale = ContentScale.FillWidth,
                showBg = true,
            )
        }
    }
}

@Composable
fun showRegionSection(
    data: HotSaleVo,
    s: String = "",
    a: () -> Unit = {},
    l: (it: Boolean) -> Unit = {},
    list: List<HeroBannerItemVo>? = null,
    onClick: (HeroBannerItemVo) -> Unit) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    val density = LocalDensity.current
    val context = LocalContext.current

    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeightPx = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId).toFloat() else 0f

    val headerHeightPx = with(density) { scaleWidthFactor(configuration.screenHeightDp, screenWidthDp).toPx() } - statusBarHeightPx

    // Same once-only latch as in `showRegionItems`.
    var displayNone by remember { mutableStateOf(false) }

    RegionSeparator(
        modifier = Modifier
            .padding(bottom = scaleWidthFactor(4, screenWidthDp))
            .padding(horizontal = scaleWidthFactor(12, screenWidthDp))
            .onGloballyPositioned { coordinates ->
                if (!displayNone && coordinates.positionInRoot().y < headerHeightPx) {
                    displayNone = true
                    a()
                }
            }
            .conditional(s.isNotBlank(), { testTag(s) }, null),
    ) {
        // Only the first banner is shown. A null or empty `list` leaves the separator without
        // content.
        list?.firstOrNull()?.let { banner ->
            ProductImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaleWidthFactor(126, screenWidthDp))
                    .clickableWithContext(context, onClick = { onClick(banner) }),
                url = banner.image,
                contentScale = ContentScale.FillWidth,
                showBg = true,
            )
        }
    }
}
