/*
 * Builds the Compose pieces of the collection, video, sales-ranking and special-sale screens, with
 * sizes derived from the screen width in dp. The page-level composables showSalesRankPage and
 * VideoPage collect view-model flows into state, set up a login prompt and product or cart action
 * handlers, and then lay out the smaller cards, badges, headers and sections defined here. Each
 * page keeps a local showLoginDialog flag. A require-login lambda sets the flag when the user is
 * not logged in, and the dialog's callbacks clear it. CollectionContainer holds lateinit
 * composable slots that must be assigned before they are read. BottomTipComposable and BodyStyle
 * are previews built from sample data.
 */
@file:JvmName("CollectionScreenContent")
@file:JvmMultifileClass

package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppColors
import theme.AppShapes
import theme.AppTextStyles as AppTypography
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.util.clickableWithContext
import tw.com.quavazo.app24h.util.extraPadding
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaleWidthFactor
import tw.com.quavazo.app24h.ui.collection.VideoPromotionVo
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.backgroundGray
import theme.cardShape
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.CartManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.LocalTrackEvent
import tw.com.quavazo.app24h.service.event.TrackEvent
import tw.com.quavazo.app24h.service.event.TrackPage
import tw.com.quavazo.app24h.ui.common.ItemSelectorFrame
import tw.com.quavazo.app24h.ui.common.LoadingView
import tw.com.quavazo.app24h.ui.common.ProductActionHandler
import tw.com.quavazo.app24h.ui.common.ScrollPositionHolder
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.common.TabView
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.ui.common.rememberProductActionState
import tw.com.quavazo.app24h.ui.customer.LoginDialog
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.singleClickable
import tw.com.quavazo.app24h.util.verticalPadding
import tw.com.quavazo.app24h.util.adaptiveDpF
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import tw.com.quavazo.app24h.service.GlobalState
import tw.com.quavazo.app24h.ui.common.FilledTextButton
import tw.com.quavazo.app24h.ui.common.OutlinedTextButton
import tw.com.quavazo.app24h.ui.common.ProductPager
import tw.com.quavazo.app24h.ui.common.PromptDialog
import tw.com.quavazo.app24h.ui.common.ShareTopBar
import tw.com.quavazo.app24h.ui.customer.LoginBottomSheet
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.util.scaleByScreenWidth
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.Dimension
import theme.CardGradientEnd
import theme.CardShape
import tw.com.quavazo.app24h.appScreenWidthDp
import tw.com.quavazo.app24h.ui.common.DrawShimmerPlaceholder
import tw.com.quavazo.app24h.ui.common.ItemRows
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.util.customClick
import tw.com.quavazo.app24h.util.customPadding
import tw.com.quavazo.app24h.util.px2Dp
import tw.com.quavazo.app24h.util.testOhterClick
import android.os.Bundle
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text as Material3Text
import androidx.compose.ui.draw.shadow
import theme.AppTextStyles
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.ProductImage
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum
import tw.com.quavazo.app24h.util.clickWithContext
import tw.com.quavazo.app24h.util.clickWithEvent
import tw.com.quavazo.app24h.util.responsiveDp
import tw.com.quavazo.app24h.util.responsiveDpOf
import android.content.Context
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.ui.graphics.RectangleShape
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.ProductVerticalCard
import tw.com.quavazo.app24h.util.clickableWithEventDefaults
import tw.com.quavazo.app24h.util.drawBottomShadow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import tw.com.quavazo.app24h.ui.common.HtmlWebView
import tw.com.quavazo.app24h.ui.common.LoadingIndicator
import tw.com.quavazo.app24h.util.modifyIf
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.input.nestedscroll.nestedScroll
import tw.com.quavazo.app24h.service.event.ScreenSource2
import tw.com.quavazo.app24h.ui.common.CartScreen
import tw.com.quavazo.app24h.ui.common.rememberPageLayoutState
import tw.com.quavazo.app24h.ui.customer.CustomerContainer

/**
 * Draws a white, rounded promotion strip that shows only the item's title. Tapping it hands the
 * same VideoPromotionVo back through collectionLambda.
 */
@Composable
fun PromotionView(videoPromotionVo: VideoPromotionVo,collectionLambda: (VideoPromotionVo) -> Unit) {

    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // Horizontal padding, bottom padding and height all go through scaleWidthFactor with the
    // current screen width, so the strip keeps its proportions on wider or narrower devices.
    val padding = scaleWidthFactor(12, screenWidthDp)

    // Keyed on both the lambda and the item, so recompositions reuse one click lambda while it
    // still points at the current item. When either input changes, the lambda is rebuilt.
    val videoCardViewClick = remember(collectionLambda, videoPromotionVo) {
        { collectionLambda(videoPromotionVo) }
    }

    // clip comes before background, so the white fill takes the promotionCard shape instead of a
    // plain rectangle.
    ConstraintLayout(modifier = Modifier
        .padding(horizontal = padding)
        .extraPadding(bottom = scaleWidthFactor(8, screenWidthDp))
        .fillMaxWidth()
        .height(scaleWidthFactor(42, screenWidthDp))
        .clip(AppShapes.promotionCard)
        .background(Color.White)
        .clickableWithContext(context, onClick = videoCardViewClick)){
        // The title has no constrainAs, so ConstraintLayout places it at the layout's top-start
        // corner.
        Text(videoPromotionVo.title)
    }
}

/**
 * Shows the rank number over the medium rank icon, inside a square sized from 22 by
 * scaleWidthFactor and offset by a scaled start padding.
 */
@Composable
fun SalesRankBadge( rank: Int) {
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val padding = scaleWidthFactor(12, screenWidth)
    // Produces the decimal text of rank; for example, rank 3 gives "3".
    var text = rank.let {
        rank.toString()
    }
    Box(modifier = Modifier.padding(start = padding).size(scaleWidthFactor(22, screenWidth))){
            Icon(painter = painterResource(R.drawable.ic_rank_medium), contentDescription = null, tint = Color.Unspecified)
            // The text is declared after the icon, so the Box draws it on top, at the Box's
            // default top-start alignment. The test tag embeds the rank, so rank 3 becomes
            // "sales_rank_rankingtag_3".
            Text(
                text = text,
                modifier = Modifier.testTag(String.format("sales_rank_rankingtag_%s", rank)),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = AppTypography.textStyle(AppTypography.body)
            )

    }

}

// region 影片內容
@Composable
fun showVideoRegionBlock(region: VideoRegionVo, onScrollTop: (VideoRegionVo) -> Unit) {
    // Context and screen width are read here and passed down to VideoScreenBlock, so the inner
    // block does not look them up again.
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

    // The frame's icon click and the inner block both report through onScrollTop, and both pass
    // this region, so the caller sees one callback for either action.
    ItemSelectorFrame(
        modifier = Modifier.testTag("video_region_block"),
        title = region.title,
        onClickIcon = { onScrollTop(region) },
        titleTestTag = "video_region_title",
        composableBlock = {
            VideoScreenBlock(
                context,
                region = region,
                screenWidthDp = screenWidthDp,
                onScrollTop = onScrollTop,
            )
        }
    )
}

@Composable
fun showRecommendedVideoView(video: VideoVo, onScrollTop: (VideoVo) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Horizontal and vertical paddings of 12 and 8 are scaled by adaptiveDpF against the screen
    // width, which keeps the card's inset proportional.
    val paddingHorizontal = adaptiveDpF(screenWidthDp, 12f)
    val paddingVertical = adaptiveDpF(screenWidthDp, 8f)

    // The card is clipped to cardShape before its white background is drawn. The whole card is one
    // click target that passes the video to onScrollTop.
    ConstraintLayout(
        modifier = Modifier
            .padding(horizontal = paddingHorizontal)
            .verticalPadding(0.dp, paddingVertical)
            .fillMaxWidth()
            .clip(cardShape)
            .background(Color.White)
            .singleClickable(context) { onScrollTop(video) }
            .testTag("video_next_block")
    ) {
        // ItemSelector receives the raw screen width so that it can size its own content.
        ItemSelector(video, screenWidthDp)
    }
}
// endregion

// 相關商品
@Composable
fun showRelatedProductBlock(datas: List<String>,
                            onScrollTop: (String) -> Unit,
                            onItemClick: (String, Int) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The frame title comes from the related_product string resource. No icon click is given to
    // this frame, unlike the video region block.
    val title = stringResource(R.string.related_product)

    // The list and both callbacks are forwarded unchanged. onScrollTop receives a product string
    // and onItemClick receives a product string with an Int.
    ItemSelectorFrame(
        modifier = Modifier.testTag("video_product_block"),
        title = title,
        titleTestTag = "video_product_title",
        composableBlock = {
            VideoRelatedComposable(
                screenWidthDp,
                datas,
                onScrollTop,
                context,
                onItemClick
            )
        }
    )
}

@Composable
fun showSalesRankPage(topBarTitle: String = stringResource(R.string.home_hot_sale),
                      onBackClicked: () -> Unit,
                      onNavigateTo: (String) -> Unit,
                      initialPage: Int) {
    // The application context is cast to App24hApplication, which throws ClassCastException if the
    // running application is a different class.
    val applicationContext = LocalContext.current.applicationContext
    val app24hApplication = applicationContext as App24hApplication
    // viewModel() returns the instance already held by the current ViewModelStoreOwner when one
    // exists, so the factory, with its application and 0 argument, is used only on first creation.
    val viewModel: SalesRankViewModel = viewModel(factory = SalesRankViewModelFactory(app24hApplication, 0))

    // Each view-model StateFlow is collected into Compose state, so any emission recomposes the
    // parts of the page that read it.
    val isLoading by viewModel.isLoading.collectAsState()
    val rankProducts by viewModel.rankProducts.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val tabs by viewModel.tabs.collectAsState()
    val selectedTabId by viewModel.selectedTabId.collectAsState()
    val tabCount by viewModel.tabCount.collectAsState()
    // Cart count comes from LiveData through observeAsState without an initial value, so it can be
    // null before the first emission.
    val cartCount by CartManager.cartCount.observeAsState()

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isLogin by LoginManager.isLogin.collectAsState()

    // Local flag for the login dialog. Both LoginDialog callbacks reset it to false, and
    // onRequireLogin is the only code here that sets it to true.
    var showLoginDialog by remember { mutableStateOf(false) }
    val pageSource = TrackPage.SALES_RANK
    LoginDialog(
        showLoginDialog,
        pageSource,
        { showLoginDialog = false },
        { showLoginDialog = false }
    )
    // Asks for login before an action that needs a signed-in user
    val onRequireLogin = {
        if (!isLogin) {
            // When the user is already logged in, this does nothing, so callers must still check
            // isLogin before running the guarded action.
            showLoginDialog = true
        }
    }

    // The action state is tagged with the SALES_RANK page source. Of the three routes given to
    // ProductActionHandler, the first two navigate directly and the third navigates inside the
    // remembered coroutine scope.
    val productActionState = rememberProductActionState(context = context, pageSource = pageSource)
    ProductActionHandler(
        productActionState,
        { onNavigateTo(it) },
        { onNavigateTo(it) },
        { route -> scope.launch { onNavigateTo(route) } }
    )

    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    Column(modifier = Modifier.testTag("sales_rank_page")) {
        TopBarWithBack(
            showBack = true,
            title = topBarTitle,
            onBack = onBackClicked,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button"
        )

        // Tapping a tab only updates the view model. The pager catches up through the
        // selectedTabId effect further down.
        TabView(
            tabs,
            selectedTabId,
            { viewModel.selectTab(it) },
            expandButtonTestTag = "tab_view_expand_btn",
            itemTestTag = "tab_view_item_%s",
            collapseButtonTestTag = "tab_view_collapse_btn",
            expandedItemTestTag = "tab_view_expandeditem_%s"
        )

        // While loading, only the loading view is shown under the tabs. The pager state is not
        // created until loading ends, so initialPage takes effect when the pager first appears.
        if (isLoading) {
            LoadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundGray)
                    .padding(top = scaledDp(12, screenWidthDp))
            )
        } else {
            // The page count lambda reads tabCount, so the pager's size follows the tab count the
            // view model reports. initialPage is used only when this state is first remembered.
            val pagerState = rememberPagerState(initialPage = initialPage) { tabCount }

            // Rebuilt each time the current page changes. For example, with tabs [A, B] and page
            // 1, this gives TrackEvent("home-app-ranking", B.id, B.name). A page with no matching
            // tab gives an empty id and an empty name.
            val trackEvent = remember(pagerState.currentPage) {
                val tabId = tabs.getOrNull(pagerState.currentPage)?.id ?: ""
                val tabName = tabs.getOrNull(pagerState.currentPage)?.name ?: ""
                TrackEvent("home-app-ranking", tabId, tabName)
            }
            // Whenever the event changes, it is pushed into the product action state, so later
            // product actions carry the tab that is currently shown.
            LaunchedEffect(trackEvent) {
                productActionState.updateTrackEvent(trackEvent)
            }

            // Moves the pager to the tab chosen in the tab view
            LaunchedEffect(selectedTabId) {
                // This effect and the next one keep the tabs and the pager in step in both
                // directions. Each one first checks that the two sides actually differ, which
                // stops an update from bouncing back. For example, tapping the tab at index 2
                // scrolls the pager to 2, and the page effect then finds the ids equal and does
                // nothing. An unknown id gives index -1, which is ignored.
                val index = tabs.indexOfFirst { it.id == selectedTabId }
                if (index >= 0 && index != pagerState.currentPage) {
                    pagerState.scrollToPage(index)
                }
            }

            // Keeps the selected tab in step with the swiped page
            LaunchedEffect(pagerState.currentPage) {
                // A swipe to a page whose tab differs from the selected one reports that tab to
                // the view model. Pages with no tab are skipped.
                val tab: TabItemVo? = tabs.getOrNull(pagerState.currentPage)
                if (tab != null && tab.id != selectedTabId) {
                    viewModel.selectTab(tab.id)
                }
            }

            // True only when no load-more is running and the entry of rankProducts for the current
            // page is null or empty. Reading the delegated states inside derivedStateOf lets it
            // recompute when they change.
            val showEmptyView by remember {
                derivedStateOf {
                    !isLoadingMore && rankProducts[pagerState.currentPage].isNullOrEmpty()
                }
            }
            // Remembered so the same holder outlives recompositions of the pager it is passed to.
            val scrollPositionHolder = remember { ScrollPositionHolder() }

            // Descendants reading LocalTrackEvent get the current page's event without having it
            // passed through parameters.
            CompositionLocalProvider(LocalTrackEvent provides trackEvent) {
                SalesRankPager(
                    scrollPositionHolder = scrollPositionHolder,
                    viewModel = viewModel,
                    tabs = tabs,
                    pagerState = pagerState,
                    showEmptyView = showEmptyView,
                    screenWidthDp = screenWidthDp,
                    tabCount = tabCount,
                    cartCount = cartCount,
                    onNavigateTo = onNavigateTo,
                    isLogin = isLogin,
                    scope = scope,
                    productActionState = productActionState,
                    isLoadingMore = isLoadingMore,
                    rankProducts = rankProducts,
                    onRequireLogin = onRequireLogin
                )
            }
        }
    }

    // Selects the initial tab once the tabs have loaded
    LaunchedEffect(isLoading) {
        // On first composition, and again each time loading changes, the tab at initialPage is
        // selected once loading is over. An initialPage beyond the tab list selects nothing.
        if (!isLoading) {
            tabs.getOrNull(initialPage)?.let { viewModel.selectTab(it.id) }
        }
    }
}


@Composable
fun SpecialSaleHorizontalCard(
    productVo: SpecialSaleProductVo,
    list: List<String>? = null,
    onBuyClicked: (Boolean) -> Unit,
    onItemClick: ((Int) -> Unit)? = null,
    name: String?,
) {
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // Remembered without keys, so 120 is converted with the screen width from first composition
    // only. The shop name reuses this width to line up with the button.
    val buttonWidth = remember { 120.px2Dp(screenWidth).dp }
    // The three gradient stops are spread evenly, so the card stays white across the first half
    // and then blends into CardGradientEnd over the second half.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CardShape)
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.White, Color.White, CardGradientEnd)
                )
            )
            .customClick(context) {
                // A tap on the card body reports false, and the buy button reports true.
                // SpecialSaleCardList uses this flag to choose between its card and buy callbacks.
                onBuyClicked(false)
            }
    ) {
        // Reference for the title. The guideline sits 1.1% of the card's height below its top and
        // anchors the title.
        val info = createRef()
        val infoGuideline = createGuidelineFromTop(0.011f)
        val tag = createRef()
        val originPrice = createRef()
        val price = createRef()
        val price2 = createRef()
        val buyButton = createRef()
        val shopName = createRef()
        Text(
            modifier = Modifier
                .constrainAs(info) {
                    top.linkTo(infoGuideline)
                }
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .customClick(context) {
                    // The id is converted to text and then parsed as Int. An id whose text is not
                    // a valid integer throws NumberFormatException here.
                    onItemClick?.invoke(productVo.id.toString().toInt())
                },
            text = name.orEmpty(),
            style = TextStyle(
                fontSize = fontSize,
                lineBreak = LineBreak.Paragraph
            ),
            color = color,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )

        // The tag shows the first entry of list when list is present and non-empty, and otherwise
        // the product's own tag. For example, ["A", "B"] shows "A".
        TipsComposable(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .constrainAs(tag) {
                    top.linkTo(info.bottom, margin = 4.px2Dp(screenWidth).dp)
                    start.linkTo(info.start)
                },
            tipsBgColor = Brush.horizontalGradient(listOf(
                originStyle.commonPalettes.errorRed,originStyle.commonPalettes.errorRed)),
            tipsContent = list?.firstOrNull() ?: productVo.tag
        )

        // The original price is struck through, sits 4 scaled units above the price row, and uses
        // a font 2 scaled units smaller than fontSize.
        Text(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .constrainAs(originPrice) {
                    bottom.linkTo(price.top, margin = 4.px2Dp(screenWidth).dp)
                },
            text = productVo.originPrice,
            style = TextStyle(lineBreak = LineBreak.Paragraph),
            color = originStyle.commonPalettes.darkGrey,
            textDecoration = TextDecoration.LineThrough,
            fontSize = (fontSize.value - 2.px2Dp(screenWidth)).sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The price label and value are composed only when the price text is not blank. Otherwise
        // only the original price, the shop name and the button appear.
        if(productVo.price.isNotBlank()){
            Text(
                modifier = Modifier
                    .customPadding(horizontal = 12.px2Dp(screenWidth))
                    .constrainAs(price) {
                        bottom.linkTo(buyButton.top, margin = 8.px2Dp(screenWidth).dp)
                        start.linkTo(buyButton.start)
                    },
                text = "${stringResource(id = R.string.price)}：",
                maxLines = 1,
                style = TextStyle(lineBreak = LineBreak.Paragraph),
                color = originStyle.commonPalettes.errorRed,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis
            )
            // The value stretches from the end of the price label to the parent's end through
            // fillToConstraints, and is shown as the formatted price followed by 元. Text that is
            // too long is ellipsized on one line.
            Text(
                modifier = Modifier
                    .constrainAs(price2) {
                        start.linkTo(price.end)
                        bottom.linkTo(price.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                text = "${productVo.price.toDecimalFormat()}元",
                maxLines = 1,
                style = TextStyle(lineBreak = LineBreak.Paragraph),
                color = originStyle.commonPalettes.errorRed,
                fontWeight = FontWeight.Bold,
                fontSize = fontSize,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The button's height is 28 scaled units and its width is buttonWidth, and it is anchored
        // 4 scaled units above the card bottom. Only its bottom is linked, so horizontally it
        // stays at the start.
        Buttons(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .size(height = 28.px2Dp(screenWidth).dp, width = buttonWidth)
                .constrainAs(buyButton) {
                    bottom.linkTo(parent.bottom, margin = 4.px2Dp(screenWidth).dp)
                },
            listStyle = listOf(Brush.horizontalGradient(colors = listOf(originStyle.commonPalettes.mainOrange,originStyle.commonPalettes.mainOrange))),
            forSaleText = stringResource(id = R.string.buy),
            addToCartClick = {
                onBuyClicked(true)
            }
        )
        // The shop name spans the button's start and end with centered text in up to two lines,
        // and its bottom is held 4 scaled units above the button.
        Text(
            modifier = Modifier
                .customPadding(horizontal = 12.px2Dp(screenWidth))
                .width(buttonWidth)
                .constrainAs(shopName) {
                    end.linkTo(buyButton.end)
                    start.linkTo(buyButton.start)
                    bottom.linkTo(buyButton.top, margin = 4.px2Dp(screenWidth).dp)
                    top.linkTo(buyButton.top)
                    width = Dimension.fillToConstraints
                },
            text = productVo.shopName,
            maxLines = 2,
            textAlign = TextAlign.Center,
            style = TextStyle(lineBreak = LineBreak.Paragraph),
            color = color,
            fontSize = (fontSize.value - 2.px2Dp(screenWidth)).sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun SpecialSaleCardList(
    specialSaleVo: SpecialSaleVo,
    list: List<String>,
    hasHeader: Boolean,
    onScrollFirstDestroy: () -> Unit,
    onBuyClicked: (SpecialSaleProductVo, Int) -> Unit,
    onItemClicked: (SpecialSaleProductVo, Int, Int) -> Unit,
    onCardClicked: (SpecialSaleProductVo, Int, Boolean) -> Unit,
    onHeaderClicked: () -> Unit,
) {
    val configuration = LocalConfiguration.current
    val screenWidth = configuration.screenWidthDp
    // The gap for the trailing spacer, remembered once from the first screen width. The same 16 is
    // used as the LazyColumn's spacing between items.
    val itemSpacing = remember { 16.px2Dp(screenWidth).dp }
    val commonSpecialSaleCardList = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // The scroll-to-top button appears once the first visible item index is greater than 2, so
    // from index 3 onward. With a header, index 3 is the third product.
    val isShowScrollToTop = remember {
        derivedStateOf { commonSpecialSaleCardList.firstVisibleItemIndex > 2 }
    }
    Box {
        // The lambda given to testOhterClick calls onScrollFirstDestroy only when the sale has at
        // least one product.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .testOhterClick(hasHeader, {
                    if (specialSaleVo.specialSaleProductVos.isNotEmpty()) {
                        onScrollFirstDestroy()
                    }
                }, null),
            state = commonSpecialSaleCardList,
            verticalArrangement = Arrangement.spacedBy(16.px2Dp(screenWidth).dp)
        ) {
            // With a header, the title item takes list index 0, so products start at list index 1.
            // The index passed to callbacks is still the product's position in
            // specialSaleProductVos.
            if (hasHeader) {
                item {
                    Text(
                        modifier = Modifier
                            .customPadding(horizontal = 16.px2Dp(screenWidth))
                            .customClick(null) {
                                onHeaderClicked()
                            },
                        text = specialSaleVo.name,
                        style = TextStyle(
                            fontSize = titleSize,
                            lineBreak = LineBreak.Paragraph
                        ),
                        color = color,
                    )
                }
            }

            // Keys are the product ids as strings; LazyColumn rejects duplicate keys, so two
            // products with the same id throw. Each card shows its own product's title.
            itemsIndexed(
                items = specialSaleVo.specialSaleProductVos,
                key = { _, product -> product.id.toString() }) { index, product ->
                SpecialSaleHorizontalCard(
                    productVo = product,
                    list = list,
                    onBuyClicked = { isBuyButton ->
                        if (isBuyButton) {
                            // A buy-button tap passes the product and its index to onBuyClicked. A
                            // body tap goes to onCardClicked along with hasHeader.
                            onBuyClicked(product, index)
                        } else {
                            onCardClicked(product, index, hasHeader)
                        }
                    },
                    onItemClick = {
                        onItemClicked(product, index, it)
                    },
                    name = product.title
                )
            }
            // A trailing spacer adds room below the last card, on top of the spacedBy gap before
            // it.
            item {
                Spacer(modifier = Modifier.height(itemSpacing))
            }
        }
        // The button slides in from one full height below its own position and slides back out the
        // same way. Its padding uses appScreenWidthDp instead of the local configuration width.
        AnimatedVisibility(
            visible = isShowScrollToTop.value,
            modifier = Modifier
                .padding(8.px2Dp(appScreenWidthDp).dp)
                .align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            ScrollToTopButtonComposable(
                listState = commonSpecialSaleCardList,
                coroutineScope = coroutineScope
            )
        }
    }
}

@Composable
fun SpecialSaleHeader(
    specialSaleEntry: TabItemVo,
    selectedSpecialTabId: String,
    specialSaleStatus: SpecialSaleStatusEnum,
    formattedSaleDate: String,
    onSpecialSaleClick: () -> Unit,
    appUser: App24hUser?,
    nameTestTag: String,
    countTestTag: String
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Each entry takes a quarter of the screen width
    val columnWidth = remember { screenWidthDp / 4f }

    // The analytics event is built on every recomposition. It holds the user's xid, which is null
    // when appUser is null, the entry's item id and the location page key.
    val clickEvent = AnalyticsEventVo(
        "click_onsale_signbutton",
        Bundle().apply {
            putString(ParamKey.USER_ID.key(), appUser?.xid)
            putString(ParamKey.NAME.key(), specialSaleEntry.itemId)
            putString(ParamKey.LOCATION_PAGE.key(), LocationPage.LOCATION_PAGE.key())
        }
    )

    // The column's width is a quarter of the screen width in dp. Its click goes through
    // clickWithEvent with the event above and onSpecialSaleClick as the action.
    Column(
        modifier = Modifier
            .width(columnWidth.dp)
            .padding(vertical = responsiveDp(4, screenWidthDp))
            .clickWithEvent(
                event = clickEvent,
                action = { onSpecialSaleClick() }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.heightIn(min = responsiveDp(27, screenWidthDp)),
            contentAlignment = Alignment.Center
        ) {
            // The name and the status line both use the highlight color only when this entry's
            // itemId equals selectedSpecialTabId, and use the secondary color otherwise.
            Text(
                text = specialSaleEntry.itemName,
                modifier = Modifier.testTag(nameTestTag),
                color = if (specialSaleEntry.itemId == selectedSpecialTabId) AppColors.Highlight else AppColors.TextSecondary,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = AppTextStyles.tabName(AppTextStyles.Base)
            )
        }
        Box(
            modifier = Modifier.heightIn(min = responsiveDp(18, screenWidthDp)),
            contentAlignment = Alignment.Center
        ) {
            // Used as an expression, this when must cover every SpecialSaleStatusEnum value, so
            // adding a new status stops compiling until it gets a string here.
            val statusTextRes = when (specialSaleStatus) {
                SpecialSaleStatusEnum.NOW -> R.string.specialsale_ongoing
                SpecialSaleStatusEnum.READY -> R.string.specialsale_coming_soon
                SpecialSaleStatusEnum.TOMORROW -> R.string.specialsale_tomorrow
                SpecialSaleStatusEnum.FUTURE -> R.string.specialsale_future
            }
            // formattedSaleDate is passed as the format argument of the chosen status string.
            Text(
                text = stringResource(statusTextRes, formattedSaleDate),
                modifier = Modifier.testTag(countTestTag),
                color = if (specialSaleEntry.itemId == selectedSpecialTabId) AppColors.Highlight else AppColors.TextSecondary,
                maxLines = 1,
                style = AppTextStyles.Caption
            )
        }
    }
}

@Composable
fun BannerSection(
    banner: BannerVo,
    imageHeight: Float,
    weight: Float,
    onBannerClick: (BannerVo) -> Unit
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // end padding comes before shadow, so the gap lies outside the shadow. The shadow is drawn
    // before clip, so it is not cut off by the card shape. The width is taken from imageHeight and
    // the height from weight, both in dp.
    Box(
        modifier = Modifier
            .padding(end = responsiveDp(8, screenWidthDp))
            .shadow(
                elevation = responsiveDp(2, screenWidthDp),
                shape = AppShapes.Card,
                ambientColor = Color.White.copy(alpha = 0.1f),
                spotColor = Color.White.copy(alpha = 0.1f)
            )
            .width(imageHeight.dp)
            .height(weight.dp)
            .clip(AppShapes.Card)
            .testTag("theme_window_banner")
    ) {
        // The image fills the box and is cropped to it, and only the image carries the click that
        // reports this banner.
        ProductImage(
            Modifier.fillMaxSize().clickWithContext(context, onClick = { onBannerClick(banner) }),
            banner.bannerUrl,
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun HashTagSection(hashTags: List<HashTagVo>, weightFillMaxWidth: Float, onHashTagClick: (HashTagVo) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // The modifier order sets out the layout: outer end gap, shadow, fixed width, clip, white
    // fill, and then inner padding of 16 around the title and tags.
    Column(
        modifier = Modifier
            .padding(end = responsiveDp(8, screenWidthDp))
            .shadow(
                elevation = responsiveDp(2, screenWidthDp),
                shape = AppShapes.Card,
                ambientColor = Color.White.copy(alpha = 0.1f),
                spotColor = Color.White.copy(alpha = 0.1f)
            )
            .width(weightFillMaxWidth.dp)
            .clip(AppShapes.Card)
            .background(Color.White)
            .padding(responsiveDp(16, screenWidthDp))
            .testTag("theme_window_hashtag"),
        verticalArrangement = Arrangement.spacedBy(responsiveDp(16, screenWidthDp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Material3Text(
            text = stringResource(R.string.theme_more_discounts),
            modifier = Modifier.testTag("theme_window_hashtag_title"),
            color = AppColors.TextPrimary,
            style = AppTextStyles.sectionTitle(AppTextStyles.Base)
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(responsiveDp(12, screenWidthDp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each tag becomes a clipped chip that reports its own HashTagVo on tap. For example,
            // tag "sale" displays as "#sale" on one line, ellipsized if long.
            hashTags.forEach { hashTag ->
                Box(
                    modifier = Modifier
                        .clip(AppShapes.Chip)
                        .background(AppColors.ChipBackground)
                        .padding(
                            horizontal = responsiveDp(12, screenWidthDp),
                            vertical = responsiveDpOf(screenWidthDp, 5.5f)
                        )
                        .clickWithContext(context, onClick = { onHashTagClick(hashTag) })
                ) {
                    Material3Text(
                        text = "#${hashTag.tag}",
                        modifier = Modifier.testTag("theme_window_hashtag_text"),
                        color = AppColors.Highlight,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTextStyles.tagText(AppTextStyles.Base)
                    )
                }
            }
        }
    }
}

@Preview(name = "Collection Bottom Tip")
@Composable
fun BottomTipComposable() {
    // Preview that aligns the collection tooltip to the center-end of a full-size box.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.CenterEnd
    ) {
        ToolTip(addToCollectionMessage)
    }
}

@Preview(showBackground = true, name = "Body Style")
@Composable
fun BodyStyle() {
    val context = LocalContext.current // 獲取 Context
    // Keyed on Unit, so ZoomStateManager is initialized once per entry into composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        ZoomStateManager.init(context)
    }
    Scaffold(
        containerColor = AppColors.background,
        modifier = Modifier.testTag("collection_scaffold_root_tag"),
        topBar = {
            CollectionTopAppBarContent {}
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.background)
                .testTag("category_container_tag")
                .padding(vertical = 2.dp)
                .padding(paddingValues)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppColors.background),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Width and height come from the first preset item, and first() throws
                // NoSuchElementException if presetItemsList is empty.
                VideoTitleCard(
                    videoId = videoId,
                    title = title,
                    width = presetItemsList.first().yTWidthDp,
                    height = presetItemsList.first().yTHeightDp,
                ) {
                }
                RegionDivider()

                // Region products are fetched on every recomposition, using the tablet check and
                // the first preset item's id.
                val regionProducts = ProductClientProvider.getRegionProducts(
                    isTablet(LocalContext.current),
                    presetItemsList.first().id
                )
                FlowRow(
                    modifier = Modifier.padding(horizontal = 0.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // Each region product is laid out in the FlowRow with an empty click handler.
                    regionProducts.forEach { uiRegionProductItem ->
                        RegionProductEntry(
                            uiProduct = uiRegionProductItem,
                            handleClick = {
                            }
                        )
                    }
                }
            }
        }
        // This box is composed after the column inside the Scaffold content, so the tooltip draws
        // over the page content.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterEnd
        ) {
            ToolTip(addToCollectionMessage)
        }
    }
}

@Composable
fun VideoThumbnail(
    imageUrl: String,
    padding: Dp? = null,
    shape: RoundedCornerShape? = null,
    imageTag: String,
    iconTag: String
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // The box is clipped only when a shape is given. A null shape leaves the modifier unchanged.
    Box(
        modifier = Modifier.modifyIf(shape != null, { shape?.let { clip(it) } ?: this }, null)
    ) {
        // modifyIf receives two branches here: one pads the image when padding is given, and the
        // other makes it fill the box.
        CommonComposables.ProductImage(
            modifier = Modifier
                .modifyIf(
                    padding != null,
                    { padding?.let { this.padding(it) } ?: this },
                    { fillMaxSize() }
                )
                .align(Alignment.Center)
                .testTag(imageTag),
            imageUrl = imageUrl,
            contentScale = ContentScale.Crop
        )
        // The play icon is 48 scaled units and centered. Because it is declared after the image,
        // it draws on top.
        Icon(
            painter = painterResource(R.drawable.ic_video_play),
            contentDescription = null,
            modifier = Modifier
                .size(scaleWidthFactor(48, screenWidthDp))
                .align(Alignment.Center)
                .testTag(iconTag),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun VideoPage(
    onBack: () -> Unit,
    onBannerClick: (Any?) -> Unit,
    title: String = stringResource(R.string.video_title),
    eventId: String,
) {
    // With no factory passed, viewModel() creates CollectionViewModel2 with the default factory,
    // or reuses the existing instance.
    val vm = viewModel<CollectionViewModel2>()

    // Each view-model flow is collected into state. The names of the local values differ from the
    // flow names, for example products reads playbackFlow.
    val isLoading by vm.loadingFlow.collectAsState()
    val products by vm.playbackFlow.collectAsState()
    val banners by vm.bannerFlow.collectAsState()
    val videoRegions by vm.relatedFlow.collectAsState()
    val promotions by vm.recommendFlow.collectAsState()
    val recommendedVideos by vm.detailFlow.collectAsState()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current

    // Pixel sizes derived from the screen width
    val collapsedHeightPx = remember { with(density) { (screenWidth / 2).dp.toPx() } }
    val expandedTopPx = remember { with(density) { screenWidth.dp.toPx() } }
    val screenHeightPx = remember { with(density) { (screenWidth * 0.5625f).dp.toPx() } }

    // These two states are handed to the nested scroll state and read below when sizing
    // SecondaryVideo, so both places share the same values.
    val infoOffsetY = remember { mutableStateOf(expandedTopPx) }
    val infoHeightPx = remember { mutableStateOf(screenHeightPx) }

    // Remembered without keys, so the scroll state keeps the pixel sizes computed on first
    // composition even if the configuration changes later.
    val nestedScroll = remember {
        CollectionNestedScrollState(
            collapsedHeightPx = collapsedHeightPx,
            maxScrollPx = expandedTopPx,
            infoOffsetYPx = infoOffsetY,
            infoHeightPx = infoHeightPx,
        )
    }

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Source for the cart and page actions, made of the "edm" type and this page's eventId.
    val screenSource = ScreenSource2("edm", eventId)

    val pageState = rememberPageLayoutState(
        context = context,
        screenSource = screenSource,
    )

    // All three callbacks forward to onBannerClick. The third one makes the call inside a
    // coroutine launched in the remembered scope.
    val onLoadVideo: (Any?) -> Unit = remember { { onBannerClick(it) } }
    val onOpenPlayer: (Any?) -> Unit = remember { { onBannerClick(it) } }
    val onLaunchInScope: (Any?) -> Unit = remember(scope) { { value -> scope.launch { onBannerClick(value) } } }

    CartScreen(
        pageState,
        onLoadVideo,
        onOpenPlayer,
        onLaunchInScope,
    )

    val isLogin by LoginManager.loggedInStateFlow.collectAsState()
    var showLoginDialog by remember { mutableStateOf(false) }
    val loginSource = ScreenSource2("edm", eventId)

    // The dialog uses the same edm source, and both of its callbacks clear showLoginDialog.
    CustomerContainer.LoginPromptDialog(
            showLoginDialog,
            loginSource,
            remember { { showLoginDialog = false } },
            remember { { showLoginDialog = false } }
    )

    // Only opens the login dialog when the user is logged out. It does not run any action itself,
    // so callers check isLogin afterwards.
    val checkLoginAndExecute = remember {
        {
            if (!isLogin) showLoginDialog = true
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().testTag("video_page"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {

        // The share bar takes its share title and link from the current playback data.
        ShareTopBar(title = title,
                    shareTitle = products.title,
                    shareUrl = products.shareUrl,
            onBackClick = onBack,)

        // The nested scroll connection sits on the outer column, so scroll deltas from the inner
        // verticalScroll column pass through it.
        Column(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScroll),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // While loading, only the indicator is shown. Otherwise the video, its info and the
            // optional blocks follow.
            when {
                isLoading -> {
                    LoadingIndicator()
                }

                else -> {
                    // Reading the offset and height values here makes this part recompose whenever
                    // the nested scroll state changes them.
                    SecondaryVideo(
                        products.videoUrl,
                        products.title,
                        infoOffsetY.value,
                        infoHeightPx.value,
                        remember { { onBannerClick(it) } },
                    )
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(
                            scaleWidthFactor(16, screenWidth)),
                    ) {
                        VideoInfo(products)

                        if (banners.isNotEmpty()) {
                            val bannerContext = LocalContext.current
                            // The add-to-cart lambda asks for login first. The item is added to
                            // the cart in the scope only when the user is already logged in, so a
                            // logged-out tap just opens the dialog.
                            BannerListBlock(
                                banners,
                                remember { { onBannerClick(it) } },
                                remember(scope, pageState) {
                                    { item, quantity ->
                                        checkLoginAndExecute()
                                        if (isLogin) {
                                            scope.launch { pageState.addToCart(item, quantity) }
                                        }
                                    }
                                },
                            )
                        }
                        // One block is shown per related region and one per promotion section.
                        // Every block reports through onBannerClick.
                        videoRegions.forEach { region ->
                            VideoRegionBlock(region, remember { { onBannerClick(it) } })
                        }
                        promotions.forEach { section ->
                            PromotionBlock(section, remember { { onBannerClick(it) } })
                        }
                        // The recommended video is shown only when its id is not blank.
                        if (recommendedVideos.id.isNotBlank()) {
                            RecommendedVideo(recommendedVideos, remember { { onBannerClick(it) } })
                        }

                        Spacer(
                            Modifier
                                .height(scaleWidthFactor(16, screenWidth)))
                    }
                }
            }
        }
    }

    // The effect runs on entry and each time isLoading changes, and it loads only while isLoading
    // is true. When the flag flips to false, the effect restarts and does nothing.
    LaunchedEffect(isLoading) {
        if (isLoading) vm.loadVideoPage(eventId)
    }
}

/**
 * Holds composable slots as lateinit properties. Reading any slot before it is assigned throws
 * UninitializedPropertyAccessException.
 */
object CollectionContainer {
    @Suppress("ktlint:standard:property-naming")
    lateinit var LabelStyle: @Composable () -> Unit

    @Suppress("ktlint:standard:property-naming")
    lateinit var PromotionComposable: @Composable () -> Unit

    @Suppress("ktlint:standard:property-naming")
    lateinit var ComingSoonComposable: @Composable () -> Unit

    @Suppress("ktlint:standard:property-naming")
    lateinit var BodyStyle: @Composable () -> Unit

    @Suppress("ktlint:standard:property-naming")
    lateinit var BottomTipComposable: @Composable () -> Unit
}
