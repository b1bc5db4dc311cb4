package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import theme.backgroundGray
import theme.cardShape
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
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
import tw.com.quavazo.app24h.ui.common.TopBarWithBack
import tw.com.quavazo.app24h.ui.common.rememberProductActionState
import tw.com.quavazo.app24h.ui.customer.LoginDialog
import tw.com.quavazo.app24h.util.scaleWidth
import tw.com.quavazo.app24h.util.scaledDp
import tw.com.quavazo.app24h.util.singleClickable
import tw.com.quavazo.app24h.util.verticalPadding

// region 影片內容
@Composable
fun showVideoRegionBlock(region: VideoRegionVo, onScrollTop: (VideoRegionVo) -> Unit) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp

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
    val paddingHorizontal = screenWidthDp.scaleWidth(12f)
    val paddingVertical = screenWidthDp.scaleWidth(8f)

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
    val title = stringResource(R.string.related_product)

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
    val applicationContext = LocalContext.current.applicationContext
    // The cast throws if the application object is not an App24hApplication, so this screen only
    // works inside that app.
    val app24hApplication = applicationContext as App24hApplication
    val viewModel: SalesRankViewModel = viewModel(factory = SalesRankViewModelFactory(app24hApplication, 0))

    val isLoading by viewModel.isLoading.collectAsState()
    val rankProducts by viewModel.rankProducts.collectAsState()
    val isLoadingMore by viewModel.isLoadingMore.collectAsState()
    val tabs by viewModel.tabs.collectAsState()
    val selectedTabId by viewModel.selectedTabId.collectAsState()
    val tabCount by viewModel.tabCount.collectAsState()
    // observeAsState yields null until the LiveData first emits, so cartCount can be null here.
    val cartCount by CartManager.cartCount.observeAsState()

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isLogin by LoginManager.isLogin.collectAsState()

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
            // This only opens the dialog. When the user is already logged in, nothing happens, and
            // the caller carries on with its own action.
            showLoginDialog = true
        }
    }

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
            showBackButton = true,
            title = topBarTitle,
            onBackClicked = onBackClicked,
            titleTestTag = "app_topbar_title",
            backButtonTestTag = "app_topbar_back_button"
        )

        TabView(
            tabs,
            selectedTabId,
            { viewModel.selectTab(it) },
            expandButtonTestTag = "tab_view_expand_btn",
            itemTestTag = "tab_view_item_%s",
            collapseButtonTestTag = "tab_view_collapse_btn",
            expandedItemTestTag = "tab_view_expandeditem_%s"
        )

        if (isLoading) {
            LoadingView(
                modifier = Modifier
                    .fillMaxSize()
                    .background(backgroundGray)
                    .padding(top = scaledDp(12, screenWidthDp))
            )
        } else {
            // The pager is created only after loading ends, so initialPage applies when that first
            // happens. The page count is read from tabCount on every call, so it follows later tab
            // updates.
            val pagerState = rememberPagerState(initialPage = initialPage) { tabCount }

            // Keyed on the current page only, so the event is rebuilt on each page change. A page
            // index outside tabs falls back to empty id and name.
            val trackEvent = remember(pagerState.currentPage) {
                val tabId = tabs.getOrNull(pagerState.currentPage)?.id ?: ""
                val tabName = tabs.getOrNull(pagerState.currentPage)?.name ?: ""
                TrackEvent("home-app-ranking", tabId, tabName)
            }
            // The action state gets the event for the current page, so product actions are tagged
            // with the tab being viewed.
            LaunchedEffect(trackEvent) {
                productActionState.updateTrackEvent(trackEvent)
            }

            // Moves the pager to the tab chosen in the tab view
            LaunchedEffect(selectedTabId) {
                val index = tabs.indexOfFirst { it.id == selectedTabId }
                // This check and the one in the next effect stop the two-way sync from looping.
                // Each effect acts only when the page and the selected tab disagree.
                if (index >= 0 && index != pagerState.currentPage) {
                    // scrollToPage jumps without animation. An id missing from tabs gives -1 and
                    // is ignored.
                    pagerState.scrollToPage(index)
                }
            }

            // Keeps the selected tab in step with the swiped page
            LaunchedEffect(pagerState.currentPage) {
                val tab: TabItemVo? = tabs.getOrNull(pagerState.currentPage)
                // Only a real change is sent to the view model, so a page reached through the
                // effect above does not select the same tab again.
                if (tab != null && tab.id != selectedTabId) {
                    viewModel.selectTab(tab.id)
                }
            }

            // derivedStateOf reads isLoadingMore, rankProducts and the current page as state, so
            // the result stays current even though remember has no keys.
            val showEmptyView by remember {
                derivedStateOf {
                    // The empty view appears only once loading more has stopped and the current
                    // page's list is null or empty.
                    !isLoadingMore && rankProducts[pagerState.currentPage].isNullOrEmpty()
                }
            }
            val scrollPositionHolder = remember { ScrollPositionHolder() }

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
        if (!isLoading) {
            // getOrNull skips selection when initialPage is past the loaded tabs. The pager then
            // stays on its own initial page, and selectedTabId is left as it was.
            tabs.getOrNull(initialPage)?.let { viewModel.selectTab(it.id) }
        }
    }
}
