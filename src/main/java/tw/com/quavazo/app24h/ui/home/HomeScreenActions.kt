/*
 * Holds the callbacks and helpers the home screen wires into its Compose tree: block, banner and
 * floating-button clicks and impressions, the collapsing tab bar, road-sign tabs and refresh,
 * photo search with its camera permission, and back-press handling. Most click handlers keep one
 * order: report through HomeAnalytics first, then resolve a link with blockItemLink and hand it to
 * onNavigateTo only when it is not blank. The screen owns the state and passes it in as State or
 * MutableState, which these functions read and write without keeping state of their own. Several
 * helpers start work with scope.launch and return at once, handing it to RoadSignRefreshAction,
 * RoadSignTabClickLambda and the package's other road-sign and scroll coroutines.
 */
package tw.com.quavazo.app24h.ui.home

import tw.com.quavazo.app24h.navigation.VideoDetailDest
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.navigation.HistoryDestination
import tw.com.quavazo.app24h.navigation.ProductRoute
import app.home.campaign.HotRecommendVo
import tw.com.quavazo.app24h.navigation.SearchDestination
import tw.com.quavazo.app24h.navigation.SearchPhotoUploaderDestination
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.service.event.RmnEventTracker
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.ui.home.roadsign.RoadSignViewModel
import tw.com.quavazo.app24h.util.adaptiveDp
import app.home.campaign.HighLightVo
import tw.com.quavazo.app24h.navigation.SpecialSaleDestination
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.roundToInt

// Helpers of HomeScreen (HomeScreenKt.kt). Where a decompiled piece of the screen exists in this
// package, the helper runs that piece with the screen's state.

/** The link an item of a home block leads to; blank when the item has none. */
fun blockItemLink(item: Any?): String = when (item) {
    is String -> item
    is BannerVo -> item.bannerUrl
    is DotVo -> item.link
    is HomeProductCardVo -> item.link
    is HighLightVo -> item.link
    is FestivalNodeVo -> item.festivalUrl
    is ThemeWindowBlockVo -> item.bannerLink
    // The video block's video opens its page (as the decompiled CallbackDispatcher 1).
    is VideoShareVo -> VideoDetailDest.INSTANCE.route.replace("{videoId}", item.videoId)
    // A special-sale product opens the special sale with it first (as the decompiled HomeItemClickHandler kind 6).
    is SpecialSaleProductVo -> SpecialSaleDestination.INSTANCE.buildDestination(mapOf("featuredProductId" to item.id)).route
    else -> ""
}

/**
 * The one gate before navigation: a blank link, which blockItemLink gives for a type it does not
 * know, is dropped, so such a click is still reported but leads nowhere.
 */
private fun navigateToLink(link: String, onNavigateTo: (String) -> Unit) {
    if (link.isNotBlank()) onNavigateTo(link)
}

// ---- block clicks and impressions (BlockContent) ----

fun onBlockItemClicked(
    blockVo: HomeBlockVo,
    memberInfo: App24hUser?,
    position: Int,
    item: Any?,
    itemIndex: Int,
    onNavigateTo: (String) -> Unit
) {
    // The login flag is false when memberInfo is null; the block click is reported before the view
    // event, and navigation always comes last.
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, blockVo.styleId, itemIndex)
    HomeAnalytics.trackBlockView(blockVo, position, item = item, index = itemIndex)
    navigateToLink(blockItemLink(item), onNavigateTo)
}

/**
 * A banner click passes no index and reports the banner as the promotion, not as an item.
 */
fun onBlockBannerClicked(
    blockVo: HomeBlockVo,
    memberInfo: App24hUser?,
    position: Int,
    item: Any?,
    onNavigateTo: (String) -> Unit
) {
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, blockVo.styleId, null)
    HomeAnalytics.trackBlockView(blockVo, position, promotion = item)
    navigateToLink(blockItemLink(item), onNavigateTo)
}

/**
 * A "more" click sends two events: the more event keyed by styleId and blockId, then a block click
 * labelled "more"; a String link passes through blockItemLink unchanged.
 */
fun onBlockMoreClicked(
    memberInfo: App24hUser?,
    blockVo: HomeBlockVo,
    position: Int,
    link: Any?,
    onNavigateTo: (String) -> Unit
) {
    HomeAnalytics.sendClickMoreEvent(blockVo.styleId, blockVo.blockId, memberInfo)
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, "more", null)
    navigateToLink(blockItemLink(link), onNavigateTo)
}

/**
 * data is reported as the promotion, while item is both reported and the source of the link.
 */
fun onBlockDataItemClicked(
    blockVo: HomeBlockVo,
    memberInfo: App24hUser?,
    data: Any?,
    position: Int,
    item: Any?,
    onNavigateTo: (String) -> Unit
) {
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, blockVo.styleId, null)
    HomeAnalytics.trackBlockView(blockVo, position, promotion = data, item = item)
    navigateToLink(blockItemLink(item), onNavigateTo)
}

/**
 * Reports the shown slot by its index alone.
 */
fun onBlockItemShown(blockVo: HomeBlockVo, position: Int, item: Any?, itemIndex: Int) {
    HomeAnalytics.trackSlotView(blockVo, position, itemIndex)
}

/**
 * A festival click sends no block-click event, only the view with the node as its promotion; a
 * FestivalNodeVo leads to its festivalUrl.
 */
fun onFestivalClicked(blockVo: HomeBlockVo, position: Int, item: Any?, onNavigateTo: (String) -> Unit) {
    HomeAnalytics.trackBlockView(blockVo, position, promotion = item)
    navigateToLink(blockItemLink(item), onNavigateTo)
}

fun onWindowTabClicked(
    memberInfo: App24hUser?,
    blockVo: HomeBlockVo,
    position: Int,
    tab: Any?,
    tabIndex: Int,
    onNavigateTo: (String) -> Unit
) {
    // Reported with the label "tab" and the tab's index; a tab of a type blockItemLink does not
    // know gives a blank link, and then there is no navigation.
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, "tab", tabIndex)
    navigateToLink(blockItemLink(tab), onNavigateTo)
}

fun onWindowStyle2Clicked(
    blockVo: HomeBlockVo,
    memberInfo: App24hUser?,
    position: Int,
    data: Any?,
    item: Any?,
    itemIndex: Int,
    tab: Any?,
    onNavigateTo: (String) -> Unit
) {
    // Style-2 windows report the selected tab as the promotion and navigate by the item's link.
    HomeAnalytics.trackBlockClick(blockVo, position, memberInfo?.isLogin == true, blockVo.styleId, itemIndex)
    HomeAnalytics.trackBlockView(blockVo, position, promotion = tab, item = item, index = itemIndex)
    navigateToLink(blockItemLink(item), onNavigateTo)
}

/** A cut-price product opens its product page. */
fun onCutPriceClicked(blockVo: HomeBlockVo, position: Int, index: Int, item: HotRecommendVo, onNavigateTo: (String) -> Unit) {
    HomeAnalytics.trackBlockView(blockVo, position, item = item, index = index)
    // The link is the product route's path, a slash and the product id, so it is never blank and
    // always navigates.
    navigateToLink("${ProductRoute.productRoute.path}/${item.productId}", onNavigateTo)
}

fun onHeroBannerClicked(
    blockVo: HomeBlockVo,
    position: Int,
    goldBlock: HomeBlockVo?,
    item: BannerVo,
    itemIndex: Int,
    fromGold: String,
    onNavigateTo: (String) -> Unit
) {
    // A banner that came from the gold block is reported under that block.
    val source = if (fromGold.isNotBlank() && goldBlock != null) goldBlock else blockVo
    HomeAnalytics.trackBlockView(source, position, promotion = item, index = itemIndex)
    // The banner URL is used directly, without going through blockItemLink.
    navigateToLink(item.bannerUrl, onNavigateTo)
}

fun onHeroBannerShown(
    blockVo: HomeBlockVo,
    position: Int,
    goldBlock: HomeBlockVo?,
    appState: State<Any?>,
    itemIndex: Int
) {
    // Reported under blockVo itself, with the shown index as pr_pos and isBlockInit set.
    HomeAnalytics.trackBlockView(blockVo, position, pr_pos = itemIndex, isBlockInit = true)
}

fun onHeroItemShown(
    blockVo: HomeBlockVo,
    position: Int,
    goldBlock: HomeBlockVo?,
    appState: State<Any?>,
    itemIndex: Int,
    fromGold: String
) {
    // Same choice as onHeroBannerClicked: a non-blank fromGold together with a known gold block
    // reports the slot under the gold block.
    val source = if (fromGold.isNotBlank() && goldBlock != null) goldBlock else blockVo
    HomeAnalytics.trackSlotView(source, position, itemIndex)
}

// ---- floating buttons ----

fun logBlockImpression(block: HomeBlockVo?, banner: BannerVo? = null, index: Int? = null) {
    // The second argument is true only for a block styled BUT; a null block gives false, because
    // its null styleId never equals "BUT".
    HomeAnalytics.trackSmallCovSelect(block, block?.styleId == HomeBlockEnum.BUT.value, banner, index)
}

/** The floating banner button hands over its link; the click is reported with the block's banner. */
fun onFloatingBannerClicked(block: HomeBlockVo?, link: String, onNavigateTo: (String) -> Unit) {
    // The banner comes from blockData through a safe cast, so it is null when the block holds no
    // BannerVo; the flag is always true here.
    HomeAnalytics.trackSmallCovSelect(block, true, block?.blockData as? BannerVo, null)
    navigateToLink(link, onNavigateTo)
}

fun onFloatingCoverClicked(
    block: HomeBlockVo?,
    cover: Any?,
    onNavigateTo: (String) -> Unit,
    memberInfo: State<App24hUser?>,
    item: BannerVo,
    itemIndex: Int
) {
    // A cover click is reported with the flag false and the item's index, and navigates by the
    // item's own bannerUrl.
    HomeAnalytics.trackSmallCovSelect(block, false, item, itemIndex)
    navigateToLink(item.bannerUrl, onNavigateTo)
}

// ---- the lists ----

/** Lets UI tests find the list's test tags as resource ids. */
fun SemanticsPropertyReceiver.homePageSemantics(context: Context) {
    testTagsAsResourceId = true
}

fun homeBackgroundColor(blockVos: List<HomeBlockVo>): Color = Color.White

/**
 * One list item per block, numbered by [blockPositions] (1-based index where a block has none),
 * with an 8 dp gap below every block but the hero ones.
 */
fun LazyListScope.homeBlockItems(
    displayBlocks: List<HomeBlockVo>,
    blockPositions: Map<String, Int>,
    memberInfo: App24hUser?,
    isRefreshing: Boolean,
    blockVos: List<HomeBlockVo>,
    onNavigateTo: (String) -> Unit,
    onSortBlockReload: (String) -> Unit,
    windowRegex: Regex,
    windowStyle2Regex: Regex,
    impressedKeys: ConcurrentHashMap.KeySetView<String, Boolean>,
    isLoggedIn: Boolean,
    onTooltipAnchorPositioned: (IntOffset) -> Unit,
    screenWidthDp: Int,
    appState: State<Any?>,
    isHomeLoaded: Boolean
) {
    // One list item per display block; a block missing from blockPositions takes its 1-based
    // index, so the third block becomes position 3.
    items(displayBlocks.size) { index ->
        val block = displayBlocks[index]
        val position = blockPositions[block.blockId] ?: (index + 1)
        // The callbacks are passed by position; each view-reporting one checks isHomeLoaded, so
        // nothing is reported before the home has loaded, and product cards add their id to the
        // concurrent impressedKeys set, where a repeated id is ignored.
        BlockContent(
            isRefreshing,
            position,
            block,
            blockVos,
            onNavigateTo,
            onSortBlockReload,
            windowRegex,
            windowStyle2Regex,
            { if (isHomeLoaded) HomeAnalytics.trackBlockView(block, position) },
            { },
            { item, itemIndex -> if (isHomeLoaded) HomeAnalytics.trackBlockView(block, position, item = item, index = itemIndex) },
            { item -> if (item is HomeProductCardVo) impressedKeys.add(item.id) },
            // Spot entries report a shown link, the cut-price row the index of a shown product.
            { _, shown -> if (isHomeLoaded) { if (shown is Int) HomeAnalytics.trackSlotView(block, position, shown) else HomeAnalytics.trackBlockView(block, position, item = shown) } },
            memberInfo,
            isLoggedIn,
            { item -> if (isHomeLoaded) HomeAnalytics.trackBlockView(block, position, item = item) }
        )
        // && binds before ||, so the gap is drawn for every block whose styleId is neither HER nor
        // GOLD.
        val styleId = block.styleId
        if (styleId == HomeBlockEnum.REGISTER.value && isLoggedIn ||
            styleId != HomeBlockEnum.HER.value && styleId != HomeBlockEnum.GOLD.value
        ) {
            Spacer(Modifier.fillMaxWidth().height(adaptiveDp(8, screenWidthDp)))
        }
    }
}

/** The collapsing tab bar: scrolling moves [offsetState] within 0..[maxOffset]; a fling snaps it. */
class CollapsingTabScrollConnection(
    val maxOffset: Float,
    val snapThreshold: Float,
    val offsetState: MutableState<Float>
) : NestedScrollConnection {
    /**
     * The whole vertical delta moves the offset, but Offset.Zero is returned, so the list still
     * gets the full scroll and the bar moves along with it.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        updateOffset(available.y, false)
        return Offset.Zero
    }

    /**
     * The leftover fling velocity is fed in as a delta, and only the side of the threshold it
     * lands on counts: with maxOffset 100, threshold 50, offset 40 and available.y 30, the clamped
     * 70 snaps to 100.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        updateOffset(available.y, true)
        return super.onPostFling(consumed, available)
    }

    fun updateOffset(delta: Float, fromFling: Boolean) {
        // Keeps the offset in 0..maxOffset, e.g. 90 + 30 with a maximum of 100 gives 100 and 10 -
        // 30 gives 0.
        val clamped = (offsetState.value + delta).coerceIn(0f, maxOffset)
        // A plain scroll keeps the clamped value, while a fling snaps to one of the two ends so
        // the bar never rests half-collapsed after a fling.
        offsetState.value = if (fromFling) (if (clamped > snapThreshold) maxOffset else 0f) else clamped
    }
}

// ---- refresh, road signs and tabs ----

fun refreshHome(
    scope: CoroutineScope,
    homeViewModel: HomeViewModel,
    roadSignViewModel: RoadSignViewModel,
    impressedBlockIds: MutableList<String>,
    isRefreshing: MutableState<Boolean>,
    currentTab: MutableState<String>
) {
    // Returns at once; the road-sign refresh runs in the caller's scope and stops when that scope
    // is cancelled.
    scope.launch {
        RoadSignRefreshAction(homeViewModel, roadSignViewModel, impressedBlockIds, isRefreshing, currentTab)
    }
}

suspend fun loadRoadSign(
    context: Context,
    roadSignViewModel: RoadSignViewModel,
    impressedBlockIds: MutableList<String>,
    currentTab: MutableState<String>,
    roadSignPageData: State<String>,
    refreshFlag: MutableState<Boolean>
) {
    // Builds the refresh coroutine object and invokes it at once, suspending the caller until it
    // finishes.
    RoadSignRefreshCoroutine(context, roadSignViewModel, impressedBlockIds, currentTab, roadSignPageData, refreshFlag)()
}

fun onLoginStateChanged(
    scope: CoroutineScope,
    lastLoginState: MutableState<Boolean>,
    memberInfo: State<App24hUser>,
    homeViewModel: HomeViewModel,
    roadSignViewModel: RoadSignViewModel,
    impressedBlockIds: MutableList<String>,
    currentTab: MutableState<String>
) = loginStateChange(scope, lastLoginState, memberInfo, homeViewModel, roadSignViewModel, impressedBlockIds, currentTab)

fun ensureTabSelected(currentTab: MutableState<String>, tabList: State<List<TabItemVo>>) =
    roadSignDefault(tabList, currentTab)

fun onTabSelected(
    scope: CoroutineScope,
    impressedBlockIds: MutableList<String>,
    homeViewModel: HomeViewModel,
    context: Context,
    roadSignLoading: State<Boolean>,
    showRoadSignMenu: MutableState<Boolean>,
    memberInfo: State<App24hUser?>,
    currentTab: MutableState<String>,
    tabBarHeightPx: Float,
    listState: LazyListState,
    tabBarOffsetPx: MutableState<Float>,
    index: Int,
    tab: TabItemVo,
    key: String
) {
    // A tap while the menu is open comes from the expanded menu.
    val fromMenu = showRoadSignMenu.value
    // fromMenu is read before the launch, so the coroutine uses the menu's state at the moment of
    // the tap even if the menu has closed by the time it runs on the IO dispatcher.
    scope.launch(Dispatchers.IO) {
        RoadSignTabClickLambda(
            tab, index, fromMenu, impressedBlockIds, homeViewModel, scope, context, roadSignLoading,
            showRoadSignMenu, memberInfo, currentTab, tabBarHeightPx, listState, tabBarOffsetPx
        )
    }
}

fun onTabExpandChanged(
    isTabExpanded: MutableState<Boolean>,
    currentTab: MutableState<String>,
    tabList: State<List<TabItemVo>>,
    expanded: Boolean
) {
    isTabExpanded.value = expanded
}

fun onTabsChanged(
    tabList: State<List<TabItemVo>>,
    isTabExpanded: MutableState<Boolean>,
    placementEventSent: MutableState<Boolean>,
    currentTab: MutableState<String>,
    recommendedCount: State<Int?>,
    buttonEventSent: MutableState<Boolean>
) = RoadSignEventCoroutine(
    tabList, isTabExpanded, placementEventSent, currentTab, derivedStateOf { recommendedCount.value ?: 0 }, buttonEventSent
)()

/** The header's height follows the collapsing offset. */
suspend fun syncTabBarHeight(tabBarOffsetPx: State<Float>, tabBarHeightState: MutableState<Float>) {
    // snapshotFlow emits only when the offset changes, and collect does not return, so the caller
    // stays suspended until its coroutine is cancelled.
    snapshotFlow { tabBarOffsetPx.value }.collect { tabBarHeightState.value = it }
}

fun scrollToTop(
    scope: CoroutineScope,
    tabBarHeightPx: Float,
    featuredListState: LazyListState,
    roadSignListState: LazyListState,
    tabBarOffsetPx: MutableState<Float>,
    currentTab: MutableState<String>
) {
    // Runs in the caller's scope and returns at once; the coroutine gets both list states and the
    // current tab.
    scope.launch {
        ScrollToSelectedTabCoroutine(tabBarHeightPx, featuredListState, roadSignListState, tabBarOffsetPx, currentTab)()
    }
}

/** A re-selected home tab (a new event value above 0) scrolls the featured list to the top. */
fun onScrollToTopEvent(
    scope: CoroutineScope,
    scrollToTopEvent: State<Int>,
    currentTab: MutableState<String>,
    tabBarHeightPx: Float,
    featuredListState: LazyListState,
    tabBarOffsetPx: MutableState<Float>
) {
    // An event value of 0 or below, or any tab other than "Featured", does nothing.
    if (scrollToTopEvent.value > 0 && currentTab.value == "Featured") {
        scope.launch { StaticTabHeightCoroutine(tabBarHeightPx, featuredListState, tabBarOffsetPx)() }
    }
}

fun onRoadSignLinkClicked(
    scope: CoroutineScope,
    onNavigateTo: (String) -> Unit,
    currentTab: MutableState<String>,
    tabBarHeightPx: Float,
    roadSignListState: LazyListState,
    tabBarOffsetPx: MutableState<Float>,
    link: String
) {
    // Only navigates, and only when the link is not blank.
    navigateToLink(link, onNavigateTo)
}

/**
 * Route arguments: a changed tab key selects that tab; a new non-blank anchor (the time of a
 * return to home) selects it again once and brings the bar and the list back to the top.
 */
fun handleTabArguments(
    tabKey: String?,
    anchorKey: String?,
    scope: CoroutineScope,
    handledTabKey: MutableState<String?>,
    currentTab: MutableState<String>,
    handledAnchorKey: MutableState<String?>,
    tabBarHeightPx: Float,
    listState: LazyListState,
    tabBarOffsetPx: MutableState<Float>
) {
    // A null tab key means "Featured" and a null anchor means an empty one, which never selects.
    val defaultTab = tabKey ?: "Featured"
    val anchor = anchorKey ?: ""
    // On the first call handledTabKey is null, so only the anchor branch can run; later, a changed
    // key such as "Featured" to "X" selects "X", and the anchor is not handled in that same call.
    if (handledTabKey.value != null && defaultTab != handledTabKey.value) {
        currentTab.value = defaultTab
    } else if (anchor.isNotBlank() && anchor != handledAnchorKey.value) {
        currentTab.value = defaultTab
        handledAnchorKey.value = anchor
        // Scrolling back to the top is launched in the caller's scope, so it runs after this
        // function returns.
        scope.launch { StaticTabHeightCoroutine(tabBarHeightPx, listState, tabBarOffsetPx)() }
    }
    // Recorded on every call, so the same tab key does not select the tab again.
    handledTabKey.value = defaultTab
}

/**
 * Entering the featured tab sends its page view, forgets the road-sign impressions and asks for
 * the road sign to be loaded again when one is chosen next.
 */
suspend fun sendFeaturedPageView(
    context: Context,
    impressedBlockIds: MutableList<String>,
    homeViewModel: HomeViewModel,
    roadSignRefreshFlag: MutableState<Boolean>
) {
    // The page view is sent with a null second argument, before the impressions are cleared.
    RmnEventTracker.trackPageView(context, null)
    impressedBlockIds.clear()
    // Setting the flag only marks the road sign to be loaded again; it does not load it here.
    roadSignRefreshFlag.value = true
}

// ---- header, search and tooltip ----

suspend fun checkHomePopup(homeViewModel: HomeViewModel, eventSent: MutableState<Boolean>) =
    HeaderSearchViewEventLambda(homeViewModel, eventSent)

suspend fun onHomeLoaded(homeViewModel: HomeViewModel, onNavigateTo: (String) -> Unit, isHomeLoaded: State<Boolean>) {
    // derivedStateOf inverts the loaded flag, so the launcher sees loading as true until the home
    // has loaded; each destination is handed on by its route.
    val isLoading = derivedStateOf { !isHomeLoaded.value }
    pendingNavigationLauncher(homeViewModel, { onNavigateTo(it.route) }, isLoading)
}

fun openSearch(homeViewModel: HomeViewModel, onNavigateTo: (String) -> Unit) {
    onNavigateTo(SearchDestination.INSTANCE.path)
}

fun navigateToHistory(onNavigateTo: (String) -> Unit) {
    onNavigateTo(HistoryDestination.INSTANCE.path)
}

/** The photo search opens at once when the camera may be used; otherwise the permission is asked. */
fun openPhotoSearch(
    scope: CoroutineScope,
    context: Context,
    onNavigateTo: (String) -> Unit,
    cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    searchViewModel: Any?,
    currentTab: MutableState<String>
) {
    // With the camera already granted there is no prompt, and the photo upload page opens
    // directly.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        onNavigateTo(SearchPhotoUploaderDestination.INSTANCE.path)
    } else {
        // The answer arrives through the launcher's result callback, not through this function.
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}

fun onCameraPermissionResult(
    granted: Boolean,
    onNavigateTo: (String) -> Unit,
    showPermissionDialog: MutableState<Boolean>,
    permissionDialogVisible: MutableState<Boolean>
) {
    if (granted) {
        onNavigateTo(SearchPhotoUploaderDestination.INSTANCE.path)
    } else {
        // A refusal raises both flags, the dialog's request and its visibility, together.
        showPermissionDialog.value = true
        permissionDialogVisible.value = true
    }
}

/** Opens this app's system settings page and closes the permission dialog. */
fun openAppSettings(
    context: Context,
    scope: CoroutineScope,
    showPermissionDialog: MutableState<Boolean>,
    sheetState: SheetState,
    permissionDialogVisible: MutableState<Boolean>
) {
    // FLAG_ACTIVITY_NEW_TASK lets the settings page start from a context that is not an Activity;
    // the Uri has the form package:<this app's package name>.
    context.startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
    // invokeOnCompletion also runs when the hide is cancelled, so both dialog flags are reset even
    // if the sheet animation is interrupted.
    scope.launch { bottomSheetHideLambda(sheetState) }.invokeOnCompletion {
        permissionDialogVisible.value = false
        showPermissionDialog.value = false
    }
}

/** A second back press within two seconds leaves the app. */
fun handleBackPressed(context: Context, activity: Activity?, backPressedOnce: MutableState<Boolean>) {
    // A second press while the flag is set finishes the activity; with a null activity nothing
    // closes, but the function still returns.
    if (backPressedOnce.value) {
        activity?.finish()
        return
    }
    backPressedOnce.value = true
    // The main-looper handler clears the flag 2000 ms later, e.g. presses at 0 s and 1.5 s leave
    // the app, while presses at 0 s and 2.5 s only set the flag again.
    Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce.value = false }, 2000)
}

/** The tooltip points at [offset], measured below the status bar. */
fun updateTooltipAnchor(
    offset: IntOffset,
    density: Density,
    statusBarHeight: Float,
    screenWidthDp: Int,
    tooltipAnchor: MutableState<IntOffset?>
) {
    // Only y is shifted by the status bar height and rounded, e.g. y 300 with a bar of 72.4 gives
    // 227.6, which rounds to 228; x is kept as given.
    tooltipAnchor.value = IntOffset(offset.x, (offset.y - statusBarHeight).roundToInt())
}

suspend fun prefetchSearchHints(context: Context) = updateStatusBarStyle(context)

/** Closing the floating cover shrinks it to the small button. */
fun onFloatingCoverClosed(cover: Any?, memberInfo: State<App24hUser?>) {
    // Collapses the floating cover through the shared FloatingStateService rather than through any
    // state passed in.
    tw.com.quavazo.app24h.service.FloatingStateService.setExpanded(false)
}

/** Entering the featured tab records that it was visited (kept across configuration changes). */
fun onFeaturedTabEnter(homeViewModel: HomeViewModel, featuredVisited: MutableState<Boolean>) {
    // Only the flag is set; nothing here reports or loads the tab.
    featuredVisited.value = true
}
