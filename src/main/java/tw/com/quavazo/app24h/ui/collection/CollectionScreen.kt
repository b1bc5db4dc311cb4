/*
 * Shows one theme window's blocks as a horizontal pager of two-column product grids. The pager
 * sits under a back-button top bar, a block selector and pull-to-refresh. CollectionScreen reads
 * loading, refreshing, block list, selected block and per-block product pages from
 * ThemeWindowViewModel. The selected block and the pager follow each other: picking a block
 * scrolls the pager, and settling on a page selects that page's block through onBlockSelected.
 * HomeCollectionSection draws each product as a ProductVerticalCard inside a padded, shadowed,
 * clickable box. themePages and blockIds are both read by pager index, so their entries must line
 * up block for block.
 */
package tw.com.quavazo.app24h.ui.collection

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import theme.AppShapes
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.ProductVerticalCard
import tw.com.quavazo.app24h.util.clickableWithTracking as clickableWithEventDefaults
import tw.com.quavazo.app24h.util.drawBottomShadow
import tw.com.quavazo.app24h.util.scaleWidth

// Moved out of CollectionScreenContent.kt unchanged but for the marked mends: the collection/themeWindow screen.

@Composable
fun HomeCollectionSection(
    item: HomeProductCardVo,
    cornerRadius: Float,
    aspectRatio: Float,
    onClick: (HomeProductCardVo) -> Unit,
    testTag: String
) {
    // The context is handed to the click modifier; the outer box's click and the card's own
    // onClicked both end in onClick(item).
    val context: Context = LocalContext.current
    val screenWidth = LocalConfiguration.current.screenWidthDp

    // Used as the box's end padding, the same scaled amount as the shadow's width factor below.
    val sectionEndPadding = 8.scaleWidth(screenWidth)

    Box(
        modifier = Modifier
            .padding(end = sectionEndPadding.dp)
            .drawBottomShadow(widthFactor = 8.scaleWidth(screenWidth))
            .clickableWithEventDefaults(context, onClick = { onClick(item) })
            .testTag(testTag)
    ) {
        // The card's width is the cornerRadius argument, which CollectionScreen fills with the
        // column width pageWidthDp.
        ProductVerticalCard(
            modifier = Modifier
                .width(cornerRadius.dp)
                .clip(AppShapes.cardShape)
                .background(androidx.compose.ui.graphics.Color.White, RectangleShape)
                .padding(
                    start = 8.scaleWidth(screenWidth).dp,
                    top = 4.scaleWidth(screenWidth).dp,
                    end = 8.scaleWidth(screenWidth).dp,
                    bottom = 16.scaleWidth(screenWidth).dp
                ),
            imageUrl = item.imageUrl,
            title = item.title,
            price = item.salePrice,
            link = item.link,
            imageSize = (cornerRadius - 16.scaleWidth(screenWidth)).dp, // guessed: the column less the side paddings
            showBorder = false,
            onClicked = { onClick(item) },
            impressionKey = testTag
        )
    }
}

@Composable
fun CollectionScreen(
    categoryId: String,
    selectedItemId: Int,
    defaultTitle: String,
    onBackClicked: () -> Unit,
    onNavigateTo: (Int) -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the state below
    // survives recomposition; each flow is collected only while the lifecycle is at least started.
    val vm: ThemeWindowViewModel = viewModel()
    val isLoading: Boolean by vm.loadingState.collectAsStateWithLifecycle()
    val blockTitle: String by vm.selectedBlockTitle.collectAsStateWithLifecycle()
    val blockIds: List<TabItemVo> by vm.sectionsState.collectAsStateWithLifecycle()
    val blockId: String by vm.selectedBlockId.collectAsStateWithLifecycle()
    // One product list per block, indexed in the same order as blockIds.
    val themePages: ArrayList<List<HomeProductCardVo>> by vm.pageItemsState.collectAsStateWithLifecycle()

    val scope = rememberCoroutineScope()

    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // Width of one of the two columns after the side paddings and the divider
    val pageWidthDp = remember {
        (screenWidth - 12.scaleWidth(screenWidth) -
            8.scaleWidth(screenWidth) -
            11.scaleWidth(screenWidth)) / 2
    }
    // remember has no key here, so these sizes keep the screen width seen on first composition
    // even if the configuration changes later.
    val productWidth = remember { pageWidthDp - 4.scaleWidth(screenWidth) * 2 }
    // The height is a fixed multiple of the column width, e.g. a column of 170 dp gives about
    // 281.7 dp.
    val productHeight = remember { 1.6569767f * pageWidthDp }

    val themeBlockLoading: Boolean by vm.refreshingState.collectAsStateWithLifecycle()

    // A pull reloads the current category and the block selected at that moment; the spinner
    // follows refreshingState, not loadingState.
    val pullRefreshState = rememberPullRefreshState(themeBlockLoading, onRefresh = {
        vm.refresh(categoryId, blockId)
    })

    Column(
        modifier = Modifier.fillMaxSize().testTag("theme_window_page")
    ) {
        // blockTitle stays blank until the view model fills it, so the route's defaultTitle shows
        // first.
        CommonComposables.TopBarWithBack(
            title = if (blockTitle.isBlank()) defaultTitle else blockTitle,
            onBack = onBackClicked,
            titleTestTag = "app_topbar_title",
            backTestTag = "app_topbar_back_button"
        )

        // A tab tap only changes selectedBlockId in the view model; the LaunchedEffect keyed on
        // blockId turns that into a pager scroll.
        CommonComposables.ItemSelector(
            tabItems = blockIds,
            selectedId = blockId,
            onSelect = { vm.onBlockSelected(it) },
            itemTestTagFormat = "tab_view_item_%s"
        )

        Box(
            modifier = Modifier.pullRefresh(pullRefreshState)
        ) {
            // The pager and its remembered state exist only outside loading, so initialPage is
            // worked out after the block list has arrived.
            if (isLoading) {
                CommonComposables.LoadingWithHeader(0)
            } else {
                // Index of the block that was asked for, computed once
                val initialPage = remember {
                    // Gives -1 when no block's itemId equals the requested id as text; the pager
                    // then starts at page 0.
                    blockIds.indexOfFirst { it.itemId == selectedItemId.toString() }
                }

                // The page count lambda reads themePages.size, so the pager follows the list as it
                // changes.
                val pagerState = rememberPagerState(
                    initialPage = initialPage.coerceAtLeast(0)
                ) { themePages.size }

                // Move the pager to the page of the selected block
                LaunchedEffect(blockId) {
                    // An unknown blockId gives -1 and leaves the pager where it is.
                    val targetPage = blockIds.indexOfFirst { it.itemId == blockId }
                    if (targetPage >= 0) {
                        pagerState.scrollToPage(targetPage)
                    }
                }

                // Sync selection state when the pager settles on another block
                LaunchedEffect(pagerState.currentPage) {
                    // getOrNull covers a page with no matching block; the inequality check stops
                    // this effect and the blockId effect from re-triggering each other.
                    blockIds.getOrNull(pagerState.currentPage)?.itemId?.let { pageBlockId ->
                        if (pageBlockId != blockId) {
                            vm.onBlockSelected(pageBlockId)
                        }
                    }
                }

                // Horizontal pager for theme blocks
                CommonComposables.CommonPager(
                    size = themePages.size,
                    modifier = Modifier.fillMaxSize().background(androidx.compose.ui.graphics.Color.Transparent, RectangleShape),
                    showIndicator = false,
                    state = pagerState
                ) { page ->
                    // Products of the block on this page, two cards per row
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.height(screenHeight.dp)
                    ) {
                        // onNavigateTo receives the product's position within its block's list,
                        // not an id from the product.
                        itemsIndexed(themePages[page]) { index, product ->
                            HomeCollectionSection(
                                item = product,
                                cornerRadius = pageWidthDp,
                                aspectRatio = productWidth / productHeight,
                                onClick = { onNavigateTo(index) },
                                testTag = "collection_item_$index"
                            )
                        }
                    }
                }
            }

            // Declared after the content in the same Box, so the indicator is drawn above the
            // pager.
            PullRefreshIndicator(
                refreshing = themeBlockLoading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

    // Loads the route's theme and block, again when a theme is opened on top of this page (single top).
    LaunchedEffect(categoryId, selectedItemId) {
        // Declared after the layout, so it runs after the first composition and again whenever
        // categoryId or selectedItemId changes.
        vm.loadCollection(categoryId, selectedItemId)
    }
}
