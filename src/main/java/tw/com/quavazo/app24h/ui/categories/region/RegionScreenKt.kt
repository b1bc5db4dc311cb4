/*
 * Builds the pieces of a region category screen: floating scroll-to-top and share buttons, a body
 * that switches between an active-items view and a filtered product list, two tab rows, and a
 * horizontal pager. In each tab row, the indicator is centred under the selected tab and is as
 * wide as that tab's measured label. RegionPagerTabs and RegionPager are meant to share one
 * PagerState. A tab click animates the pager to that page, and the pager's current page drives
 * which tab is selected. RegionTabs keeps its own selected index instead. Sizes come from sdp,
 * which is given the screen width in dp.
 */
@file:JvmName("RegionScreenKt")
package tw.com.quavazo.app24h.ui.categories.region

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import theme.HomeColor
import tw.com.quavazo.app24h.ui.categories.region.active.RegionActiveItems
import tw.com.quavazo.app24h.ui.categories.region.product.CategoryAttributeFilter
import tw.com.quavazo.app24h.ui.search.FloatShareButton
import tw.com.quavazo.app24h.util.sdp

/**
 * Stacks an animated scroll-to-top button above an optional share button, spaced by sdp(8). The
 * caller controls placement through modifier and visibility through the two flags; isShareVisible
 * defaults to true.
 */
@Composable
fun RegionFloatingButtons(
    modifier: Modifier,
    isScrollToTopVisible: Boolean,
    scrollToTop: () -> Unit,
    shareProductLink: () -> Unit,
    isShareVisible: Boolean = true,
) {
    Column(modifier = modifier) {
        val density = LocalDensity.current
        val screenWidthDp = LocalConfiguration.current.screenWidthDp
        Column(verticalArrangement = Arrangement.spacedBy(sdp(8, screenWidthDp))) {
            // The offset lambda ignores the full-height argument it receives and always returns
            // sdp(56) in pixels. It is remembered per density and screen width, so it is rebuilt
            // only when one of those changes. A positive initial offset makes the button start
            // below its final position and slide up while it expands from the top and fades in.
            val enterOffsetY = remember(density, screenWidthDp) {
                { _: Int -> with(density) { sdp(56, screenWidthDp).roundToPx() } }
            }
            // Same fixed distance as on entry, so on exit the button slides back down while it
            // shrinks and fades out.
            val exitOffsetY = remember(density, screenWidthDp) {
                { _: Int -> with(density) { sdp(56, screenWidthDp).roundToPx() } }
            }
            AnimatedVisibility(
                visible = isScrollToTopVisible,
                enter = slideInVertically(initialOffsetY = enterOffsetY) +
                    expandVertically(expandFrom = Alignment.Top) +
                    fadeIn(),
                exit = slideOutVertically(targetOffsetY = exitOffsetY) +
                    shrinkVertically() +
                    fadeOut(),
            ) {
                FloatingActionButton(onClick = scrollToTop) {
                    Icon(Icons.Filled.KeyboardArrowUp, contentDescription = null)
                }
            }
            if (isShareVisible) {
                FloatShareButton(onShareClick = shareProductLink)
            }
        }
    }
}

@Composable
fun RegionProductContent(
    isLoading: Boolean,
    title: String,
    regionId: String,
    emptyListTip: String,
    isOpenMapSearch: Boolean,
    keyword: String,
    mapBtTx: String,
    brandBtTx: String,
    noStoreTip: String,
    location: String,
    sortOrder: String,
    priceRange: String,
    regionBrands: List<Any>,
    regionAttributes: List<Any>,
    onShowFloat: () -> Unit,
    onShareClick: () -> Unit,
    onMapItemClick: (String) -> Unit,
    onGetAllPos: (String, String, Int, Int, Boolean) -> Unit,
    onGetRefresh: (String) -> Unit,
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
) {
    Column(modifier = Modifier) {
        // weight(1f) makes this box fill whatever height the outer Column has left. The inner box
        // adds navigation-bar padding and clips children to its bounds, so nothing draws under the
        // system bar.
        Box(
            modifier = Modifier
                .background(HomeColor.component)
                .weight(1f)
        ) {
            Box(
                modifier = Modifier
                    .navigationBarsPadding()
                    .clipToBounds()
            ) {
                Column(modifier = Modifier) {
                    // Short region ids without a keyword show the active items instead of the product list
                    if (regionId.length <= 4 && keyword.isBlank() && !isOpenMapSearch) {
                        // Example: regionId "1234" with a blank keyword and map search off lands
                        // here, while "12345", or any non-blank keyword, takes the filter branch.
                        // The click wrapper is remembered per onMapItemClick, so a new lambda is
                        // made only when that callback changes.
                        val onActiveItemClick = remember(onMapItemClick) {
                            { res: String -> onMapItemClick(res) }
                        }
                        RegionActiveItems(
                            regionId,
                            onActiveItemClick,
                            onShowFloat,
                            onGetAllPos,
                            onGetRefresh,
                            showBottomBarVisibilityStatus,
                        )
                    } else {
                        // onRefresh ignores its String argument and always refreshes the current
                        // regionId. It is keyed on regionId, so a region change yields a fresh
                        // lambda instead of one holding the old id.
                        val onRefresh = remember(regionId, onGetRefresh) {
                            { _: String -> onGetRefresh(regionId) }
                        }
                        // Arguments are passed by position, so their order must match this
                        // callee's parameter order. Both the raw onGetRefresh and the region-bound
                        // onRefresh are passed.
                        CategoryAttributeFilter(
                            isLoading,
                            title,
                            regionId,
                            emptyListTip,
                            isOpenMapSearch,
                            keyword,
                            mapBtTx,
                            brandBtTx,
                            noStoreTip,
                            location,
                            sortOrder,
                            priceRange,
                            regionBrands,
                            regionAttributes,
                            onGetAllPos,
                            onGetRefresh,
                            onShowFloat,
                            onShareClick,
                            onRefresh,
                            showBottomBarVisibilityStatus,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Tab row whose selection lives in local state. A click updates that state first and then reports
 * the index through onClick.
 */
@Composable
fun RegionTabs(
    tabs: List<String>,
    selectedIndex: Int = 0,
    onClick: (Int) -> Unit,
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val density = LocalDensity.current
    // Measured label widths, used to size the indicator
    val tabWidths = remember {
        // One width slot per tab, filled with 0.dp until its label is measured. Because remember
        // has no key, the list is sized from tabs only at first composition.
        mutableStateListOf<Dp>().apply { repeat(tabs.size) { add(0.dp) } }
    }
    // Seeded from selectedIndex only on first composition. Later values of that parameter don't
    // reset it; only tab clicks change it.
    val selectedTab = remember { mutableIntStateOf(selectedIndex) }
    // The indicator is pinned bottom-start and then shifted so it sits centred under the tab.
    // Example: tab left 100dp, tab width 120dp, label 60dp gives offset 100 + (120 − 60) / 2 =
    // 130dp and width 60dp.
    TabRow(
        selectedTabIndex = selectedTab.intValue,
        modifier = Modifier
            .height(sdp(40, screenWidthDp))
            .testTag("tab_view"),
        backgroundColor = Color.White,
        indicator = { tabPositions ->
            val index = selectedTab.intValue
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = tabPositions[index].left + (tabPositions[index].width - tabWidths[index]) / 2)
                    .width(tabWidths[index]),
                height = sdp(2, screenWidthDp),
            )
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, label ->
                Tab(
                    selected = selectedTab.intValue == index,
                    onClick = {
                        selectedTab.intValue = index
                        onClick(index)
                    },
                    text = {
                        Text(
                            label,
                            modifier = Modifier.onSizeChanged {
                                // Stores the label's pixel width as dp in the state list. Writing
                                // to that list makes the indicator recompose with the new width.
                                tabWidths[index] = with(density) { it.width.toDp() }
                            },
                            color = Color.Black,
                        )
                    }
                )
            }
        }
    )
}

/**
 * Tab row driven by a PagerState. The selected tab and the indicator both follow currentPage, so
 * swiping the pager also moves the selection. A click starts an animated scroll and calls
 * onTabSelected right away, without waiting for the animation to finish.
 */
@Composable
fun RegionPagerTabs(
    tabs: List<String>,
    pagerState: PagerState,
    onTabSelected: (Int) -> Unit = {},
) {
    val density = LocalDensity.current
    // Coroutine scope tied to this composition, used to run animateScrollToPage from click
    // handlers. Its jobs are cancelled when the composable leaves the composition.
    val csc = rememberCoroutineScope()
    // Measured label widths, used to size the indicator
    val tabWidths = remember {
        mutableStateListOf<Dp>().apply { repeat(tabs.size) { add(0.dp) } }
    }
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .height(sdp(40, screenWidthDp))
            .testTag("tab_view"),
        backgroundColor = Color.White,
        indicator = { tabPositions ->
            val index = pagerState.currentPage
            TabRowDefaults.Indicator(
                modifier = Modifier
                    .wrapContentSize(Alignment.BottomStart)
                    .offset(x = tabPositions[index].left + (tabPositions[index].width - tabWidths[index]) / 2)
                    .width(tabWidths[index]),
                height = sdp(2, screenWidthDp),
            )
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, label ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        csc.launch { pagerState.animateScrollToPage(index) }
                        onTabSelected(index)
                    },
                    text = {
                        Text(
                            label,
                            modifier = Modifier.onSizeChanged {
                                // Same measurement as in RegionTabs: each label's width feeds the
                                // indicator width for its index.
                                tabWidths[index] = with(density) { it.width.toDp() }
                            },
                            color = Color.Black,
                        )
                    }
                )
            }
        }
    )
}

/**
 * Horizontal pager with the overscroll effect turned off, where the page count comes from
 * pagerState. Each page is a full-width Box with paddingValues applied inside it, and there is no
 * padding by default.
 */
@Composable
fun RegionPager(
    tabsContent: List<@Composable () -> Unit>?,
    pagerState: PagerState,
    paddingValues: PaddingValues = PaddingValues()
) {
    // Pages are shown without an overscroll effect
    CompositionLocalProvider(LocalOverscrollFactory provides null) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
            ) {
                // The page index selects the content lambda. When tabsContent is null, every page
                // is just an empty padded Box.
                tabsContent?.get(page)?.invoke()
            }
        }
    }
}
