package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.ScreenSource2
import tw.com.quavazo.app24h.ui.common.CartScreen
import tw.com.quavazo.app24h.ui.common.LoadingIndicator
import tw.com.quavazo.app24h.ui.common.ShareTopBar
import tw.com.quavazo.app24h.ui.common.rememberPageLayoutState
import tw.com.quavazo.app24h.ui.customer.CustomerContainer
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun VideoPage(
    onBack: () -> Unit,
    onBannerClick: ValueCallback2,
    title: String = stringResource(R.string.video_title),
    eventId: String,
) {
    val vm = viewModel<CollectionViewModel2>()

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
    // This is a 9:16 height from the width. On a 360dp screen it is 202.5dp, the collapsed height
    // is 180dp and the expanded top is 360dp.
    val screenHeightPx = remember { with(density) { (screenWidth * 0.5625f).dp.toPx() } }

    // These MutableState objects are shared with CollectionNestedScrollState and read below for
    // SecondaryVideo, so SecondaryVideo recomposes when they change.
    val infoOffsetY = remember { mutableStateOf(expandedTopPx) }
    val infoHeightPx = remember { mutableStateOf(screenHeightPx) }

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
    val screenSource = ScreenSource2("edm", eventId)

    val pageState = rememberPageLayoutState(
        context = context,
        screenSource = screenSource,
    )

    val onLoadVideo: ValueCallback2 = remember { { onBannerClick(it) } }
    val onOpenPlayer: ValueCallback2 = remember { { onBannerClick(it) } }
    // The launch runs in the composition's scope, so it is cancelled when VideoPage leaves
    // composition.
    val onLaunchInScope: ValueCallback2 = remember(scope) { { value -> scope.launch { onBannerClick(value) } } }

    CartScreen(
        pageState,
        onLoadVideo,
        onOpenPlayer,
        onLaunchInScope,
    )

    val isLogin by LoginManager.loggedInStateFlow.collectAsState()
    var showLoginDialog by remember { mutableStateOf(false) }
    val loginSource = ScreenSource2("edm", eventId)

    CustomerContainer.LoginPromptDialog(
            showLoginDialog,
            loginSource,
            remember { { showLoginDialog = false } },
            remember { { showLoginDialog = false } }
    )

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

        ShareTopBar(title = title,
                    shareTitle = products.title,
                    shareUrl = products.shareUrl,
            onBackClick = onBack,)

        // The nestedScroll connection sits on the parent of the verticalScroll Column, so it sees
        // each scroll delta in onPreScroll before the inner list consumes it.
        Column(
            modifier = Modifier.fillMaxSize().nestedScroll(nestedScroll),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // While loading, only the indicator is composed, and none of the content blocks or
            // their remembered lambdas exist yet.
            when {
                isLoading -> {
                    LoadingIndicator()
                }

                else -> {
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
                            scaleWidthFactor(value = 16, maxToWindowWidthDp = screenWidth).dp),
                    ) {
                        VideoInfo(products)

                        if (banners.isNotEmpty()) {
                            val bannerContext = LocalContext.current
                            BannerListBlock(
                                banners,
                                remember { { onBannerClick(it) } },
                                remember(scope, pageState) {
                                    { item, quantity ->
                                        checkLoginAndExecute()
                                        // The cart call runs in the composition's scope too and is
                                        // cancelled with it.
                                        scope.launch { pageState.addToCart(item, quantity) }
                                    }
                                },
                            )
                        }
                        videoRegions.forEach { region ->
                            VideoRegionBlock(region, remember { { onBannerClick(it) } })
                        }
                        promotions.forEach { section ->
                            PromotionBlock(section, remember { { onBannerClick(it) } })
                        }
                        // A blank id means there is no recommended video, so the block is skipped.
                        if (recommendedVideos.id.isNotBlank()) {
                            RecommendedVideo(recommendedVideos, remember { { onBannerClick(it) } })
                        }

                        // The spacer gives the same scaled 16dp gap after the last block that
                        // spacedBy puts between blocks.
                        Spacer(
                            Modifier
                                .height(scaleWidthFactor(value = 16, maxToWindowWidthDp = screenWidth).dp))
                    }
                }
            }
        }
    }

    LaunchedEffect(isLoading) {
        // Keyed on isLoading, so the page loads on first composition if the flow starts true, and
        // again each time isLoading turns true.
        if (isLoading) vm.loadVideoPage(eventId)
    }
}

/**
 * Each property must be assigned before it is read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
object CollectionContainer {
    /**
     * The capitalised names break the property naming rule, so it is suppressed for each property.
     */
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
