/*
 * Builds a product recommendation screen in Compose. RecommendContent gets a RecommendViewModel,
 * collects its paged events into LazyPagingItems and shows them in a single-page HorizontalPager
 * whose only tab renders RecommendGrid. RecommendGrid lays the items out in two columns and
 * reports through showToTop whether the grid has scrolled past its first item; the parent keeps
 * that flag in shared state and overlays a button that scrolls the grid back to item 0. Card
 * callbacks reach onNavigateTo as the string form of an id or item. IconText draws a white label
 * ending in an arrow clipped to a vector path, and most sizes are scaled by screen width through
 * scaleWidth.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.PathParser
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.launch
import theme.defaultFont
import theme.pageBackground
import theme.textGray
import theme.textStyleOf
import theme.white
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import androidx.compose.foundation.pager.HorizontalPager
import tw.com.quavazo.app24h.ui.common.CommonComposables.FixedTabRow
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import androidx.compose.ui.graphics.AndroidPath
import tw.com.quavazo.app24h.RecommendItemCardContent
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import tw.com.quavazo.app24h.ui.common.CommonComposables.TopBarWithBack
import tw.com.quavazo.app24h.ui.common.ScrollToTopButton as gotoTopButton
import tw.com.quavazo.app24h.util.scaleWidth

@Composable
fun RecommendContent(
    sourceId: String?,
    categoryId: String?,
    isRecommend: Boolean,
    tabIndex: Int,
    onNavigateTo: (String) -> Unit,
    onTopClick: (() -> Unit)?
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the application context is not an App24hApplication.
    val application = context.applicationContext as App24hApplication
    // The initializer runs only when the owner has no RecommendViewModel yet, so later changes to
    // sourceId or categoryId do not rebuild it; null ids are passed on as empty strings.
    val viewModel: RecommendViewModel =
        viewModel { RecommendViewModel(application, sourceId ?: "", categoryId ?: "") }
    val state by viewModel.state.collectAsState()
    val scope = rememberCoroutineScope()
    // The pager has one page per tab item. Both modes build a single tab item, so it always
    // starts on page 0 of a single page.
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 1 }
    )
    // The to-top button picks among these three states by page index: page 0 uses gridState1, page
    // 1 uses gridState and any other page uses gridState2. With one page, currentPage is 0, so it
    // picks gridState1, the state the grid is given.
    val gridState = rememberLazyGridState()
    val gridState1 = rememberLazyGridState()
    val gridState2 = rememberLazyGridState()
    // Written by the grid's showToTop callback and read below to decide whether the overlay button
    // is composed.
    val showToTopState = remember { mutableStateOf(false) }
    val recommendData = viewModel.events.collectAsLazyPagingItems()
    // Rebuilt on every recomposition. The two branches differ only in showToTop: in recommend mode
    // the flag is set only while the pager is on page 0.
    val tabItems =
        if (isRecommend) {
            mutableListOf(
                TabItem(
                    stringResource(R.string.product_guess_title),
                    content = {
                        RecommendGrid(
                            recommendData = recommendData,
                            gridState = gridState1,
                            showToTop = { showToTopState.value = it && pagerState.currentPage == 0 },
                            onRefresh = { item, _ -> onNavigateTo(item.toString()) }
                        )
                    }
                )
            )
        } else {
            mutableListOf(
                TabItem(
                    stringResource(R.string.product_guess_title),
                    content = {
                        RecommendGrid(
                            recommendData = recommendData,
                            gridState = gridState1,
                            showToTop = { showToTopState.value = it },
                            onRefresh = { item, _ -> onNavigateTo(item.toString()) }
                        )
                    }
                )
            )
        }
    // Restarts whenever guessId changes. An empty guessId skips the refresh, so only a non-empty
    // value reloads the paging data.
    LaunchedEffect(state.guessId) {
        if (state.guessId.isNotEmpty()) {
            recommendData.refresh()
        }
    }
    Box {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title follows the mode, and back does nothing when onTopClick is null.
            TopBarWithBack(
                title = stringResource(if (isRecommend) R.string.product_recommend else R.string.product_guess_title),
                onBack = { onTopClick?.invoke() }
            )
            if (isRecommend)
                // The tab row is shown only in recommend mode; otherwise the pager shows its
                // single page with no tabs.
                FixedTabRow(tabItems.map { FixedTabItem(title = it.title, content = it.content) }, pagerState)
            // getOrNull leaves a page blank instead of throwing if the page index is past the end
            // of tabItems.
            HorizontalPager(state = pagerState) { page -> tabItems.getOrNull(page)?.content?.invoke() }
        }

        // Composed after the Column inside the same Box, so the button is drawn on top of the grid
        // at the bottom-end corner.
        if (showToTopState.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = 8.dp, vertical = 36.dp)
            ) {
                gotoTopButton(onClick = {
                    scope.launch {
                        // Scroll the grid of the visible page back to the first item
                        val target = when (if (isRecommend) pagerState.currentPage else 0) {
                            0 -> gridState1
                            1 -> gridState
                            else -> gridState2
                        }
                        // Jumps without animation. Once firstVisibleItemIndex becomes 0, the
                        // grid's effect reports false and the button disappears.
                        target.scrollToItem(0)
                    }
                })
            }
        }
    }
}

@Composable
fun RecommendGrid(
    recommendData: LazyPagingItems<RecommendItemVo>,
    gridState: LazyGridState,
    showToTop: (Boolean) -> Unit,
    onRefresh: ((Any, Int) -> Unit)?
) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // Caches the last reported value so showToTop fires only on a change. For example, scrolling
    // from index 0 to 3 calls showToTop(true) once, even though every composed item runs the
    // effect.
    val toTopShown = remember { mutableStateOf(false) }
    val density = LocalDensity.current.density

    // Two fixed columns, with 12-unit padding on all sides, 8-unit gaps between columns and
    // 12-unit gaps between rows, each scaled to screen width.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(pageBackground),
        state = gridState,
        contentPadding = PaddingValues(
            start = scaleWidth(12, screenWidthDp),
            top = scaleWidth(12, screenWidthDp),
            end = scaleWidth(12, screenWidthDp),
            bottom = scaleWidth(12, screenWidthDp)
        ),
        horizontalArrangement = Arrangement.spacedBy(scaleWidth(8, screenWidthDp)),
        verticalArrangement = Arrangement.spacedBy(scaleWidth(12, screenWidthDp)),
        userScrollEnabled = true
    ) {
        // itemCount comes from the paging data, so the grid is empty until a page loads. Reading
        // recommendData[index] also lets paging load more pages near that index.
        items(recommendData.itemCount) { index ->
            val item = recommendData[index]
            // Keyed on the first visible index, so each composed item re-checks whenever scrolling
            // changes it. When the item count is zero, no effect runs and the flag keeps its last
            // value.
            LaunchedEffect(gridState.firstVisibleItemIndex) {
                val show = gridState.firstVisibleItemIndex > 0
                if (toTopShown.value != show) {
                    toTopShown.value = show
                    showToTop(show)
                }
            }
            // Paging can return null for a slot that is not loaded yet, and those slots are left
            // empty.
            if (item != null) {
                // If the card reports a null id, the item itself is passed on with its grid index.
                RecommendItemCardContent(screenWidthDp, { id, _ -> onRefresh?.invoke(id ?: item, index) }, item)
            }
        }
    }
}

@Composable
fun IconText(text: String) {
    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp

    // The row is 16 scaled units tall, and both sections fill that height.
    Row(
        modifier = Modifier
            .padding(top = scaleWidth(8, screenWidthDp))
            .height(scaleWidth(16, screenWidthDp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left section with background
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .background(
                    color = white,
                    shape = RoundedCornerShape(
                        topStart = scaleWidth(4, screenWidthDp),
                        topEnd = scaleWidth(0, screenWidthDp),
                        bottomEnd = scaleWidth(0, screenWidthDp),
                        bottomStart = scaleWidth(4, screenWidthDp)
                    )
                )
                .padding(start = scaleWidth(4, screenWidthDp))

        ) {
            // Font size and line height are fixed in sp and do not scale with screen width, unlike
            // the surrounding spacing.
            Text(
                text = text,
                color = textGray,
                fontSize = 10.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 13.sp,
                style = textStyleOf(defaultFont)
            )
        }

        // Right section with arrow, clipped to the arrow outline
        val arrowPath = PathParser.createPathFromPathData(
            "M0,0C1.486,0 2.834,0.875 3.437,2.234L6,8L3.437,13.766C2.834,15.125 1.486,16 0,16V0Z"
        ).asComposePath()
        // RecommendPathScaler gets the path's own bounds size and the path, and serves as the clip
        // shape for the 6 by 16 box below.
        val arrowShape = RecommendPathScaler(arrowPath.getBounds().size, arrowPath as AndroidPath)
        Box(
            modifier = Modifier
                .drawWithContent {
                    // Shifts the drawn arrow one scaled unit to the left, so it overlaps the right
                    // edge of the label's background.
                    translate(left = -scaleWidth(1, screenWidthDp).toPx()) {
                        this@drawWithContent.drawContent()
                    }
                }
                .clip(arrowShape)
                .size(scaleWidth(6, screenWidthDp), scaleWidth(16, screenWidthDp))
                .background(white)
        )
    }
}

/** One page of the recommend pager: its tab title and its content. */
private class TabItem(val title: String, val content: @Composable () -> Unit)
