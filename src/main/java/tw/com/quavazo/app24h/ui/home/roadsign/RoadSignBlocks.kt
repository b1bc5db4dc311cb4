/*
 * Builds the Compose UI for a road-sign page: RoadSignScreen lays out a LazyColumn holding a
 * sub-category card and one RoadSignBlock for each block type found in roadSignData, and it shows
 * a popup sub-menu driven by a MutableTransitionState. RoadSignBlock branches on the block type.
 * It casts the untyped extras values to product, brand or feature lists and renders them through
 * HeroBanner, ProductGrid, BrandSection, FeatureBlock, RankingPager, BoxingDayBlock or
 * OtherRoadSignBlock. Most blocks record their Y position in the root. Once that Y is above the
 * screen bottom and the key is not yet in the caller's history list, they call onBlockClick and
 * send a view event on the TrackingService. Taps send select events, built by createEventBundle or
 * named by title, and then navigate through onNavigateTo.
 */
@file:JvmName("RoadSignBlocks")
package tw.com.quavazo.app24h.ui.home.roadsign

import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Text as M3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Popup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import coil.compose.AsyncImage
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStateManager
import tw.com.quavazo.app24h.service.CartManager
import tw.com.quavazo.app24h.service.TrackingService
import tw.com.quavazo.app24h.service.event.TrackEvent
import tw.com.quavazo.app24h.ui.common.AutoScrollPager
import tw.com.quavazo.app24h.ui.common.ImageTitleBlock
import tw.com.quavazo.app24h.ui.common.NoRippleInteractionSource
import tw.com.quavazo.app24h.ui.common.ProductActionHandler
import tw.com.quavazo.app24h.ui.common.ProductCard
import tw.com.quavazo.app24h.ui.common.TitleBlock
import tw.com.quavazo.app24h.ui.common.rememberProductActionState
import tw.com.quavazo.app24h.ui.customer.LoginRequiredDialog
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.product.ProductPageParams
import tw.com.quavazo.app24h.util.cardShadow
import tw.com.quavazo.app24h.util.debounceClickable
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor

/**
 * Wraps a brand's two-column product grid in BrandHeader. Both callbacks pass back the whole brand
 * rather than the tapped product, so a caller looks the product up by index itself, as the Brand
 * branch of RoadSignBlock does with getOrNull.
 */
@Composable
fun BrandSection(brandActivity: BrandActivityVo,
    onMoreClicked: (BrandActivityVo) -> Unit,
    onClicked: (info: BrandActivityVo?, index: Int) -> Unit) {
    // The "more" lambda closes over the same brandActivity, so onMoreClicked always receives the
    // brand shown in this section.
    BrandHeader(
        title = brandActivity.title,
        slogan = brandActivity.slogan,
        brandLogo = brandActivity.brandLogoImgUrl,
        onClickMore = { onMoreClicked(brandActivity) }
    ) {
        // ProductGrid reports both the product and its index, but only the index is forwarded
        // here, together with the owning brand.
        ProductGrid(list = brandActivity.prodList) { _, index ->
            onClicked(brandActivity, index)
        }
    }
}

/**
 * Draws a card whose header row holds a circular logo, a title and slogan, and a watch-more
 * button. The caller's content goes below that row, inside the same card Column.
 */
@Composable
fun BrandHeader(
        title: String,
        slogan: String,
        brandLogo: String,
        onClickMore: () -> Unit,
        content: @Composable () -> Unit
    ) {
        // The screen width in dp feeds every scaleWidth call below, so margins, logo size and
        // spacing follow the device width.
        val currentConfig = LocalConfiguration.current
        val screenWidthDp = currentConfig.screenWidthDp

    // The Card fills the width left after a scaled margin of 12 on each side. Its corner shape
    // comes from the shared app theme.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaleWidth(12, screenWidthDp))
            .cardShadow(0.dp, scaleWidth(8, screenWidthDp)),
        shape = AppShapes.card
    ) {
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Coil loads the logo from a URL and crops it into a circle of 24 scaled units.
                // Because contentDescription is null, accessibility services skip the image.
                AsyncImage(
                    model = brandLogo,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = scaleWidth(9, screenWidthDp))
                        .size(scaleWidth(24, screenWidthDp))
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                // weight(1f) gives the text column all the width left after the logo and the
                // button, which pushes the button to the right edge of the row.
                Column(Modifier.weight(1f)) {
                    Text(text = title, fontWeight = FontWeight.W700)
                    Text(text = slogan, fontWeight = FontWeight.W400)
                }
                WatchMoreButton(onClickMore = onClickMore)
            }
            // The caller's content is placed under the header row at the full card width.
            content()
        }
    }
}

/**
 * Draws a pill-shaped, semi-transparent white button with a "watch more" label and a solid arrow
 * icon. It calls onClickMore when tapped.
 */
@Composable
fun WatchMoreButton(modifier: Modifier = Modifier, onClickMore: () -> Unit) {
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    // Together with indication = null in clickable below, taps on this button show no ripple.
    val interactionSource = remember { NoRippleInteractionSource }

    // Clip and background come before padding, so the pill shape covers the padding. clickable
    // comes after padding, so only the inner content area (label plus icon) reacts to touch.
    Row(
        Modifier
            .clip(AppShapes.watchMoreButton)
            .background(Color.White.copy(alpha = 0.7f))
            .padding(
                horizontal = scaleWidth(12, screenWidthDp),
                vertical = scaleWidth(3, screenWidthDp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClickMore() }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // The explicit 18 sp line height overrides whatever line height the bodySmallBold style
        // sets.
        Text(
            text = stringResource(id = R.string.watch_more),
            color = AppColors.watchMore,
            lineHeight = 18.sp,
            style = AppTypography.bodySmallBold
        )
        // Puts 8 scaled units of space between the label and the arrow icon.
        Spacer(Modifier.width(scaleWidth(8, screenWidthDp)))
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_solid),
            contentDescription = null,
            tint = AppColors.watchMore
        )
    }
}

/**
 * Lays products out two per row with FlowRow. maxItemsInEachRow = 2 starts a new row after every
 * second card. Each card gets a fixed size derived from the screen width.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductGrid(list: List<HomeProductCardVo>, onClicked: (product: HomeProductCardVo, index: Int) -> Unit) {
    // This is the height-to-width ratio of every card in the grid.
    val scaleRatio = 0.7823f
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    // The outer margins (12 + 12) and the 11 gap are taken from the screen width and the rest is
    // halved. For example, a 375 dp screen gives (375 − 35) / 2 = 170 dp wide cards, and 0.7823 ×
    // 170 ≈ 133 dp tall.
    val cardWidth = remember { (screenWidthDp - 11 - 12 - 12) / 2f }
    val cardHeight = remember { scaleRatio * cardWidth }

    // Horizontal gaps are 11 scaled units and vertical gaps are 12. With maxItemsInEachRow = 2, a
    // list of 5 products gives rows of 2, 2 and 1.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(11, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, screenWidthDp)),
        maxItemsInEachRow = 2
    ) {
        // i is the product's position in the list and is reported with the tapped product, so
        // analytics indexes match list order.
        list.forEachIndexed { i, it ->
            ProductCard(
                product = it,
                modifier = Modifier.size(width = cardWidth.dp, height = cardHeight.dp),
                onClick = { onClicked(it, i) }
            )
        }
    }
}

/**
 * Shows a feature's products in a horizontal image list under one of two headers: a text title
 * when there is no banner URL, or a banner image of height 128 otherwise. Taps are reported as the
 * feature plus the product index.
 */
@Composable
fun FeatureBlock(
    featureActivity: FeatureActivityVo,
    onMoreClicked: (FeatureActivityVo) -> Unit,
    onClicked: (info: FeatureActivityVo?, index: Int) -> Unit) {

    // The "more" action exists only when the feature has a non-blank url; otherwise null is passed
    // on to the header composable.
    val onMore: (() -> Unit)? = if (featureActivity.url.isNotBlank()) {
        // Keyed on featureActivity and onMoreClicked, so the same lambda instance is reused across
        // recompositions until one of them changes.
        remember(featureActivity, onMoreClicked) { { onMoreClicked(featureActivity) } }
    } else {
        null
    }
    // This wrapper is rebuilt only when onClicked changes. The feature itself is supplied at each
    // call site below.
    val onItemClicked = remember(onClicked) { { info: FeatureActivityVo?, index: Int -> onClicked(info, index) } }
    // The subtitle slot is filled only when optionalTitle has text; for a blank value it stays
    // null.
    val subTitle: (@Composable () -> Unit)? = if (featureActivity.optionalTitle.isBlank()) {
        null
    } else {
        { Text(text = featureActivity.optionalTitle) }
    }

    // A blank activityBannerUrl selects the text-title layout. Any other value selects the
    // banner-image layout.
    if (featureActivity.activityBannerUrl.isBlank()) {
        TitleBlock(
            title = featureActivity.title,
            onClickMore = onMore,
            subTitle = subTitle
        ) {
            // HorizontalImageList reports only an index. The enclosing feature is added here so
            // the caller gets both.
            HorizontalImageList(list = featureActivity.prodList,
                onClicked = { index -> onItemClicked(featureActivity, index) })
        }
    } else {
        ImageTitleBlock(
            imageUrl = featureActivity.activityBannerUrl,
            onClickMore = onMore,
            imageHeight = 128
        ) {
            HorizontalImageList(list = featureActivity.prodList,
                onClicked = { index -> onItemClicked(featureActivity, index) })
        }
    }
}

/**
 * Shows a popup anchored at the top centre and pushed down by the header height. It holds a
 * tappable header with the selected name and an up or down arrow, and below it the sub-road-sign
 * names, which animate in and out with showMenu. Tapping a name returns that string.
 */
@Composable
fun SubRoadSignMenu(
    selectedRoadSign: String,
    showMenu: MutableTransitionState<Boolean>,
    subRoadSigList: List<String>,
    collapseMenu: () -> Unit,
    onClicked: (name: String) -> Unit,
) {
    val context = LocalContext.current
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    // headerHeight is collected from AppStateManager, so the popup moves down whenever the app
    // header's height changes.
    val headerHeight by AppStateManager.headerHeight.collectAsState()

    // Popup composes its content in a separate window above the page, so it overlays the
    // LazyColumn instead of taking layout space in it.
    Popup(alignment = Alignment.TopCenter) {
        Column(Modifier.padding(top = headerHeight)) {
            // clickable comes before padding, so the whole padded, full-width row collapses the
            // menu when tapped.
            Row(
                modifier = Modifier
                    .clickable(onClick = collapseMenu)
                    .padding(
                        vertical = scaleWidth(7, screenWidthDp),
                        horizontal = scaleWidth(12, screenWidthDp)
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = selectedRoadSign,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(end = scaleWidth(8, screenWidthDp))
                )
                // The arrow follows targetState rather than currentState. It therefore flips as
                // soon as opening or closing is requested, before the animation finishes.
                val icon = if (showMenu.targetState) R.drawable.roadsign_arrow_up else R.drawable.roadsign_arrow_down
                // The drawable is loaded through ContextCompat and turned into an ImageBitmap. The
                // !! throws if getDrawable returns null for the resource.
                Icon(
                    ContextCompat.getDrawable(context, icon)!!
                        .toBitmap()
                        .asImageBitmap(),
                    contentDescription = null
                )
            }
            // Enter and exit animations are driven by the MutableTransitionState that
            // RoadSignScreen owns and updates.
            AnimatedVisibility(visibleState = showMenu) {
                Column {
                    // Each name is a full-width, centred, tappable row. The tapped string itself
                    // is passed back, not its index.
                    subRoadSigList.forEach {
                        Text(
                            text = it,
                            modifier = Modifier
                                .clickable { onClicked.invoke(it) }
                                .fillMaxWidth(),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W400,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders one road-sign block according to blockType.type. The extras values are cast at runtime,
 * which is why unchecked casts are suppressed. Most branches track their on-screen Y position and
 * report a view once, guarded by the items history. The Other branch uses only the first non-blank
 * key. Any unmatched type draws nothing.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun RoadSignBlock(
    service: TrackingService,
    onNavigateTo: (url: String) -> Unit,
    title: String,
    description: String,
    blockType: RoadSignBlockEnum,
    extras: Map<String, Any>,
    onAction: (String) -> Unit,
    onDismiss: (String, Int, Boolean) -> Unit,
    items: List<String>,
    onBlockClick: (skuList: String) -> Unit,
    isLogin: Boolean,
    action: () -> Unit
) {
    // The screen height is converted to pixels because positionInRoot().y, which it is compared
    // against below, is measured in pixels.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightPx = with(LocalDensity.current) { screenHeightDp.dp.roundToPx() }
    // The key list is rebuilt only when a new extras map arrives. Its order follows the map's own
    // iteration order.
    val keys by remember(extras) { derivedStateOf { extras.keys.toList() } }

    // The branch is chosen by comparing the type string, so blockType only needs its type field to
    // match one of the enum entries.
    when (blockType.type) {
        RoadSignBlockEnum.Hero.type -> {
            // The Y position starts at positive infinity, so the visibility check below fails
            // until the column has actually been laid out.
            var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
            if (keys.isNotEmpty()) {
                // The whole column reports one Y for all hero banners. For example, with
                // screenHeightPx = 2400, a top at y = 1800 passes the check, while y = 3000 waits
                // until scrolling brings it up.
                Column(
                    modifier = Modifier.onGloballyPositioned { positionY = it.positionInRoot().y },
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        val products = extras[key] as? List<HomeProductCardVo>
                        if (products != null) {
                            // A banner tap sends a select-item bundle with no brand and with
                            // description as the ancestor name, then navigates to the product's
                            // id.
                            HeroBanner(list = products) { product, index ->
                                service.sendSelectItem(createEventBundle(product, index, "", description))
                                onNavigateTo(product.productId)
                            }
                            // The effect restarts every time positionY changes. Repeat reporting
                            // is suppressed only when the key already appears in items.
                            LaunchedEffect(positionY) {
                                // Report the block once when it scrolls onto the screen
                                if (positionY < screenHeightPx && !items.contains(key)) {
                                    onBlockClick(key)
                                    service.sendViewItemList(key, products, description)
                                }
                            }
                        }
                    }
                }
            }
        }

        // In the BestSeller branch each key gets its own Y tracker. Empty product lists draw
        // nothing and report nothing.
        RoadSignBlockEnum.BestSeller.type -> {
            if (keys.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
                        val products = extras[key] as? List<HomeProductCardVo>
                        if (products != null) {
                            if (products.isNotEmpty()) {
                                // The Box exists to measure the grid's root Y, which feeds the
                                // visibility check for this key.
                                Box(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .onGloballyPositioned { positionY = it.positionInRoot().y },
                                    contentAlignment = Alignment.Center
                                ) {
                                    ProductGrid(list = products) { product, index ->
                                        service.sendSelectItem(createEventBundle(product, index, "", description))
                                        onNavigateTo(product.productId)
                                    }
                                }
                                // The same visibility rule as the Hero branch, applied per key.
                                // After onBlockClick, a view-item-list event is sent with all of
                                // the key's products.
                                LaunchedEffect(positionY) {
                                    if (positionY < screenHeightPx && !items.contains(key)) {
                                        onBlockClick(key)
                                        service.sendViewItemList(key, products, description)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // In the Brand branch each extras value is a list of brands. Every brand gets its own Y
        // tracker, and it is reported and deduplicated by brand.title instead of the map key.
        RoadSignBlockEnum.Brand.type -> {
            if (keys.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        val brands = extras[key] as? List<BrandActivityVo>
                        if (brands != null) {
                            brands.forEach { brand ->
                                var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
                                Box(Modifier.onGloballyPositioned { positionY = it.positionInRoot().y }) {
                                    BrandSection(
                                        brandActivity = brand,
                                        onMoreClicked = { info ->
                                            service.sendSelectPromotion(brand.title, description)
                                            onNavigateTo(info.url)
                                        },
                                        onClicked = { _, index ->
                                            brand.prodList.getOrNull(index)?.let { product ->
                                                service.sendSelectItem(createEventBundle(product, index, brand.title, ""))
                                                onNavigateTo(product.productId)
                                            }
                                        }
                                    )
                                }
                                // Brands that share a title share one history entry, so only the
                                // first one to become visible gets reported.
                                LaunchedEffect(positionY) {
                                    if (positionY < screenHeightPx && !items.contains(brand.title)) {
                                        onBlockClick(brand.title)
                                        service.sendViewItemList(brand.title, brand.prodList, "")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // In the Hit branch each value is a single FeatureActivityVo. Keys are sorted by string
        // order, so "10" comes before "2".
        RoadSignBlockEnum.Hit.type -> {
            if (keys.isNotEmpty()) {
                val sortedKeys = keys.sortedBy { it }
                Column(
                    verticalArrangement = Arrangement.spacedBy(scaleWidth(16, screenWidthDp)),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    sortedKeys.forEach { key ->
                        var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
                        val feature = extras[key] as? FeatureActivityVo
                        if (feature != null) {
                            Box(Modifier.onGloballyPositioned { positionY = it.positionInRoot().y }) {
                                FeatureBlock(
                                    featureActivity = feature,
                                    onMoreClicked = { info ->
                                        service.sendSelectPromotion(info.title, description)
                                        onNavigateTo(info.url)
                                    },
                                    onClicked = { _, index ->
                                        service.sendSelectPromotion(feature.title, description)
                                        feature.prodList.getOrNull(index)?.let { onNavigateTo(it.link) }
                                    }
                                )
                            }
                            // Visibility of a feature is reported as a view-promotion event and
                            // deduplicated by the feature's title.
                            LaunchedEffect(positionY) {
                                if (positionY < screenHeightPx && !items.contains(feature.title)) {
                                    onBlockClick(feature.title)
                                    service.sendViewPromotion(feature.title)
                                }
                            }
                        }
                    }
                }
            }
        }

        // In the Hot branch each key's products are shown in RankingPager. Its select and view
        // events carry an empty description.
        RoadSignBlockEnum.Hot.type -> {
            if (keys.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
                        val products = extras[key] as? List<HomeProductCardVo>
                        if (products != null) {
                            Box(Modifier.onGloballyPositioned { positionY = it.positionInRoot().y }) {
                                // Taps send a select-item bundle with empty brand and ancestor
                                // names, then navigate by product id.
                                RankingPager(list = products) { product, index ->
                                    service.sendSelectItem(createEventBundle(product, index, "", ""))
                                    onNavigateTo(product.productId)
                                }
                            }
                            LaunchedEffect(positionY) {
                                if (positionY < screenHeightPx && !items.contains(key)) {
                                    onBlockClick(key)
                                    service.sendViewItemList(key, products, "")
                                }
                            }
                        }
                    }
                }
            }
        }

        // In the Focus branch the road-sign title is formatted into a string resource to give the
        // block heading. This branch has no Y tracking and sends no view event.
        RoadSignBlockEnum.Focus.type -> {
            if (keys.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        val products = extras[key] as? List<HomeProductCardVo>
                        if (products != null) {
                            BoxingDayBlock(
                                title = stringResource(R.string.roadsign_boxing_day, title),
                                list = products
                            ) { product, index ->
                                service.sendSelectItem(createEventBundle(product, index, "", description))
                                onNavigateTo(product.productId)
                            }
                        }
                    }
                }
            }
        }

        // In the Window branch each extras value is a list of features, and each feature is
        // tracked and reported by its title, as in Hit.
        RoadSignBlockEnum.Window.type -> {
            if (keys.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    keys.forEach { key ->
                        val features = extras[key] as? List<FeatureActivityVo>
                        if (features != null) {
                            features.forEach { feature ->
                                var positionY by remember { mutableFloatStateOf(Float.POSITIVE_INFINITY) }
                                Box(Modifier.onGloballyPositioned { positionY = it.positionInRoot().y }) {
                                    FeatureBlock(
                                        featureActivity = feature,
                                        onMoreClicked = { info -> onNavigateTo(info.url) },
                                        onClicked = { _, index ->
                                            service.sendSelectPromotion(feature.title, "")
                                            feature.prodList.getOrNull(index)?.let { onNavigateTo(it.link) }
                                        }
                                    )
                                }
                                LaunchedEffect(positionY) {
                                    if (positionY < screenHeightPx && !items.contains(feature.title)) {
                                        onBlockClick(feature.title)
                                        service.sendViewPromotion(feature.title)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only the first key with non-blank text is used; every other key in extras is ignored.
        RoadSignBlockEnum.Other.type -> {
            val key = keys.firstOrNull { it.isNotBlank() }
            if (key != null) {
                Box {
                    val products = extras[key] as? List<HomeProductCardVo>
                    if (products != null) {
                        // OtherRoadSignBlock reports card Y positions through onBlockClick. This
                        // branch decides whether that counts as a view.
                        OtherRoadSignBlock(
                            items = products,
                            title = title,
                            description = description,
                            onProductClicked = { product, index, brandName, url ->
                                service.sendSelectItem(createEventBundle(product, index, brandName, description))
                                onNavigateTo(url)
                            },
                            onAction = onAction,
                            onBlockClick = { positionY ->
                                if (positionY < screenHeightPx && products.isNotEmpty() && !items.contains(key)) {
                                    onBlockClick(key)
                                    service.sendViewItemList(key, products, description)
                                }
                            },
                            onDismiss = onDismiss,
                            isLogin = isLogin,
                            action = action
                        )
                    }
                }
            }
        }

        else -> Unit
    }
}

/**
 * Shows a titled, horizontally scrolling row of fixed-size product cards. The block and its title
 * carry test tags for UI tests.
 */
@Composable
fun BoxingDayBlock(title: String, list: List<HomeProductCardVo>, onClicked: (product: HomeProductCardVo, index: Int) -> Unit) {
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    // Each card is 148 scaled units wide and 104 + 52 scaled units tall. The 20 dp gap between
    // cards is not scaled.
    val itemWidth = remember { scaleWidth(148, screenWidthDp) }
    val imageHeight = remember { scaleWidth(104, screenWidthDp) }
    val itemSpacing = 20.dp
    val labelHeight = remember { scaleWidth(52, screenWidthDp) }

    TitleBlock(
        modifier = Modifier.testTag("home_boxingday_block"),
        title = title,
        titleTestTag = "home_boxingday_title"
    ) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(itemSpacing)) {
            // itemsIndexed supplies each product's list position, which is passed on with the
            // tapped product.
            itemsIndexed(list) { index, product ->
                ProductCard(
                    product = product,
                    modifier = Modifier.size(width = itemWidth, height = imageHeight + labelHeight),
                    onClick = { onClicked(product, index) }
                )
            }
        }
    }
}

/**
 * Shows products as an auto-scrolling image pager with an indicator. Page width and height are
 * derived from the screen width, and the tapped product is reported with its page index.
 */
@Composable
fun HeroBanner(
    modifier: Modifier = Modifier,
    list: List<HomeProductCardVo>,
    paddingTop: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    onClicked: (product: HomeProductCardVo, index: Int) -> Unit
) {
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    // The 32 subtracted matches the 16 dp content padding on each side. With a ratio of 126:343, a
    // 375 dp screen gives 343 × 126 dp pages.
    val pagerWidth = remember { screenWidthDp - 32 }
    val pagerScaleRatio = 126f / 343f
    val pagerHeight = remember { pagerScaleRatio * pagerWidth }

    // The page count follows list.size, so an empty list gives a pager with no pages.
    AutoScrollPager(
        pageCount = list.size,
        modifier = modifier
            .testTag("home_herobanner_block")
            .fillMaxWidth()
            .padding(top = paddingTop, bottom = paddingBottom),
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8,
        showIndicator = true,
        indicatorOffset = -9,
        autoScroll = true,
        autoScrollInterval = 3000L
    ) { page ->
        val product = list[page]
        // Each image is cropped to fill the fixed page size. The page number doubles as the
        // product's list index.
        AsyncImage(
            model = product.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(width = pagerWidth.dp, height = pagerHeight.dp)
                .clickable { onClicked(product, page) }
        )
    }
}

/**
 * Shows a heading with the title, then a wrapping grid of product cards with cart state,
 * add-to-cart and favourite actions. Each card's root Y is passed to onBlockClick so the caller
 * can decide on a view event.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OtherRoadSignBlock(
    items: List<HomeProductCardVo>,
    title: String,
    description: String,
    onProductClicked: (product: HomeProductCardVo, index: Int, brandName: String, url: String) -> Unit,
    onAction: (String) -> Unit,
    onBlockClick: (positionY: Float) -> Unit,
    onDismiss: (String, Int, Boolean) -> Unit,
    isLogin: Boolean,
    action: () -> Unit
) {
    // The cart list is collected from CartManager, so isInCart on each card updates whenever the
    // cart changes.
    val cartList by CartManager.cartList.collectAsState()
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(16, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The heading inserts title into a fixed text literal and is aligned to the start, while
        // the column centres everything else.
        M3Text(
            text = "更多${title}商品",
            modifier = Modifier
                .padding(
                    start = scaleWidth(12, screenWidthDp),
                    top = scaleWidth(8, screenWidthDp),
                    end = scaleWidth(12, screenWidthDp)
                )
                .align(Alignment.Start),
            fontWeight = FontWeight.Bold,
            style = AppTypography.bodyMedium
        )
        // No per-row limit is set here, so cards wrap according to their own measured width.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp)),
            verticalArrangement = Arrangement.spacedBy(scaleWidth(12, screenWidthDp))
        ) {
            items.forEachIndexed { index, product ->
                ProductCard(
                    product = product,
                    modifier = Modifier.onGloballyPositioned { onBlockClick(it.positionInRoot().y) },
                    isInCart = cartList.contains(product.productId),
                    onClick = { onProductClicked(product, index, description, product.productId) },
                    onAddToCart = {
                        action()
                        onDismiss(product.productId, 1, true)
                    },
                    onFavorite = { onAction(product.productId) }
                )
            }
        }
    }
}

/**
 * Draws one rounded tab with a single-line, centred name. The width is capped at 109 scaled units,
 * and longer names end with an ellipsis.
 */
@Composable
fun TabItem(
    tabName: String,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp
    val maxWidth = scaleWidth(109, screenWidthDp)

    // widthIn caps the width and wrapContentWidth lets short names shrink to their text.
    // CircleShape rounds both ends of the background.
    Box(
        Modifier
            .widthIn(max = maxWidth)
            .wrapContentWidth()
            .background(AppColors.tabBackground, CircleShape)
            .debounceClickable(context, onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = tabName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = scaleWidthFactor(screenWidthDp, 5.5f)),
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTypography.bodyLargeBold
        )
    }
}

/**
 * The whole road-sign page. It creates the shared product action state and the login dialog, then
 * lists the sub-category card followed by one block for each present block type. The sub-menu
 * popup is composed while the menu is open or animating.
 */
@Composable
fun RoadSignScreen(
    onNavigateTo: (url: String) -> Unit,
    selectedRoadSignName: String,
    roadSignId: String?,
    subCategories: List<String>,
    subCategoryUrls: Map<String, String?>,
    roadSignData: Map<String, Map<String, Any>>,
    showScrollTabView: () -> Unit,
    lazyListState: LazyListState,
    showSubMenu: Boolean,
    eventHistoryList: List<String>,
    sendReadEvent: (String) -> Unit,
    changeRoadSignSubMenu: (Boolean) -> Unit,
    focusQualification: Boolean) {

    // Login state comes from AppStateManager and drives both the add-to-cart guard and the isLogin
    // flag given to blocks.
    val isLoggedIn by AppStateManager.isLoggedIn.collectAsState()
    var showLoginDialog by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val headerHeight by AppStateManager.headerHeight.collectAsState()
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp

    // One action state serves the whole page. Its trackingService goes to every block, and cart
    // and track-list actions run through it.
    val actionState = rememberProductActionState(
        page = "sign",
        context = LocalContext.current,
        event = TrackEvent("cap", roadSignId),
        params = ProductPageParams(roadSignId)
    )
    // Product and cart navigation go straight to onNavigateTo. Opening a URL is launched in the
    // composition's coroutine scope.
    ProductActionHandler(
        state = actionState,
        onNavigateToProduct = { onNavigateTo(it) },
        onNavigateToCart = { onNavigateTo(it) },
        onOpenUrl = { url -> scope.launch { onNavigateTo(url) } }
    )

    // Both dismiss and confirm only close the dialog here. The lambdas are remembered so they keep
    // one instance across recompositions.
    LoginRequiredDialog(
        show = showLoginDialog,
        event = TrackEvent("cap", roadSignId),
        onDismiss = remember { { showLoginDialog = false } },
        onConfirm = remember { { showLoginDialog = false } }
    )
    // Asks for login before actions that need a member account
    val checkLogin = remember { { if (!isLoggedIn) showLoginDialog = true } }

    // The transition state is created once. Assigning targetState on every recomposition makes the
    // popup animation follow the caller's showSubMenu flag.
    val menuState = remember { MutableTransitionState(false) }
    menuState.targetState = showSubMenu

    // Block types are listed in enum declaration order. availableBlocks keeps that order and drops
    // the types that have no entry in roadSignData.
    val blockTypes by remember { derivedStateOf { RoadSignBlockEnum.entries.map { it.type } } }
    val availableBlocks by remember(roadSignData) { derivedStateOf { blockTypes.filter { roadSignData.containsKey(it) } } }

    // The list's scroll state is owned by the caller. The top padding is a scaled 116.
    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(top = scaleWidthFactor(screenWidthDp, 116f)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(16, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            SubCategoryMenu(
                modifier = Modifier.padding(top = headerHeight),
                title = selectedRoadSignName,
                subList = subCategories,
                openMenu = {
                    showScrollTabView()
                    changeRoadSignSubMenu(true)
                },
                onClicked = { onNavigateTo(subCategoryUrls[it].orEmpty()) }
            )
        }
        // There is one lazy item per available block type. first{} always finds a match because
        // every available type was taken from the enum entries.
        items(availableBlocks) { blockType ->
            RoadSignBlock(
                service = actionState.trackingService,
                onNavigateTo = onNavigateTo,
                title = selectedRoadSignName,
                description = roadSignId.orEmpty(),
                blockType = RoadSignBlockEnum.entries.first { it.type == blockType },
                extras = roadSignData[blockType].orEmpty(),
                onAction = { productId -> scope.launch { actionState.addToTrackList(productId) } },
                onDismiss = { productId, quantity, _ ->
                    if (isLoggedIn) actionState.addToCart(productId, quantity) else checkLogin()
                },
                items = eventHistoryList,
                onBlockClick = sendReadEvent,
                isLogin = isLoggedIn && focusQualification,
                action = checkLogin
            )
        }
    }

    // The popup stays composed while it is open, while opening is requested, or while a transition
    // is still running. This lets the exit animation finish before the popup is removed.
    if (menuState.currentState || menuState.targetState || !menuState.isIdle) {
        SubRoadSignMenu(
            selectedRoadSign = selectedRoadSignName,
            showMenu = menuState,
            subRoadSigList = subCategories,
            collapseMenu = remember { { changeRoadSignSubMenu(false) } },
            onClicked = { item ->
                changeRoadSignSubMenu(false)
                onNavigateTo(subCategoryUrls[item].orEmpty())
            }
        )
    }
}

/**
 * Shows products in a horizontal pager under a fixed title. The end padding leaves part of the
 * next card visible, and taps report the product with its page index.
 */
@Composable
fun RankingPager(
    list: List<HomeProductCardVo>,
    onClicked: (product: HomeProductCardVo, index: Int) -> Unit
) {
    // The page count lambda reads list.size, so the pager follows the current list length.
    val pagerState = rememberPagerState(initialPage = 0) { list.size }
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp

    TitleBlock(title = "暢銷排行榜") {
        // An end padding of 127 scaled units narrows each page by that amount, so the following
        // page peeks in beside the current one.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(end = scaleWidth(127, screenWidthDp)),
            pageSpacing = scaleWidth(10, screenWidthDp),
        ) { page ->
            val product = list[page]
            ProductCard(product = product, onClick = { onClicked(product, page) })
        }
    }
}

/**
 * Draws a card with a tappable title row that opens the sub-road-sign menu, followed by the
 * sub-category names as wrapping tabs. The card height is capped at 236 scaled units.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SubCategoryMenu(
    modifier: Modifier,
    title: String,
    subList: List<String>,
    openMenu: () -> Unit,
    onClicked: (name: String) -> Unit,
) {
    val currentConfig = LocalConfiguration.current
    val screenWidthDp = currentConfig.screenWidthDp

    Card(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = scaleWidth(236, screenWidthDp))
            .cardShadow(0.dp, scaleWidth(8, screenWidthDp)),
        shape = AppShapes.card
    ) {
        Column {
            // Tapping anywhere in the full-width title row calls openMenu.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { openMenu() }
                    .padding(horizontal = scaleWidth(12, screenWidthDp)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    fontSize = 16.sp,
                    modifier = Modifier.weight(1f)
                )
            }
            // Tabs wrap onto new rows with 8 scaled units of gap both ways. Each tab passes back
            // its own name.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp)),
                verticalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp))
            ) {
                subList.forEach { name ->
                    TabItem(tabName = name, onClick = { onClicked(name) })
                }
            }
        }
    }
}

/**
 * Builds the analytics Bundle for a product tap, using Firebase Analytics parameter keys plus a
 * custom "sign" key. previousName becomes the item brand and is stored as null when blank.
 * ancestorName appears only in the location id.
 */
fun createEventBundle(item: HomeProductCardVo, index: Int, previousName: String, ancestorName: String) : Bundle {
    return Bundle().apply {
        val productId = item.productId
        // Sign, brand and category are read from roadSignId, regionId and storeId (guessed).
        val mySign = item.roadSignId
        val brand = item.regionId
        val categoryId = item.storeId
        // The currency is fixed and the quantity is always 1, so each bundle describes a single
        // unit of one product.
        putString(FirebaseAnalytics.Param.ITEM_ID, productId)
        putString(FirebaseAnalytics.Param.ITEM_NAME, item.title)
        putString(FirebaseAnalytics.Param.CURRENCY,"TWD")
        putString("sign", mySign)
        putInt(FirebaseAnalytics.Param.INDEX, index)
        putString(
            FirebaseAnalytics.Param.ITEM_BRAND,
            previousName.takeIf { it.isNotBlank() }
        )
        // For a product with sign "A", brand "B" and category "C", item_category is "A_B_C" and
        // both list fields are "sign_A_B_C_product_list".
        putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "${mySign}_${brand}_${categoryId}")
        putString(FirebaseAnalytics.Param.ITEM_LIST_ID, "sign_${mySign}_${brand}_${categoryId}_product_list")
        putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, "sign_${mySign}_${brand}_${categoryId}_product_list")
        // When ancestorName is empty, as in the Brand and Hot branches, the location id ends with
        // the trailing underscore, for example "sign_A_".
        putString(FirebaseAnalytics.Param.LOCATION_ID, "sign_${mySign}_${ancestorName}")
        // The price is stored as a string exactly as the product object holds it; no number
        // conversion happens here.
        putString(FirebaseAnalytics.Param.PRICE,item.price)
        putInt(FirebaseAnalytics.Param.QUANTITY, 1)
    }
}
