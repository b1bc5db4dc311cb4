/*
 * Draws the remaining home block types (image campaign, marketing layout 5, special sale, credit
 * card, video share, sale rank, theme window, spot entry, two highlight layouts and the floating
 * cover button), plus a placeholder row for loading. Small private helpers do the shared work:
 * blockItemImage picks the picture of an untyped item by its class, BlockTitleRow draws a title
 * with an optional more button, BlockImageRow lays pictures out in a lazy row and BlockProductCard
 * draws one card of picture, name and price. Most blocks begin with HomeBlockAppearance and size
 * everything with scaleWidthFactor and the screen width. Taps and item displays go back through
 * the callbacks with the item and its position. Only the sale-rank and theme-window blocks hold
 * selection state, remembered per input so that new data resets it, and the special-sale block
 * runs a timer that calls onReload at the sale's end time.
 */
package tw.com.quavazo.app24h.ui.home

import androidx.compose.ui.res.stringResource
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.SalesRankingDestination
import tw.com.quavazo.app24h.navigation.VideoCollectionDest
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.ImageCampaignVo
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.HomeBlockAppearance
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.app24h.ui.home.roadsign.WatchMoreButton
import tw.com.quavazo.app24h.ui.collection.SpecialSaleProductImage
import tw.com.quavazo.app24h.ui.collection.SpecialSaleProductPrice
import tw.com.quavazo.app24h.ui.collection.SpecialSaleProductTitle
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.util.toPrice

// The home blocks that BlockContent and HomeScreen draw besides the fixed/auto/campaign ones.
// Item clicks pass the item and its index; "more" clicks pass the block's more link.

/** The picture of a home block item; null for an item type without one. */
private fun blockItemImage(item: Any?): String? = when (item) {
    is BannerVo -> item.bannerImage
    is HighLightVo -> item.imageUrl
    is HomeProductCardVo -> item.imageUrl
    is HotRecommendVo -> item.imageUrl
    else -> null
}

/** A block title row: [title] at the start and, when [moreUrl] is set, the "more" button. */
@Composable
private fun BlockTitleRow(title: String, moreUrl: String, onMoreClick: (Any?) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the title take whatever width the more button leaves, so a long title
        // ellipsizes instead of pushing the button out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppColors.titleText,
            style = AppTextStyles.title,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // A blank moreUrl leaves out the button. Callers that pass "" get a plain title row whose
        // click callback is never used.
        if (moreUrl.isNotBlank()) {
            WatchMoreButton(onClickMore = { onMoreClick(moreUrl) })
        }
    }
}

/** A row of item pictures, each [itemWidth] x [itemHeight]; a tap calls [onItemClick]. */
@Composable
private fun BlockImageRow(items: List<*>, itemWidth: Dp, itemHeight: Dp, onItemClick: (Any?, Int) -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // Items are unkeyed and so identified by position. The picture comes from blockItemImage,
        // which gives null for any item that is not a BannerVo, HighLightVo, HomeProductCardVo or
        // HotRecommendVo.
        itemsIndexed(items) { index, item ->
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .width(itemWidth)
                    .height(itemHeight)
                    .clip(AppShapes.roundedShape)
                    .clickable { onItemClick(item, index) },
                imageUrl = blockItemImage(item),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/** A product card of a block row: picture, name of up to two lines and price. */
@Composable
private fun BlockProductCard(imageUrl: String, name: String, price: String, width: Dp, onClick: () -> Unit) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The clickable is on the whole column, so the picture, name and price share one tap target.
    Column(
        modifier = Modifier.width(width).clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(4, screenWidthDp))
    ) {
        // size(width) makes the picture square, as tall as the card is wide.
        CommonComposables.ProductImage(
            modifier = Modifier.size(width).clip(AppShapes.roundedShape),
            imageUrl = imageUrl,
            contentScale = ContentScale.Crop,
            crossfade = true
        )
        // The fixed 40-unit name height keeps prices level between one-line and two-line names.
        Text(
            text = name,
            modifier = Modifier.height(scaleWidthFactor(40, screenWidthDp)),
            style = AppTextStyles.body,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Text(text = price, color = AppColors.price, style = AppTextStyles.price)
    }
}

/**
 * The CAP block: the campaign title image (a tap on it or on "more" calls [onMoreClick] with
 * [ImageCampaignVo.campaignMoreUrl]) over a row of recommended products ([onItemClick]).
 */
@Composable
fun ImageCampaignBlock(
    campaign: ImageCampaignVo,
    onMoreClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // parseColor throws for a string it can't read. runCatching turns any failure into a
    // transparent background, so a malformed campaignBgColor leaves the block drawn without a
    // colour instead of ending composition.
    val background = runCatching { Color(android.graphics.Color.parseColor(campaign.campaignBgColor)) }
        .getOrDefault(Color.Transparent)
    // The background comes before the padding, so the colour also covers the vertical padding.
    Column(
        modifier = Modifier.fillMaxWidth().background(background).padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // When the title image is blank it is skipped, and with it the only place in this block
        // that calls onMoreClick.
        if (campaign.campaignTitleImage.isNotBlank()) {
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scaleWidthFactor(16, screenWidthDp))
                    .clickable { onMoreClick(campaign.campaignMoreUrl) },
                imageUrl = campaign.campaignTitleImage,
                contentScale = ContentScale.FillWidth
            )
        }
        val cardWidth = scaleWidthFactor(110, screenWidthDp)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // This block formats price with toPrice, while the video and sale-rank blocks pass
            // their price strings as they are.
            itemsIndexed(campaign.campaignList) { index, product ->
                BlockProductCard(product.imageUrl, product.productName, product.price.toPrice(), cardWidth) {
                    onItemClick(product, index)
                }
            }
        }
    }
}

/** The BES block: its title with "more" ([AppMktLayout5Vo.moreLink]) over a row of pictures. */
@Composable
fun MarketingLayout5Block(
    block: AppMktLayout5Vo,
    onMoreClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // The more link is block.moreLink; a blank one hides the button.
        BlockTitleRow(block.title, block.moreLink, onMoreClick)
        // Pictures are 150 by 100 scaled units, the same size as the text campaign's image row.
        BlockImageRow(block.items, scaleWidthFactor(150, screenWidthDp), scaleWidthFactor(100, screenWidthDp), onItemClick)
    }
}

/** The grey placeholder the empty home list shows for a block row while blocks load. */
@Composable
fun HomeBlockPlaceholder() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // Three boxes split the row equally through weight(1f), each 100 scaled units tall and
        // filled with the placeholder colour.
        repeat(3) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(scaleWidthFactor(100, screenWidthDp))
                    .clip(AppShapes.roundedShape)
                    .background(AppColors.placeholder)
            )
        }
    }
}

/**
 * The SPECIAL_SALE block: a row of the sale's products. When the sale is not yet ongoing,
 * [onReload] is called once it reaches its end time so the block is fetched again.
 */
@Composable
fun SpecialSaleBlock(
    modifier: Modifier?,
    specialSale: SpecialSaleVo,
    onMoreClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onReload: () -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The effect is keyed on id and endTime, so the timer restarts when either changes and is
    // cancelled when the block leaves composition.
    LaunchedEffect(specialSale.id, specialSale.endTime) {
        // endTime is read as a whole number of milliseconds and compared with currentTimeMillis.
        // Any text that doesn't parse as a Long skips the timer, and onReload is then never
        // called.
        val endMillis = specialSale.endTime.toLongOrNull() ?: return@LaunchedEffect
        // For example, an end 10_000 ms from now gives a wait of 10_000 and a ten-second delay. An
        // end already past gives a wait of 0 or less, so there is no delay and onReload runs as
        // soon as the block composes.
        val wait = endMillis - System.currentTimeMillis()
        if (wait > 0) kotlinx.coroutines.delay(wait)
        // onReload runs once per effect run. If the reloaded sale keeps the same id and endTime,
        // the effect is not restarted.
        onReload()
    }
    val cardWidth = scaleWidthFactor(110, screenWidthDp)
    // A null modifier falls back to Modifier, so callers may pass null. The caller's modifier is
    // applied before the width and padding set here.
    LazyRow(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        itemsIndexed(specialSale.items) { index, product: SpecialSaleProductVo ->
            val tag = "special_sale_$index"
            // The tag is built from the position and passed to the image, title and price, so the
            // three parts of one card share the same tag.
            Column(modifier = Modifier.width(cardWidth).clickable { onItemClick(product, index) }) {
                SpecialSaleProductImage(Modifier.size(cardWidth), product, tag)
                SpecialSaleProductTitle(Modifier, product, tag)
                SpecialSaleProductPrice(Modifier, product, tag)
            }
        }
    }
}

/** The AUTO_CARD block: the section name with "more" (the banks' page) over the bank offers. */
@Composable
fun CreditCardBlock(
    modifier: Modifier?,
    creditCard: CreditCardVo,
    onMoreClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // The section name is the title and moreBankUrl the more link; a blank URL hides the
        // button.
        BlockTitleRow(creditCard.sectionName, creditCard.moreBankUrl, onMoreClick)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // clip comes before clickable and padding, so the ripple is rounded and the padding
            // lies inside the tap area.
            itemsIndexed(creditCard.creditCardList) { index, card: CreditCardNodeVo ->
                Column(
                    modifier = Modifier
                        .width(scaleWidthFactor(150, screenWidthDp))
                        .clip(AppShapes.roundedShape)
                        .clickable { onItemClick(card, index) }
                        .padding(scaleWidthFactor(8, screenWidthDp))
                ) {
                    CommonComposables.RemoteImage(
                        modifier = Modifier.height(scaleWidthFactor(24, screenWidthDp)),
                        imageUrl = card.bankIcon
                    )
                    // The discount title is cut to one line and the detail to two, so cards stay
                    // close in height.
                    Text(text = card.discountTitle, style = AppTextStyles.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    Text(text = card.discountDetail, style = AppTextStyles.body, maxLines = 2, overflow = TextOverflow.Ellipsis)
                }
            }
        }
    }
}

/**
 * The AUTO_VIDEO block: the video's picture and title (a tap calls [onVideoClick] with the
 * video) over a row of its products ([onItemClick]).
 */
@Composable
fun VideoShareBlock(
    modifier: Modifier?,
    video: VideoShareVo,
    onMoreClick: (Any?) -> Unit,
    onVideoClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // "More" opens the video list (as the decompiled AutoNavigationClickAction 0).
        BlockTitleRow(video.videoTitle, VideoCollectionDest.INSTANCE.route, onMoreClick)
        // aspectRatio derives the height from the width: a picture 320 units wide is 180 tall. A
        // tap passes the whole video object, not a link.
        CommonComposables.RemoteImage(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = scaleWidthFactor(16, screenWidthDp))
                .aspectRatio(16f / 9f)
                .clip(AppShapes.roundedShape)
                .clickable { onVideoClick(video) },
            imageUrl = video.videoImg,
            contentScale = ContentScale.Crop
        )
        val cardWidth = scaleWidthFactor(110, screenWidthDp)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // prodPrice is shown exactly as given, with no toPrice formatting.
            itemsIndexed(video.videoProdList) { index, product: VideoShareProdVo ->
                BlockProductCard(product.prodImg, product.prodName, product.prodPrice, cardWidth) {
                    onItemClick(product, index)
                }
            }
        }
    }
}

/**
 * The HOT block: one tab per sale-rank category; the selected category's products in a row.
 * A product shown calls [onItemShown], a tap [onItemClick], both with the product and its index.
 */
@Composable
fun SaleRankBlock(
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    onMoreClick: (Any?) -> Unit,
    onItemShown: (Any?, Int) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    modifier: Modifier?,
    categories: List<SaleRankItemVo>
) {
    // HomeBlockAppearance is composed before the empty check, so it runs even for a block that
    // then draws nothing.
    HomeBlockAppearance(onAppear, onDisappear)
    // With no categories nothing else is drawn, which also keeps categories[0] below from
    // throwing.
    if (categories.isEmpty()) return
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The selection is remembered per categories list, so a new list from the server starts again
    // on the first tab.
    var selected by remember(categories) { mutableIntStateOf(0) }
    // coerceIn clamps the selection into the current list's index range before it is used.
    val category = categories[selected.coerceIn(0, categories.lastIndex)]
    // "More" opens the sales ranking on the selected category; its tabs have no "mix" tab, so
    // the index drops by one after a leading "mix" (as the decompiled OrderActionFunction 19).
    val rankIndex = (selected - (if (categories[0].categoryNo == "mix") 1 else 0)).coerceAtLeast(0)
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // For example, categories [mix, A, B] with B selected give selected 2, rankIndex 1 and
        // defaultSelectedIndex=1. Without a leading mix, selecting B at index 1 also gives 1.
        // Selecting mix itself gives -1, which is raised to 0.
        BlockTitleRow(stringResource(R.string.home_hot_sale), "${SalesRankingDestination.INSTANCE.path}?defaultSelectedIndex=$rankIndex", onMoreClick)
        LazyRow(
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // A tap only changes selected. The selected tab is drawn in the price colour, and the
            // recomposition swaps the product row below.
            itemsIndexed(categories) { index, tab ->
                Text(
                    text = tab.categoryName,
                    modifier = Modifier.clickable { selected = index },
                    color = if (index == selected) AppColors.price else AppColors.titleText,
                    style = AppTextStyles.title
                )
            }
        }
        val cardWidth = scaleWidthFactor(110, screenWidthDp)
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            // Only the selected category's products are shown, and their indexes restart at 0 for
            // each category. Each LaunchedEffect is keyed on its product, so onItemShown fires
            // when the item composes. Lazy items leave composition when scrolled off, so scrolling
            // one back in fires it again.
            itemsIndexed(category.categoryProdList) { index: Int, product: SaleRankNodeVo ->
                LaunchedEffect(product) { onItemShown(product, index) }
                BlockProductCard(product.prodImg, product.prodTitle, product.prodPrice, cardWidth) {
                    onItemClick(product, index)
                }
            }
        }
    }
}

/**
 * The window style-2 block: its theme title and one tab per tab item; a tab tap calls
 * [onTabClick] with the tab, its index and the tab id; the selected tab's items are shown in a
 * row ([onItemShown], [onItemClick]).
 */
@Composable
fun ThemeWindowStyle2Block(
    window: ThemeWindowStyle2Vo,
    onTabClick: (Any?, Int, Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onItemShown: (Any?, Int) -> Unit,
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    memberInfo: App24hUser?
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // A null tabItems gives an empty list, so no tabs are drawn.
    val tabs = window.tabItems.orEmpty()
    // The selection starts on selectedTabItemId when it is set, else on the first tab, else on
    // null. It is remembered per window, so new window data resets it. The same value is compared
    // with each tab by equals for highlighting and is used as the itemMap key.
    var selectedTab by remember(window) { mutableStateOf<Any?>(window.selectedTabItemId ?: tabs.firstOrNull()) }
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(12, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // The more URL is empty, so the title row never shows the more button and its click lambda
        // is never called.
        BlockTitleRow(window.themeTitle, "", {})
        LazyRow(
            contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
        ) {
            itemsIndexed(tabs) { index, tab ->
                Text(
                    text = tab.toString(),
                    modifier = Modifier.clickable {
                        // The selection is updated before onTabClick runs, so the row switches
                        // even if the callback does nothing.
                        selectedTab = tab
                        onTabClick(tab, index, tab)
                    },
                    color = if (tab == selectedTab) AppColors.price else AppColors.titleText,
                    style = AppTextStyles.title
                )
            }
        }
        // The selected tab's items come from itemMap. A null map, a missing key or a value that
        // isn't a List gives an empty row.
        val items = (window.itemMap?.get(selectedTab) as? List<*>).orEmpty()
        // These effects run in the block's own composition, not inside lazy items, so onItemShown
        // fires for every item of the selected tab whether it is on screen or not. It fires again
        // wherever a tab change puts a different item in a position.
        items.forEachIndexed { index, item -> LaunchedEffect(item) { onItemShown(item, index) } }
        // Pictures are square, 110 scaled units on each side.
        BlockImageRow(items, scaleWidthFactor(110, screenWidthDp), scaleWidthFactor(110, screenWidthDp), onItemClick)
    }
}

/**
 * A SPOT_ENTR block: a row of round entry pictures with their names. A tap calls [onItemClick]
 * and [onLinkClick] with the item's link; each item shown calls [onItemShown].
 */
@Composable
fun SpotEntryBlock(
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    onLinkClick: (Any?) -> Unit,
    onItemClick: (Any?, Int) -> Unit,
    onItemShown: (Any?, Int) -> Unit,
    items: List<*>
) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The entry pictures are 56 scaled units and clipped to a circle further down.
    val size = scaleWidthFactor(56, screenWidthDp)
    LazyRow(
        modifier = Modifier.fillMaxWidth().padding(vertical = scaleWidthFactor(8, screenWidthDp)),
        contentPadding = PaddingValues(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(12, screenWidthDp))
    ) {
        // onItemShown is keyed on the item inside a lazy item, so it fires again when an entry
        // scrolls back into view.
        itemsIndexed(items) { index, item ->
            LaunchedEffect(item) { onItemShown(item, index) }
            Column(
                modifier = Modifier.clickable {
                    // onItemClick runs first, then onLinkClick receives the value blockItemLink
                    // gives for the item.
                    onItemClick(item, index)
                    onLinkClick(blockItemLink(item))
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CommonComposables.RemoteImage(
                    modifier = Modifier.size(size).clip(CircleShape),
                    imageUrl = blockItemImage(item),
                    contentScale = ContentScale.Crop
                )
                // Only HighLightVo items carry a name, so any other type shows its picture alone.
                val name = (item as? HighLightVo)?.categoryName.orEmpty()
                if (name.isNotBlank()) Text(text = name, style = AppTextStyles.body, maxLines = 1)
            }
        }
    }
}

/** A HIGHLIGHT_A block: its pictures side by side, each as tall as its image height. */
@Composable
fun HighlightABlock(onAppear: () -> Unit, onDisappear: () -> Unit, onItemClick: (Any?, Int) -> Unit, items: List<*>) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = scaleWidthFactor(16, screenWidthDp)),
        horizontalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, screenWidthDp))
    ) {
        // The pictures split the width equally. The height is the item's imgHeight, or 129 when no
        // HighLightVo height is found, cut to an Int before scaling: 150.7 becomes 150.
        items.forEachIndexed { index, item ->
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .weight(1f)
                    .height(scaleWidthFactor(((item as? HighLightVo)?.imgHeight ?: 129f).toInt(), screenWidthDp))
                    .clip(AppShapes.roundedShape)
                    .clickable { onItemClick(item, index) },
                imageUrl = blockItemImage(item),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * A HIGHLIGHT_B block: the first item is the block's background picture; the other items are a
 * row of pictures over it.
 */
@Composable
fun HighlightBBlock(onAppear: () -> Unit, onDisappear: () -> Unit, onItemClick: (Any?, Int) -> Unit, items: List<*>) {
    HomeBlockAppearance(onAppear, onDisappear)
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(modifier = Modifier.fillMaxWidth()) {
        // matchParentSize sizes the background to the Box without adding to its size, so the row
        // in the Column decides the block's height. An empty items list gives a null item and no
        // picture.
        CommonComposables.RemoteImage(
            modifier = Modifier.matchParentSize().clickable { onItemClick(items.firstOrNull(), 0) },
            imageUrl = blockItemImage(items.firstOrNull()),
            contentScale = ContentScale.Crop
        )
        Column(modifier = Modifier.padding(vertical = scaleWidthFactor(12, screenWidthDp))) {
            // The row gets the items from the second one on, and 1 is added to each index, so
            // indexes match positions in items: the first row picture reports 1.
            BlockImageRow(items.drop(1), scaleWidthFactor(110, screenWidthDp), scaleWidthFactor(110, screenWidthDp)) { item, index ->
                onItemClick(item, index + 1)
            }
        }
    }
}

/**
 * The COV floating button: its icon at the screen edge (a tap expands or folds it); when
 * [expanded], its banners below it. A banner tap calls [onItemClick]; the close mark calls [onClose].
 */
@Composable
fun FloatingCoverButton(
    block: HomeBlockVo?,
    expanded: Boolean,
    cover: PrestitialAdsBannerVo,
    onItemClick: (BannerVo, Int) -> Unit,
    onClose: () -> Unit,
    memberInfo: App24hUser?
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(horizontalAlignment = Alignment.End) {
        Box {
            // A tap sets FloatingStateService's expanded flag to the opposite of the expanded
            // argument. This composable keeps no flag of its own, so the change shows only once
            // the caller passes the new value back as expanded.
            CommonComposables.RemoteImage(
                modifier = Modifier
                    .size(scaleWidthFactor(64, screenWidthDp))
                    .clickable { tw.com.quavazo.app24h.service.FloatingStateService.setExpanded(!expanded) },
                imageUrl = cover.floatingIconImage
            )
            // The close mark sits on the icon's top-end corner and calls onClose alone, without
            // changing the expanded flag.
            Text(
                text = "×",
                modifier = Modifier.align(Alignment.TopEnd).clickable(onClick = onClose),
                style = AppTextStyles.body
            )
        }
        if (expanded) {
            // When expanded, the banners stack under the icon, each 120 scaled units wide with a
            // 4-unit gap above. A tap reports the banner's index in bannerList.
            cover.bannerList.forEachIndexed { index, banner ->
                CommonComposables.RemoteImage(
                    modifier = Modifier
                        .width(scaleWidthFactor(120, screenWidthDp))
                        .padding(top = scaleWidthFactor(4, screenWidthDp))
                        .clickable { onItemClick(banner, index) },
                    imageUrl = banner.bannerImage
                )
            }
        }
    }
}
