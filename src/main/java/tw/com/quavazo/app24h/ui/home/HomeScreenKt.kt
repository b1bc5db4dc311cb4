/*
 * Builds the app's home screen in Jetpack Compose: a top bar with search, a collapsible tab row,
 * and below it either the list of server-configured home blocks for the "Featured" tab or a
 * road-sign page for any other tab, with floating buttons, a tooltip and a pull-to-refresh
 * indicator layered on top. HomeScreen collects state flows from HomeViewModel, RoadSignViewModel
 * and app-wide services and hands plain values down. HomeBlockList numbers the blocks and passes
 * them to homeBlockItems, and BlockContent picks the composable for each block's styleId after
 * casting its blockData to the type that composable needs. Click and visibility callbacks forward
 * the block, its position and the member info to helper functions. The tab bar's collapse offset
 * is one MutableState shared by the nested scroll connection and the scroll and tab helpers.
 */
@file:JvmName("HomeScreenKt")
package tw.com.quavazo.app24h.ui.home

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.compose.viewModel
import app.home.campaign.AppMktLayout5Vo as BesBlockVo
import app.home.campaign.ImageCampaignVo as CapBlockVo
import app.home.campaign.TextCampaignVo as CawBlockVo
import app.home.campaign.PromotionVo as ProBlockVo
import tw.com.quavazo.app24h.ui.home.fixed.TwoBanners
import tw.com.quavazo.app24h.ui.home.fixed.SliderBanners
import tw.com.quavazo.app24h.ui.home.fixed.RegisterBanner
import tw.com.quavazo.app24h.ui.home.fixed.OneBanner
import tw.com.quavazo.app24h.ui.home.fixed.RmnBanner
import tw.com.quavazo.app24h.ui.home.fixed.GuessProductGrid
import tw.com.quavazo.app24h.ui.home.fixed.FestivalBlock
import tw.com.quavazo.app24h.ui.home.auto.BrandBlock
import tw.com.quavazo.app24h.ui.home.fixed.HeroBannerBlock
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlock
import tw.com.quavazo.app24h.ui.home.fixed.DotBlock
import tw.com.quavazo.app24h.ui.home.fixed.GuessProductRow
import tw.com.quavazo.app24h.ui.home.fixed.HeroBannerPlaceholder
import tw.com.quavazo.app24h.ui.home.fixed.DotPlaceholder
import tw.com.quavazo.app24h.ui.home.floatingbtn.FloatingBannerButton
import tw.com.quavazo.app24h.ui.webview.rememberWebViewController
import theme.ColorGrayText
import theme.ColorHeaderBackground
import theme.ColorTopBar
import theme.FontCaption
import theme.textStyleOf
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.AppState
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.model.App24hDatabase
import tw.com.quavazo.app24h.service.DeferredDeepLinkService
import tw.com.quavazo.app24h.service.FloatingStateService
import tw.com.quavazo.app24h.service.NavigationState
import tw.com.quavazo.app24h.service.App24hUser as MemberInfo
import tw.com.quavazo.app24h.service.LoginManager as MemberService
import tw.com.quavazo.app24h.service.WebBridge
import tw.com.quavazo.app24h.service.event.TrackingEvent
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.collection.SpecialSalePlaceholder
import tw.com.quavazo.app24h.ui.common.ConfirmDialog
import tw.com.quavazo.app24h.ui.common.EmptyInteractionSource
import tw.com.quavazo.app24h.ui.common.ExpandableTabRow
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton
import tw.com.quavazo.app24h.ui.common.WebViewPage
import tw.com.quavazo.app24h.ui.customer.productreview.detail.RoadSignViewModelFactory
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo as AutoCardVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankVo as HotVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo as WindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo as WindowVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo as GuessVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo as FloatingButtonVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignScreen
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel
import tw.com.quavazo.app24h.ui.search.SearchPhotoViewModel
import tw.com.quavazo.app24h.ui.webview.WebViewConfig
import tw.com.quavazo.app24h.util.adaptiveDp
import tw.com.quavazo.app24h.util.adaptiveDpF
import tw.com.quavazo.app24h.util.clickableWithEvent
import tw.com.quavazo.app24h.util.clickableWithTracking
import tw.com.quavazo.app24h.util.findActivity
import tw.com.quavazo.app24h.util.onVisibleTracking
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

/**
 * Shows one product card that opens link when tapped and sends a product impression when it
 * becomes visible. The impression is sent only when impressionKey is not blank, because that flag
 * is the first argument to onVisibleTracking. onClicked receives only the link, so the caller must
 * decide where to go from the link alone. The screen width in dp is passed to the card content so
 * the content can scale its own sizes.
 */
@Composable
@JvmName("ProductVerticalCard")
fun ProductVerticalCard(
    modifier: Modifier,
    imageUrl: String,
    label: String = "",
    title: String,
    price: String = "",
    originalPrice: String = "",
    link: String,
    imageSize: Dp,
    showBorder: Boolean,
    rank: Int = 0,
    showPrice: Boolean = true,
    onClicked: (String) -> Unit,
    impressionKey: String = "",
    soldOut: Boolean = false,
    prodId: String = "",
    status: SalesStatus? = null
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Keyed on prodId, soldOut and status, so the parameter is rebuilt whenever any of them
    // changes. Fields are joined
    // with "&|@", and a null status becomes an empty last field. For example, prodId "A1", soldOut
    // false and status null give "prod=A1&|@false&|@".
    val prodTrackingParam = remember(prodId, soldOut, status) {
        "prod=" + listOf(prodId, soldOut, status ?: "").joinToString("&|@")
    }
    // The click modifier comes before the visibility tracker in the chain. Both are attached to
    // the ConstraintLayout itself, so the whole card area is tappable and is what gets measured
    // for visibility.
    ConstraintLayout(
        modifier = modifier
            .clickableWithTracking(context, onClick = { onClicked(link) })
            .onVisibleTracking(impressionKey.isNotBlank(), { sendProductImpression(impressionKey, prodTrackingParam) }, null)
    ) {
        // Arguments are positional, so their order must match ProductVerticalCardContent's
        // parameter list exactly. Adding or reordering a parameter on either side means updating
        // this call.
        ProductVerticalCardContent(
            imageSize,
            showBorder,
            screenWidthDp,
            impressionKey,
            "",
            title,
            price,
            originalPrice,
            imageUrl,
            rank,
            showPrice,
            soldOut
        )
    }
}

/**
 * Lays the products out in a horizontally scrolling lazy row, one HomeProductItem per product.
 * Each item gets its index, so onClicked receives both the position and the product. showRank is
 * passed through unchanged to every item.
 */
@Composable
@JvmName("ProductRow")
fun ProductRow(
    prodList: List<HomeProductCardVo>,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    showRank: Boolean,
    onClicked: (Int, HomeProductCardVo) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Items are created by count and index, with no stable keys, so Compose identifies them by
        // position. An empty list draws nothing but the content padding.
        items(prodList.size) { index ->
            HomeProductItem(prodList[index], index, screenWidthDp, showRank, onClicked)
        }
    }
}

/**
 * Chooses and draws the composable for one home block from its styleId. The when branches are
 * tested in order and the first true one wins, so a branch is chosen by the code alone. If its
 * cast of blockData fails, nothing is drawn and no later branch is tried. A code that matches no
 * branch also draws nothing. Most item clicks go through onBlockItemClicked with the block, the
 * member info and position, so every branch reports clicks with the same context.
 */
@Composable
fun BlockContent(
    isRefreshing: Boolean,
    position: Int,
    blockVo: HomeBlockVo,
    blockVos: List<HomeBlockVo>,
    onNavigateTo: (String) -> Unit,
    onSortBlockReload: (String) -> Unit,
    windowRegex: Regex,
    windowStyle2Regex: Regex,
    onAppear: () -> Unit,
    onDisappear: () -> Unit,
    onGuessProductClicked: (HomeProductCardVo, Int) -> Unit,
    onGuessMoreClicked: (Any?) -> Unit,
    onLinkClicked: (String, Any?) -> Unit,
    memberInfo: MemberInfo?,
    isLoggedIn: Boolean,
    onSpotEntryShown: (Any?) -> Unit
) {
    val code = blockVo.styleId
    val data = blockVo.blockData
    // Collected here because the hero callbacks need the currently selected item state. The flow
    // is subscribed on every call, whatever the block's code.
    val appState = AppState.selectedItemState.collectAsState()
    // A block whose blockData is null skips the whole when, so it draws nothing and fires neither
    // onAppear nor onDisappear.
    if (data != null) {
        when {
            // The hero block draws its own list together with the GOLD block's list. The GOLD
            // block is searched for in blockVos, the full list passed in, not only the one being
            // displayed. Without a GOLD block, goldList is empty and goldBlock is null in every
            // callback. fromGold tells the click handler which of the two lists the tapped item
            // came from.
            code == HomeBlockEnum.HERO2.value -> {
                // return leaves BlockContent entirely rather than just this branch. Because the
                // when is the last statement, the visible effect is the same: non-list hero data
                // draws nothing.
                val heroList = blockVo.blockData as? List<*> ?: return
                val goldBlock = blockVos.firstOrNull { it.styleId == HomeBlockEnum.GOLD.value }
                val goldList = goldBlock?.blockData as? List<*> ?: emptyList<Any>()
                HeroBannerBlock(
                    isRefreshing,
                    heroList,
                    goldList,
                    0f,
                    { item, itemIndex, fromGold ->
                        onHeroBannerClicked(blockVo, position, goldBlock, item, itemIndex, fromGold, onNavigateTo)
                    },
                    { itemIndex -> onHeroBannerShown(blockVo, position, goldBlock, appState, itemIndex) },
                    { item, itemIndex -> onHeroItemShown(blockVo, position, goldBlock, appState, item, itemIndex) }
                )
            }

            // The dot block gets a transparent background, so the list's background colour shows
            // through behind it.
            code == HomeBlockEnum.DOT.value -> {
                val dotList = data as? List<*>
                if (dotList != null) {
                    DotBlock(
                        dotList,
                        Color.Transparent,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // The login check is part of the condition. For a logged-in member this branch is
            // false and the remaining branches are tested against the same code instead.
            code == HomeBlockEnum.REGISTER.value && !isLoggedIn -> {
                val banner = data as? BannerVo
                if (banner != null) {
                    RegisterBanner(
                        banner,
                        { item -> onBlockBannerClicked(blockVo, memberInfo, position, item, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // The festival block has two click paths. A tap on the festival itself goes to
            // onFestivalClicked, while a tap on one of its items goes to onBlockItemClicked with
            // the item's index.
            code == HomeBlockEnum.FES.value -> {
                val festival = data as? FestivalVo
                if (festival != null) {
                    FestivalBlock(
                        festival,
                        { item -> onFestivalClicked(blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // The first callback calls onNavigateTo directly with the link and does not pass
            // through a block helper. Only item taps carry the block and position.
            code == HomeBlockEnum.PRO.value -> {
                val pro = data as? ProBlockVo
                if (pro != null) {
                    PromotionBlock(
                        pro,
                        { link -> onNavigateTo(link) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            code == HomeBlockEnum.ONE.value -> {
                val banner = data as? BannerVo
                if (banner != null) {
                    OneBanner(
                        banner,
                        { item -> onBlockBannerClicked(blockVo, memberInfo, position, item, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // TwoBanners and SliderBanners take their callbacks first and the data list last,
            // unlike most other blocks, so positional order matters here.
            code == HomeBlockEnum.TWO.value -> {
                val twoList = data as? List<*>
                if (twoList != null) {
                    TwoBanners(
                        onAppear,
                        onDisappear,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        twoList
                    )
                }
            }

            code == HomeBlockEnum.SLI.value -> {
                val sliderList = data as? List<*>
                if (sliderList != null) {
                    SliderBanners(
                        onAppear,
                        onDisappear,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        sliderList
                    )
                }
            }

            // The text campaign, image campaign and marketing layout blocks share the same pair of
            // handlers. The "more" tap goes to onBlockMoreClicked and item taps go to
            // onBlockItemClicked.
            code == HomeBlockEnum.CAW.value -> {
                val caw = data as? CawBlockVo
                if (caw != null) {
                    TextCampaignBlock(
                        caw,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            code == HomeBlockEnum.CAP.value -> {
                val cap = data as? CapBlockVo
                if (cap != null) {
                    ImageCampaignBlock(
                        cap,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            code == HomeBlockEnum.BES.value -> {
                val bes = data as? BesBlockVo
                if (bes != null) {
                    MarketingLayout5Block(
                        bes,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            code == HomeBlockEnum.RMN_BANNER.value -> {
                val rmnBanner = data as? RmnBannerVo
                if (rmnBanner != null) {
                    RmnBanner(
                        rmnBanner,
                        { item -> onBlockBannerClicked(blockVo, memberInfo, position, item, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // The reload callback passes this block's styleId to onSortBlockReload. In HomeScreen
            // that callback becomes homeViewModel.reloadSortBlock(code), so the view model
            // receives the code of the block asking to reload.
            code == HomeBlockEnum.SPECIAL_SALE.value -> {
                val specialSale = data as? SpecialSaleVo
                if (specialSale != null) {
                    SpecialSaleBlock(
                        null,
                        specialSale,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        { onSortBlockReload(code) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            code == HomeBlockEnum.AUTO_CARD.value -> {
                val autoCard = data as? AutoCardVo
                if (autoCard != null) {
                    CreditCardBlock(
                        null,
                        autoCard,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // A video block whose videoUrl is blank or empty draws nothing. onBlockDataItemClicked
            // also receives the whole block data alongside the tapped item.
            code == HomeBlockEnum.AUTO_VIDEO.value -> {
                val autoVideo = data as? VideoShareVo
                if (autoVideo != null) {
                    if (autoVideo.videoUrl.isNotBlank()) {
                        VideoShareBlock(
                            null,
                            autoVideo,
                            { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                            { item -> onBlockDataItemClicked(blockVo, memberInfo, data, position, item, onNavigateTo) },
                            { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                            onAppear,
                            onDisappear
                        )
                    }
                }
            }

            // Only the inner blocks list of the data is passed on, not the whole object.
            code == HomeBlockEnum.BRAND.value -> {
                val brand = data as? BoxingDayVo
                if (brand != null) {
                    BrandBlock(
                        null,
                        brand.blocks,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // windowRegex matches the WINDOW code alone or followed by digits only, for example
            // the code with "12" appended, but not with a letter appended. Regex.matches requires
            // the whole string to match. Because this branch comes before the style-2 branch, a
            // code matching both regexes would be drawn here, and it would draw nothing if its
            // data were not a WindowVo.
            windowRegex.matches(code) -> {
                val window = data as? WindowVo
                if (window != null) {
                    ThemeWindowBlock(
                        window,
                        { tab, tabIndex -> onWindowTabClicked(memberInfo, blockVo, position, tab, tabIndex, onNavigateTo) },
                        { item -> onBlockDataItemClicked(blockVo, memberInfo, data, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        onAppear,
                        onDisappear
                    )
                }
            }

            // The rank block reports each item shown through onBlockItemShown with the item and
            // its index. It is drawn from the nested blockVo of the data, not the data itself.
            code == HomeBlockEnum.HOT.value -> {
                val hot = data as? HotVo
                if (hot != null) {
                    SaleRankBlock(
                        onAppear,
                        onDisappear,
                        { item -> onBlockMoreClicked(memberInfo, blockVo, position, item, onNavigateTo) },
                        { item, itemIndex -> onBlockItemShown(blockVo, position, item, itemIndex) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        null,
                        hot.blockVo
                    )
                }
            }

            // Tab taps in the style-2 window also receive the whole windowStyle2 data, so the
            // handler can read tab details from it.
            windowStyle2Regex.matches(code) -> {
                val windowStyle2 = data as? WindowStyle2Vo
                if (windowStyle2 != null) {
                    ThemeWindowStyle2Block(
                        windowStyle2,
                        { item, itemIndex, tab ->
                            onWindowStyle2Clicked(blockVo, memberInfo, position, windowStyle2, item, itemIndex, tab, onNavigateTo)
                        },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        { item, itemIndex -> onBlockItemShown(blockVo, position, item, itemIndex) },
                        onAppear,
                        onDisappear,
                        memberInfo
                    )
                }
            }

            // The guess block picks its layout from the template. VER or DIRECT draw
            // GuessProductRow, and any other template, including an unknown one, draws
            // GuessProductGrid. Both layouts share the same appear, more, item and product click
            // callbacks.
            code == HomeBlockEnum.GUESS.value -> {
                val guess = data as? GuessVo
                if (guess != null) {
                    val style = guess.template
                    if (style != HomeGuessEnum.VER.value && style != HomeGuessEnum.DIRECT.value) {
                        GuessProductGrid(
                            { onAppear() },
                            onDisappear,
                            onGuessMoreClicked,
                            { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                            onGuessProductClicked,
                            null,
                            guess.products
                        )
                    } else {
                        GuessProductRow(
                            onAppear,
                            onDisappear,
                            onGuessMoreClicked,
                            { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                            onGuessProductClicked,
                            guess.products
                        )
                    }
                }
            }

            // Any of the three spot-entry codes draws the same block. Link taps are reported with
            // the exact code through onLinkClicked. The shown callback ignores the index and
            // passes only the item to onSpotEntryShown.
            code == HomeBlockEnum.SPOT_ENTR1.value ||
                code == HomeBlockEnum.SPOT_ENTR2.value ||
                code == HomeBlockEnum.SPOT_ENTR3.value -> {
                val spotList = data as? List<*>
                if (spotList != null) {
                    SpotEntryBlock(
                        onAppear,
                        onDisappear,
                        { link -> onLinkClicked(code, link) },
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        { item, _ -> onSpotEntryShown(item) },
                        spotList
                    )
                }
            }

            // The three A codes all draw HighlightABlock, and the three B codes below all draw
            // HighlightBBlock, with the same item click handler.
            code == HomeBlockEnum.HIGHLIGHT_A1.value ||
                code == HomeBlockEnum.HIGHLIGHT_A2.value ||
                code == HomeBlockEnum.HIGHLIGHT_A3.value -> {
                val highlightList = data as? List<*>
                if (highlightList != null) {
                    HighlightABlock(
                        onAppear,
                        onDisappear,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        highlightList
                    )
                }
            }

            code == HomeBlockEnum.HIGHLIGHT_B1.value ||
                code == HomeBlockEnum.HIGHLIGHT_B2.value ||
                code == HomeBlockEnum.HIGHLIGHT_B3.value -> {
                val highlightList = data as? List<*>
                if (highlightList != null) {
                    HighlightBBlock(
                        onAppear,
                        onDisappear,
                        { item, itemIndex -> onBlockItemClicked(blockVo, memberInfo, position, item, itemIndex, onNavigateTo) },
                        highlightList
                    )
                }
            }

            // The cut-price block receives isRefreshing and only the disappear callback. Link taps
            // are reported with the AUTO_CUTPRICE code, which in this branch equals code.
            code == HomeBlockEnum.AUTO_CUTPRICE.value -> {
                val cutPriceList = data as? List<*>
                if (cutPriceList != null) {
                    CutPriceBlock(
                        isRefreshing,
                        cutPriceList,
                        { item, itemIndex -> onCutPriceClicked(blockVo, position, item, itemIndex, onNavigateTo) },
                        onDisappear,
                        { link -> onLinkClicked(HomeBlockEnum.AUTO_CUTPRICE.value, link) }
                    )
                }
            }
        }
    }
}

/**
 * Draws the notice text centred at the bottom of the home list, with vertical padding scaled to
 * the screen width.
 */
@Composable
fun HomeBottomNotice() {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = adaptiveDp(20, screenWidthDp))
    ) {
        Text(
            text = stringResource(R.string.bottom_notice),
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("bottom_tip_text"),
            color = ColorGrayText,
            style = textStyleOf(FontCaption)
        )
    }
}

/**
 * Builds the whole home screen and owns its UI state. Flows from the view models and app-wide
 * services are collected here. Transient flags use remember, while those that must survive
 * recreation use rememberSaveable. Helper functions receive the MutableState objects themselves so
 * they can update them. Which tab is shown depends only on currentTab: the "Featured" key shows
 * the block list and every other key shows the road-sign page.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    onNavigateTo: (String) -> Unit,
    homeViewModel: HomeViewModel,
    tabKey: String?,
    anchorKey: String?,
    bottomTabOffset: IntOffset?
) {
    val context = LocalContext.current
    // The application context must be an App24hApplication. Otherwise this cast throws
    // ClassCastException on the first composition.
    val database: App24hDatabase = (context.applicationContext as App24hApplication).getDatabase()
    // viewModel returns the instance held by the current ViewModelStoreOwner, so the factory runs
    // only when none exists and recompositions reuse the same RoadSignViewModel.
    val roadSignViewModel: RoadSignViewModel =
        viewModel(factory = RoadSignViewModelFactory(database.roadSignDao()))
    val roadSignPageData = roadSignViewModel.pageData.collectAsState()
    val roadSignTitle = roadSignViewModel.title.collectAsState()
    val roadSignCategories = roadSignViewModel.categories.collectAsState()
    val roadSignProducts = roadSignViewModel.products.collectAsState()
    val roadSignLoading = roadSignViewModel.isLoading.collectAsState()
    val showRoadSignMenu = remember { mutableStateOf(false) }
    // These two flags use rememberSaveable and survive configuration changes, unlike the plain
    // remember flags around them. Both are handed to onTabsChanged.
    val lastTabCount = rememberSaveable { mutableStateOf(false) }
    val tabCountChanged = rememberSaveable { mutableStateOf(false) }
    val hasCheckedPopup = remember { mutableStateOf(false) }
    val isTabExpanded = remember { mutableStateOf(false) }
    val tabList = homeViewModel.tabList.collectAsState()
    val tabScrollTarget = homeViewModel.tabScrollTarget.collectAsState()
    // Starts on the tab named by the tabKey argument, or on "Featured" when none is given. The
    // literal "Featured" is compared in several places below, so it must stay identical
    // everywhere.
    val currentTab = rememberSaveable { mutableStateOf(tabKey ?: "Featured") }
    val floatingBlockData = homeViewModel.floatingBlockData.collectAsState()
    val floatingBlocks = homeViewModel.floatingBlocks.collectAsState()
    val fixedBlockVos = homeViewModel.fixedBlockVos.collectAsState()
    val sortedBlockVos = homeViewModel.sortedBlockVos.collectAsState()
    val blockVos = homeViewModel.blockVos.collectAsState()
    val isHomeLoaded = homeViewModel.isHomeLoaded.collectAsState()
    // Each new version emitted by this flow restarts the DisposableEffect keyed on it further
    // down, which asks for a scroll to top.
    val scrollToTopEvent = NavigationState.getFirstTabVersionFlow().collectAsState()
    val memberInfo = MemberService.userInfoStateFlow.collectAsState()
    val floatingExpanded = FloatingStateService.isExpanded().collectAsState()
    val tooltipClosed = homeViewModel.tooltipClosed.collectAsState()
    val tooltipEnabled = homeViewModel.tooltipEnabled.collectAsState()
    val tooltipText = homeViewModel.tooltipText.collectAsState()
    // The same list is handed to the refresh, login, tab and road-sign helpers. RoadSignScreen
    // appends keys to it through its callback, so every path shares one record of what has been
    // shown.
    val impressedBlockIds = rememberSaveable { mutableListOf<String>() }
    val sheetState = rememberModalBottomSheetState()
    val showPermissionDialog = remember { mutableStateOf(false) }
    val permissionDialogVisible = remember { mutableStateOf(false) }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val scope = rememberCoroutineScope()
    val isRefreshing = rememberSaveable { mutableStateOf(false) }
    // The refresh indicator follows isRefreshing. refreshHome receives that state and the current
    // tab so it can decide what to reload and when to clear the flag.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = {
            refreshHome(scope, homeViewModel, roadSignViewModel, impressedBlockIds, isRefreshing, currentTab)
        }
    )
    val density = LocalDensity.current
    // Computed once, with no remember key, from the screen width at first composition, then
    // rounded to whole pixels. For example, if adaptiveDpF returned 44.dp on a density-3 screen,
    // the result would be 132f.
    val tabBarHeightPx = remember {
        with(density) { adaptiveDpF(screenWidthDp, 44f).roundToPx() }.toFloat()
    }
    val halfTabBarHeightPx = remember { tabBarHeightPx / 2 }
    // Starts at the full bar height. The scroll-to-top, tab and road-sign callbacks write this
    // same value back.
    val tabBarOffsetPx = remember { mutableStateOf(tabBarHeightPx) }
    // Drives the header Box height below. syncTabBarHeight links it to tabBarOffsetPx.
    val tabBarHeightState = remember { mutableStateOf(tabBarHeightPx) }
    // Remembered once, so the connection keeps the same tabBarOffsetPx state object. Writes from
    // the helpers elsewhere are therefore seen by the scroll handling too.
    val nestedScrollConnection = remember {
        CollapsingTabScrollConnection(tabBarHeightPx, halfTabBarHeightPx, tabBarOffsetPx)
    }
    // Each tab kind has its own list state, so switching between Featured and a road sign keeps
    // each one's scroll position. The scroll-to-top button picks the state that matches
    // currentTab.
    val featuredListState = rememberLazyListState()
    val roadSignListState = rememberLazyListState()
    val pageViewSent = rememberSaveable { mutableStateOf(false) }
    val backPressedOnce = remember { mutableStateOf(false) }
    // Recomputed only when the context changes. The result can be null, and handleBackPressed
    // receives it as is.
    val activity: Activity? = remember(context) { findActivity(context) }
    val searchViewModel: SearchPhotoViewModel = viewModel()
    // The launcher is registered through remember. The result callback forwards the granted flag
    // and the two dialog states, so a refusal can open the dialog below.
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        onCameraPermissionResult(granted, onNavigateTo, showPermissionDialog, permissionDialogVisible)
    }
    // Two flags control the dialog. showPermissionDialog decides whether it is composed at all,
    // and permissionDialogVisible is its show parameter. Cancel clears only the first flag.
    // Confirm hands both flags and the sheet state to openAppSettings.
    if (showPermissionDialog.value) {
        ConfirmDialog(
            show = permissionDialogVisible.value,
            title = "\u76f8\u6a5f\u6b0a\u9650\u8a2d\u5b9a\u672a\u958b\u555f",
            cancelText = "\u53d6\u6d88",
            onCancel = { showPermissionDialog.value = false },
            confirmText = "\u524d\u5f80\u8a2d\u5b9a",
            onConfirm = {
                openAppSettings(context, scope, showPermissionDialog, sheetState, permissionDialogVisible)
            }
        )
    }
    // Starts false and is set true by the LaunchedEffect below, which runs after the first
    // composition. The deferred deep-link page is therefore composed no earlier than the following
    // recomposition.
    val showDeepLinkWeb = remember { mutableStateOf(false) }
    // Compared with == true further down, so a null or false value keeps the page out of
    // composition.
    val shouldLoadDeferredDeepLink = DeferredDeepLinkService.shouldLoad().collectAsState()
    val isLoggedIn = MemberService.loggedInStateFlow.collectAsState()
    val loginMemberInfo = MemberService.userInfoStateFlow.collectAsState()
    // Holds the login flag as it was when first composed, and survives recreation.
    // onLoginStateChanged receives it alongside the live value so it can compare them.
    val lastLoginState = rememberSaveable { mutableStateOf(loginMemberInfo.value.isLogin) }
    val showBanner = homeViewModel.showBanner.collectAsState()
    val featuredVisited = rememberSaveable { mutableStateOf(false) }
    // The enum value is inserted unescaped, so any regex metacharacters in it act as regex syntax.
    // The \\d* suffix accepts zero or more trailing digits.
    val windowRegex = remember { Regex("${HomeBlockEnum.WINDOW.value}\\d*") }
    val windowStyle2Regex = remember { Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*") }
    // Stays null until HomeBlockList reports a position through onTooltipAnchorPositioned. The
    // tooltip is not composed while it is null.
    val tooltipAnchor = remember { mutableStateOf<IntOffset?>(null) }
    val floatingColumnCoordinates = remember { mutableStateOf<LayoutCoordinates?>(null) }
    val localDensity = LocalDensity.current
    // getIdentifier returns 0 when the platform has no such dimension, and the height then falls
    // back to 0f. The value is in pixels and is subtracted from the tooltip positions.
    val statusBarHeightResId = LocalContext.current.resources
        .getIdentifier("status_bar_height", "dimen", "android")
    val statusBarHeight = if (statusBarHeightResId > 0) {
        LocalContext.current.resources.getDimensionPixelSize(statusBarHeightResId).toFloat()
    } else {
        0f
    }
    // Runs once when first composed and again whenever isLogin changes. A change cancels any
    // previous run still in progress before starting a new one.
    LaunchedEffect(loginMemberInfo.value.isLogin) {
        onLoginStateChanged(
            scope, lastLoginState, loginMemberInfo, homeViewModel, roadSignViewModel, impressedBlockIds, currentTab
        )
    }
    LaunchedEffect(Unit) {
        showDeepLinkWeb.value = true
    }
    // Runs once the tab list first arrives and again on every new list. ensureTabSelected receives
    // currentTab and the list.
    LaunchedEffect(tabList.value) {
        ensureTabSelected(currentTab, tabList)
    }
    // Children of this Box are drawn in order, each over the ones before. The deferred web page
    // comes first, then the content and header, then the floating buttons, then the tooltip, and
    // last the refresh indicator, which therefore sits on top of everything.
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        if (shouldLoadDeferredDeepLink.value == true && showDeepLinkWeb.value) {
            Box(modifier = Modifier) {
                // The WebViewConfig below is remembered once. rememberUpdatedState lets its
                // onOverrideUrl call the newest onNavigateTo instead of the one captured at first
                // composition.
                val currentOnNavigateTo by rememberUpdatedState(onNavigateTo)
                val webViewConfig = remember {
                    WebViewConfig(
                        onOverrideUrl = { currentOnNavigateTo(it) },
                        onPageFinished = { },
                        enableZoom = false
                    )
                }
                val webBridge = remember { WebBridge() }
                val webViewState = rememberWebViewController()
                WebViewPage(
                    url = "https://deeplink.example/m/deferred/deeplink/redirect",
                    config = webViewConfig,
                    state = webViewState,
                    bridge = webBridge,
                    onPageEvent = { },
                    showToolbar = false,
                    placeholder = { }
                )
            }
        }
        // The nested scroll connection wraps both the list and the header, so scrolls inside
        // either list pass through it and can move the tab bar. The header Column is drawn after
        // the list and sits on top of it.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .nestedScroll(nestedScrollConnection)
        ) {
            // These effects are keyed on Unit inside a branch. Leaving the Featured tab removes
            // them, and coming back runs them again, so the page view and tab-enter helpers run on
            // every return to Featured. pageViewSent and featuredVisited are passed so the helpers
            // can track what has already run.
            if (currentTab.value == "Featured") {
                LaunchedEffect(Unit) {
                    sendFeaturedPageView(context, impressedBlockIds, homeViewModel, pageViewSent)
                }
                DisposableEffect(Unit) {
                    onFeaturedTabEnter(homeViewModel, featuredVisited)
                    onDispose { }
                }
                // The header overlays this list. HomeBlockList adds top content padding so its
                // first block starts below the header rather than under it.
                HomeBlockList(
                    context = context,
                    isRefreshing = isRefreshing.value,
                    showBanner = showBanner.value,
                    lazyListState = featuredListState,
                    fixedBlockVos = fixedBlockVos.value,
                    sortedBlockVos = sortedBlockVos.value,
                    blockVos = blockVos.value,
                    isHomeLoaded = isHomeLoaded.value,
                    onNavigateTo = onNavigateTo,
                    onSortBlockReload = { homeViewModel.reloadSortBlock(it) },
                    memberInfo = memberInfo.value,
                    isLoggedIn = isLoggedIn.value,
                    windowRegex = windowRegex,
                    windowStyle2Regex = windowStyle2Regex,
                    onTooltipAnchorPositioned = {
                        updateTooltipAnchor(it, localDensity, statusBarHeight, screenWidthDp, tooltipAnchor)
                    }
                )
            } else {
                // Keyed on the tab key, so moving from one road-sign tab to another restarts the
                // load without leaving this branch.
                LaunchedEffect(currentTab.value) {
                    loadRoadSign(context, roadSignViewModel, impressedBlockIds, currentTab, roadSignPageData, pageViewSent)
                }
                // The tab list is set after the road_sign rows are written, so a sign opened by link
                // at start reads its name and menu again once they are there.
                LaunchedEffect(tabList.value) {
                    roadSignViewModel.init(currentTab.value)
                }
                // Arguments are positional. The displayed key drops a leading "h24/", so "h24/abc"
                // becomes "abc" and a key without the prefix is unchanged. Categories become a
                // name list and a name-to-url map, and associate keeps the last url when two
                // regions share a name. The scroll-reset callback restores the full tab bar
                // offset.
                RoadSignScreen(
                    { link ->
                        onRoadSignLinkClicked(
                            scope, onNavigateTo, currentTab, tabBarHeightPx, roadSignListState, tabBarOffsetPx, link
                        )
                    },
                    roadSignTitle.value,
                    currentTab.value.removePrefix("h24/"),
                    roadSignCategories.value.map { it.regionName },
                    roadSignCategories.value.associate { it.regionName to it.url },
                    @Suppress("UNCHECKED_CAST") (roadSignProducts.value as Map<String, Map<String, Any>>),
                    { tabBarOffsetPx.value = tabBarHeightPx },
                    roadSignListState,
                    showRoadSignMenu.value,
                    impressedBlockIds,
                    { impressedBlockIds.add(it) },
                    { showRoadSignMenu.value = it },
                    roadSignLoading.value
                )
            }
            // animateContentSize with a spring of stiffness 200 animates the header's size
            // changes, such as the tab row expanding or collapsing.
            Column(
                modifier = Modifier
                    .animateContentSize(spring(stiffness = 200f))
                    .background(ColorHeaderBackground),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Runs each time the header enters composition. hasCheckedPopup is handed to
                // checkHomePopup so it can record the check.
                LaunchedEffect(Unit) {
                    checkHomePopup(homeViewModel, hasCheckedPopup)
                }
                HomeTopBar(
                    onSearchBarClicked = { openSearch(homeViewModel, onNavigateTo) },
                    onHistoryClicked = { navigateToHistory(onNavigateTo) },
                    onPhotoClicked = {
                        openPhotoSearch(scope, context, onNavigateTo, cameraPermissionLauncher, searchViewModel, currentTab)
                    }
                )
                // The tab area's height comes from tabBarHeightState in pixels, converted to dp
                // with the current density.
                Box(
                    modifier = Modifier.height(with(LocalDensity.current) { tabBarHeightState.value.toDp() })
                ) {
                    // The test tag formats contain %s, one slot per tab. Tab taps forward the tab
                    // index, tab and key together with the list states and offsets, so
                    // onTabSelected can switch tabs and reset scrolling in one place.
                    ExpandableTabRow(
                        tabs = tabList.value,
                        selectedTab = currentTab.value,
                        onTabSelected = { index, tab, key ->
                            onTabSelected(
                                scope, impressedBlockIds, homeViewModel, context, roadSignLoading, showRoadSignMenu,
                                memberInfo, currentTab, tabBarHeightPx, featuredListState, tabBarOffsetPx,
                                index, tab, key
                            )
                        },
                        scrollable = true,
                        tabHeight = adaptiveDpF(screenWidthDp, 44f),
                        expandButtonTag = "tab_view_expand_btn",
                        itemTagFormat = "tab_view_item_%s",
                        collapseButtonTag = "tab_view_collapse_btn",
                        expandedItemTagFormat = "tab_view_expandeditem_%s",
                        onExpandChanged = { expanded, _ ->
                            onTabExpandChanged(isTabExpanded, currentTab, tabList, expanded)
                        }
                    )
                    LaunchedEffect(Unit) {
                        syncTabBarHeight(tabBarOffsetPx, tabBarHeightState)
                    }
                    // Restarts whenever the number of tabs or the expanded flag changes.
                    // onTabsChanged receives the saved flags and tabScrollTarget to work out what
                    // should follow.
                    LaunchedEffect(tabList.value.size, isTabExpanded.value) {
                        onTabsChanged(tabList, isTabExpanded, lastTabCount, currentTab, tabScrollTarget, tabCountChanged)
                    }
                }
            }
        }
        // The floating column is anchored at the bottom end with padding scaled to the screen
        // width. Its layout coordinates are saved on every placement.
        Column(
            modifier = Modifier
                .animateContentSize(spring(stiffness = 200f))
                .wrapContentSize()
                .align(Alignment.BottomEnd)
                .padding(adaptiveDp(8, screenWidthDp))
                .onGloballyPositioned { floatingColumnCoordinates.value = it },
            verticalArrangement = Arrangement.spacedBy(adaptiveDp(8, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The BUT button is shown only when its data is a BannerVo. logBlockImpression is
            // called in the composition body, so it runs each time this column recomposes, not
            // once.
            val butData = floatingBlockData.value[HomeBlockEnum.BUT.value] as? BannerVo
            if (butData != null) {
                val butBlock = floatingBlocks.value[HomeBlockEnum.BUT.value]
                logBlockImpression(butBlock)
                FloatingBannerButton(butData, { item -> onFloatingBannerClicked(butBlock, item, onNavigateTo) })
            }
            // The cover button is hidden only when the icon image is blank and the banner list is
            // empty together. For example, a blank icon with one banner still shows it.
            val coverData = floatingBlockData.value[HomeBlockEnum.COV.value] as? FloatingButtonVo
            if (coverData != null) {
                val coverBlock = floatingBlocks.value[HomeBlockEnum.COV.value]
                if (!(coverData.floatingIconImage.isBlank() && coverData.bannerList.isEmpty())) {
                    logBlockImpression(coverBlock, null, null)
                    FloatingCoverButton(
                        coverBlock,
                        floatingExpanded.value,
                        coverData,
                        { item, itemIndex ->
                            onFloatingCoverClicked(coverBlock, coverData, onNavigateTo, memberInfo, item, itemIndex)
                        },
                        { onFloatingCoverClosed(coverData, memberInfo) },
                        memberInfo.value
                    )
                }
            }
            // derivedStateOf re-reads currentTab and the first visible index of the matching list.
            // It notifies readers only when the boolean flips, so scrolling within the list does
            // not recompose the button.
            val showScrollToTop by remember {
                derivedStateOf {
                    (if (currentTab.value == "Featured") featuredListState else roadSignListState)
                        .firstVisibleItemIndex > 0
                }
            }
            if (showScrollToTop) {
                ScrollToTopButton(
                    onClick = {
                        scrollToTop(scope, tabBarHeightPx, featuredListState, roadSignListState, tabBarOffsetPx, currentTab)
                    }
                )
            }
        }
        // Recomputed only when bottomTabOffset or the density changes. For example, with a
        // 360dp-wide screen at density 3 and adaptiveDp(60) equal to 60dp, the tab width is 216px
        // and the bubble is 180px wide. An x of 0 then gives 108 - 90 = 18px, and y is the
        // offset's y less the status bar height.
        val bottomTabTooltipOffset = remember(bottomTabOffset, localDensity) {
            if (bottomTabOffset != null) {
                val tabWidthPx = with(localDensity) { (screenWidthDp.toFloat() / 5).dp.toPx() }
                val bubbleWidthPx = with(localDensity) { adaptiveDp(60, screenWidthDp).toPx() }
                val x = bottomTabOffset.x.toFloat()
                val y = bottomTabOffset.y - statusBarHeight
                // Center the bubble over one of the five bottom tabs, below the status bar
                IntOffset((tabWidthPx / 2 + x - bubbleWidthPx / 2).roundToInt(), y.roundToInt())
            } else {
                null
            }
        }
        val anchor = tooltipAnchor.value
        if (anchor != null) {
            // While tooltipClosed is null, not even the AnimatedVisibility is composed. Once it is
            // known, the tooltip fades in or out as closed and tooltipEnabled change.
            val closed = tooltipClosed.value
            if (closed != null) {
                AnimatedVisibility(
                    visible = !closed && tooltipEnabled.value,
                    modifier = Modifier.fillMaxSize(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    HomeTooltip(anchor, bottomTabTooltipOffset, screenWidthDp, homeViewModel, tooltipText)
                }
            }
        }
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
    // Enabled unconditionally, so this screen intercepts every back press while composed.
    // backPressedOnce is handed to handleBackPressed so it can tell a first press from a second.
    BackHandler(enabled = true) {
        handleBackPressed(context, activity, backPressedOnce)
    }
    // These saved keys record which tab and anchor arguments were handled, and survive recreation.
    // handleTabArguments receives them alongside the incoming tabKey and anchorKey.
    val handledTabKey = rememberSaveable { mutableStateOf<String?>(null) }
    val handledAnchorKey = rememberSaveable { mutableStateOf<String?>(null) }
    // Runs again whenever either navigation argument changes, with the list state and tab offset
    // it needs to scroll to the requested place.
    DisposableEffect(tabKey, anchorKey) {
        handleTabArguments(
            tabKey, anchorKey, scope, handledTabKey, currentTab, handledAnchorKey,
            tabBarHeightPx, featuredListState, tabBarOffsetPx
        )
        onDispose { }
    }
    DisposableEffect(scrollToTopEvent.value) {
        onScrollToTopEvent(scope, scrollToTopEvent, currentTab, tabBarHeightPx, featuredListState, tabBarOffsetPx)
        onDispose { }
    }
    // Runs on first composition and on every change of isHomeLoaded. The state object itself is
    // passed, so onHomeLoaded can read its current value.
    LaunchedEffect(isHomeLoaded.value) {
        onHomeLoaded(homeViewModel, onNavigateTo, isHomeLoaded)
    }
    // onHomeDisposed runs only when HomeScreen leaves composition, not when tabs change inside it.
    DisposableEffect(Unit) {
        onDispose { homeViewModel.onHomeDisposed() }
    }
}

/**
 * Draws the header's top row: a logo, a search box that takes the remaining width, and a history
 * button. All sizes are scaled to the screen width. The search prefetch starts once per context.
 */
@Composable
fun HomeTopBar(
    onSearchBarClicked: () -> Unit,
    onHistoryClicked: () -> Unit,
    onPhotoClicked: () -> Unit
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LaunchedEffect(context) {
        prefetchSearchHints(context)
    }
    // The empty clickable with no indication consumes taps on bare parts of the bar, so they do
    // not reach content drawn underneath.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(adaptiveDp(56, screenWidthDp))
            .background(ColorTopBar, RectangleShape)
            .testTag("home_top_bar")
            .padding(start = adaptiveDp(16, screenWidthDp), end = adaptiveDp(8, screenWidthDp))
            .clickable(interactionSource = EmptyInteractionSource.INSTANCE, indication = null, onClick = { }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_pchome_logo),
            contentDescription = null,
            modifier = Modifier
                .testTag("home_topbar_logo")
                .size(adaptiveDp(52, screenWidthDp), adaptiveDp(31, screenWidthDp)),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(adaptiveDp(12, screenWidthDp)))
        // The same onSearchBarClicked is attached to the box and to SearchInputBar. A tap on the
        // search area opens search whichever of the two handles it.
        Box(
            modifier = Modifier
                .testTag("home_topbar_search_input")
                .weight(1f)
                .fillMaxHeight()
                .padding(vertical = adaptiveDp(8, screenWidthDp))
                .clickableWithTracking(context, onClick = onSearchBarClicked)
        ) {
            SearchInputBar(onClick = onSearchBarClicked, onPhotoClicked = onPhotoClicked)
        }
        Spacer(modifier = Modifier.width(adaptiveDp(8, screenWidthDp)))
        // A tap on the history button sends a "header_button_click" event with this item_name
        // before onHistoryClicked runs through clickableWithEvent.
        val bundle: Bundle = bundleOf("item_name" to "view_products_homepage")
        Box(
            modifier = Modifier
                .size(adaptiveDp(40, screenWidthDp))
                .clickableWithEvent(TrackingEvent("header_button_click", bundle), onHistoryClicked),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_home_topbar_history),
                contentDescription = null,
                modifier = Modifier
                    .testTag("home_topbar_history_btn")
                    .size(adaptiveDp(24, screenWidthDp)),
                tint = Color.Black
            )
        }
    }
}

/**
 * Despite its name, this lays products out in a horizontal LazyRow. It behaves like ProductRow
 * with showRank fixed to false.
 */
@Composable
@JvmName("ProductColumn")
fun ProductColumn(
    prodList: List<HomeProductCardVo>,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    onClicked: (Int, HomeProductCardVo) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        items(prodList.size) { index ->
            HomeProductItem(prodList[index], index, screenWidthDp, false, onClicked)
        }
    }
}

/**
 * Shows the home blocks in a LazyColumn, or placeholder blocks while both the fixed and sorted
 * lists are empty. compactPadding shrinks the top padding to 8dp instead of the value scaled to
 * the screen width.
 */
@Composable
fun HomeBlockList(
    context: Context,
    compactPadding: Boolean = false,
    isRefreshing: Boolean,
    showBanner: Boolean = false,
    lazyListState: LazyListState,
    fixedBlockVos: List<HomeBlockVo>,
    sortedBlockVos: List<HomeBlockVo>,
    blockVos: List<HomeBlockVo>,
    isHomeLoaded: Boolean,
    onNavigateTo: (String) -> Unit,
    onSortBlockReload: (String) -> Unit,
    memberInfo: MemberInfo?,
    isLoggedIn: Boolean,
    windowRegex: Regex,
    windowStyle2Regex: Regex,
    onTooltipAnchorPositioned: (IntOffset) -> Unit = { }
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // A new empty set is made whenever the blockVos instance changes, so impressions recorded for
    // the old list are forgotten. It is a concurrent key set, so adds from any thread are allowed.
    val impressedKeys = remember(blockVos) { ConcurrentHashMap.newKeySet<String>() }
    // The placeholders use the same top padding as the real list, so they sit where the content
    // will appear. Scrolling is disabled on them.
    if (fixedBlockVos.isEmpty() && sortedBlockVos.isEmpty()) {
        Column(
            modifier = Modifier
                .padding(top = if (compactPadding) 8.dp else adaptiveDpF(screenWidthDp, 108f))
                .verticalScroll(rememberScrollState(), enabled = false),
            verticalArrangement = Arrangement.spacedBy(adaptiveDp(8, screenWidthDp)),
            horizontalAlignment = Alignment.Start
        ) {
            HeroBannerPlaceholder()
            DotPlaceholder()
            HomeBlockPlaceholder()
            SpecialSalePlaceholder()
        }
        return
    }
    // The background colour is worked out from blockVos and recomputed only when a new list
    // instance arrives.
    val backgroundColor by remember(blockVos) { derivedStateOf { homeBackgroundColor(blockVos) } }
    val appState = AppState.selectedItemState.collectAsState()
    // When blockVos is empty, the fixed blocks are shown instead.
    val displayBlocks = blockVos.ifEmpty { fixedBlockVos }
    // Hero, GOLD and HER blocks all get position 1, and the other blocks are numbered after them
    // in list order. For example, [HERO2 a, DOT b, GOLD c, ONE d] gives a=1, c=1, b=2, d=3. With
    // no hero-type block, numbering starts at 1. A repeated blockId keeps the last position
    // written.
    val blockPositions = remember(displayBlocks) {
        val positions = LinkedHashMap<String, Int>()
        // Hero-type blocks share position 1; every other block is numbered after them
        val heroCodes = setOf(
            HomeBlockEnum.HERO2.value,
            HomeBlockEnum.GOLD.value,
            HomeBlockEnum.HER.value
        )
        val heroBlocks = displayBlocks.filter { heroCodes.contains(it.styleId) }
        var position: Int
        if (heroBlocks.isNotEmpty()) {
            for (block in heroBlocks) {
                positions[block.blockId] = 1
            }
            position = 2
        } else {
            position = 1
        }
        val otherBlocks = displayBlocks.filter { !heroCodes.contains(it.styleId) }
        for (block in otherBlocks) {
            positions[block.blockId] = position
            position++
        }
        positions
    }
    // The top content padding leaves room for the header drawn over this list. The semantics and
    // test tag mark the list as the home page.
    LazyColumn(
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
            .semantics { homePageSemantics(context) }
            .testTag("home_page"),
        state = lazyListState,
        contentPadding = PaddingValues(
            top = if (compactPadding) 8.dp else adaptiveDpF(screenWidthDp, 108f),
            bottom = adaptiveDp(16, screenWidthDp)
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // homeBlockItems adds the blocks to this LazyColumn. Its arguments are positional, so this
        // order must match its parameter list.
        homeBlockItems(
            displayBlocks,
            blockPositions,
            memberInfo,
            isRefreshing,
            blockVos,
            onNavigateTo,
            onSortBlockReload,
            windowRegex,
            windowStyle2Regex,
            impressedKeys,
            isLoggedIn,
            onTooltipAnchorPositioned,
            screenWidthDp,
            appState,
            isHomeLoaded
        )
    }
}
