/*
 * Builds the history screen as a top bar, a tab row and a horizontal pager whose pages come from a
 * HistoryScreenContent object. HistoryScreen owns the per-screen state: the two search inputs, the
 * limit flag, the removed product id, the popup flag, the drag flag and the visited tabs. It hands
 * the same MutableState objects to the pager helpers and to the content, so a write made in one
 * place is seen everywhere else. Typed text goes from HistorySearchBar into those inputs and the
 * view model's keyword updates, and a search reaches onTabEvent, which stores the keyword and
 * invalidates that tab's paging source. HistoryList then draws one tab's paged products as a
 * two-column grid, with a loading state and an empty state.
 */
@file:JvmName("HistoryScreenKt")

package tw.com.quavazo.app24h.ui.history

import android.app.Application
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import theme.AppColors
import theme.AppTextStyles
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.AnalyticsEventVo
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.CommonComposables
import tw.com.quavazo.app24h.ui.common.CommonTabRow
import tw.com.quavazo.app24h.ui.common.CommonTopBar
import tw.com.quavazo.app24h.ui.common.FixedTabItem
import tw.com.quavazo.app24h.ui.common.ProductCard
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.util.ImageUtils
import tw.com.quavazo.app24h.util.scaledDp

/**
 * The history screen (route `history?defaultTabIndex`): tracked, bought and viewed products in
 * three pager tabs, opening on [defaultTabIndex]. [showBottomBarVisibilityStatus] shows or hides
 * the app's bottom bar; [onNavigate] opens another screen and [onBack] leaves. Written from the
 * screen's pieces (HistoryScreenContent, the pager trackers, HistoryViewModel) and its decompiled
 * dispatch call (HistoryComposableWrapper); the original composable is lost.
 */
@Composable
fun HistoryScreen(
    onBack: () -> Unit,
    onNavigate: (NavigationVo) -> Unit,
    defaultTabIndex: Int,
    showBottomBarVisibilityStatus: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // The view model is scoped to the current ViewModelStoreOwner, so the same instance survives
    // recomposition. The factory gets the context's applicationContext cast to Application, and
    // that cast throws ClassCastException if it is anything else.
    val viewModel: HistoryViewModel = viewModel(factory = HistoryViewModelFactory(context.applicationContext as Application, 0))
    val tabs = HistoryTabEventValueEnum.entries
    // The start page is clamped into 0..tabs.size - 1, so with three tabs a defaultTabIndex of 5
    // opens page 2 and -1 opens page 0. The page-count lambda is the number of enum entries, which
    // keeps tabs and pages the same length.
    val pagerState = rememberPagerState(initialPage = defaultTabIndex.coerceIn(0, tabs.size - 1)) { tabs.size }
    // This scope is tied to the composition and handed to the content, so any coroutine the
    // content launches ends when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val pageContext = remember { SstPageContext(pageName = "history") } // guess: the SST page name
    // The inputs live here rather than inside the search bar so that onTextFieldValueChange can
    // also write them. remember keeps the same state object across recompositions, which is what
    // lets every holder share it.
    val trackingInput = remember { mutableStateOf(TextFieldValue()) }
    val buyInput = remember { mutableStateOf(TextFieldValue()) }
    val showTrackingLimit = remember { mutableStateOf(false) }
    val removedProductId = remember { mutableStateOf<String?>(null) }
    val showSimilarPopup = remember { mutableStateOf(false) }
    val isPagerDragged = remember { mutableStateOf(false) }
    // The tabs visited so far; a revisited tab clears its search and reloads.
    val visitedTabs = remember { mutableListOf<Int>() }
    // Collecting the repository's tracked row count as state means any change recomposes the
    // screen and rebuilds the tracked-total notice below.
    val trackedCount = ETicketRepository.trackedRowNum.collectAsState()
    // rememberUpdatedState keeps one State whose value is replaced on every recomposition. Content
    // built once inside remember further down reads noticeMessage.value, so it still shows the
    // current count without being rebuilt.
    val noticeMessage = rememberUpdatedState(stringResource(R.string.history_tracking_total, trackedCount.value))

    // A search sets the tab's keyword and reloads it; a blank one reloads the whole list.
    val onTabEvent = remember(viewModel) {
        { page: Int, keyword: String ->
            if (keyword.isBlank()) {
                // For a blank keyword the stored trackedKey or purchasedKey is left as it was;
                // only the reload happens, with clear = true.
                viewModel.invalidatePagingSource(page, clear = true)
            } else {
                // Page 0 stores the keyword in trackedKey, and every other page number stores it
                // in purchasedKey. The store happens before the invalidate, so the reload already
                // sees the new key.
                if (page == 0) viewModel.trackedKey = keyword else viewModel.purchasedKey = keyword
                viewModel.invalidatePagingSource(page, clear = false)
            }
        }
    }
    // Mirrors the search bar's own onValueChange for pages 0 and 1: it sets the held input, then
    // sends the text to the view model. Any other page does nothing. It is remembered per view
    // model so the helpers get a lambda whose identity stays the same.
    val onTextFieldValueChange = remember(viewModel) {
        { page: Int, value: TextFieldValue ->
            when (page) {
                0 -> {
                    trackingInput.value = value
                    viewModel.updateTrackingKeyword(value.text)
                }
                1 -> {
                    buyInput.value = value
                    viewModel.updateBuyKeyword(value.text)
                }
            }
        }
    }

    BottomBarVisibilityUpdater(showBottomBarVisibilityStatus, showSimilarPopup)
    // isPagerDragged is the one state object shared by the drag collector and the page-change
    // tracker. Both helpers also take pagerState, so they must receive the exact objects
    // remembered above.
    PagerDragStateCollector(pagerState, isPagerDragged)
    PagerPageChangeTracker(pagerState, visitedTabs, onTextFieldValueChange, viewModel, isPagerDragged)

    // There is one tab item per enum entry, in enum order, so the tab at position i is pager page
    // i. Each item's header event carries the tab's ga value as item_name. Content is empty
    // because the pager, not the tab row, draws the pages.
    val tabItems = tabs.map { tab ->
        FixedTabItem(
            title = tabTitle(tab),
            eventVo = AnalyticsEventVo(
                "header_button_click",
                Bundle().apply {
                    putString("item_name", tab.ga)
                    putString("type", "click") // guess: a tap's type (a swipe sends "slide")
                },
            ),
            content = {},
        )
    }
    // The width is a key of the remember below, so a rotation or a window resize builds a new
    // content object with the new width.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    // The content is rebuilt only when the view model, pager state, width or onNavigate changes.
    // Every other argument is a remembered State or lambda whose identity never changes, which is
    // why values such as noticeMessage are passed as State and not read here.
    val content = remember(viewModel, pagerState, screenWidth, onNavigate) {
        HistoryScreenContent(
            viewModel, pageContext, onTabEvent, trackingInput, showTrackingLimit, buyInput, visitedTabs,
            onNavigate, removedProductId, scope, pagerState,
            screenWidth, noticeMessage,
        )
    }
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        CommonTopBar(title = "瀏覽紀錄", onBackClicked = onBack) // guess: the title (no resource names it)
        // This lambda only dispatches the tapped tab's analytics event, and only when the tab has
        // one; the row also receives pagerState.
        CommonTabRow(tabItems, pagerState) { item -> item.eventVo?.let { ImageUtils.dispatchEvent(it) } }
        // HorizontalPager centres pages vertically by default. Top keeps short pages, such as an
        // empty list, at the top of the screen.
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.Top) { page ->
            content(page)
        }
    }
}

/** guess: the tab titles (no resource names them; the empty texts call them so). */
private fun tabTitle(tab: HistoryTabEventValueEnum): String = when (tab) {
    // The when has no else branch, so a new HistoryTabEventValueEnum entry won't compile until it
    // gets a title here.
    HistoryTabEventValueEnum.TRACKING -> "追蹤清單"
    HistoryTabEventValueEnum.BOUGHT -> "購買紀錄"
    HistoryTabEventValueEnum.BROWSED -> "瀏覽紀錄"
}

/**
 * One tab's list: the optional [searchBar], the tracking-limit message while [limitExceeded], the
 * [notice] (the tracked total) over the tracked list, then the products two to a row, or
 * [emptyText] when there are none. A tap on a product runs [onItemClick] with its id, whether it
 * is for adults and its position.
 */
@Composable
internal fun HistoryList(
    pagingItems: LazyPagingItems<ProductSearchVo>,
    emptyText: String,
    keyword: String?,
    onItemClick: (String, Boolean?, Int) -> Unit,
    onRemove: (String, Int) -> Unit,
    searchBar: (@Composable () -> Unit)?,
    limitMessage: String?,
    notice: String,
    limitExceeded: Boolean,
    onTabSelected: (Int, NavigationVo, Boolean) -> Unit,
) {
    // Every padding and gap in this list goes through scaledDp with this width.
    val width = LocalConfiguration.current.screenWidthDp
    Column(Modifier.fillMaxSize()) {
        searchBar?.invoke()
        // The limit message needs both the flag and a text, so a tab that passes a null
        // limitMessage never shows it, even while limitExceeded is true.
        if (limitExceeded && limitMessage != null) {
            Text(limitMessage, style = AppTextStyles.body, color = AppColors.red, modifier = Modifier.padding(scaledDp(12, width)))
        }
        // The notice is tied to limitMessage as well: it appears only on a tab that has a limit
        // message, and only when the notice text is not blank.
        if (limitMessage != null && notice.isNotBlank()) {
            Text(notice, style = AppTextStyles.body, color = AppColors.textSecondary, modifier = Modifier.padding(horizontal = scaledDp(12, width)))
        }
        // With nothing loaded, a refresh still in flight shows the loading indicator, and any
        // other refresh state, NotLoading or Error alike, shows emptyText. Once items exist, a
        // later refresh keeps the grid on screen.
        if (pagingItems.itemCount == 0) {
            if (pagingItems.loadState.refresh is LoadState.Loading) {
                CommonComposables.LoadingIndicator()
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(emptyText, style = AppTextStyles.body, color = AppColors.textSecondary)
                }
            }
        } else {
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(scaledDp(12, width)),
                horizontalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
                verticalArrangement = Arrangement.spacedBy(scaledDp(8, width)),
            ) {
                // The grid is built from itemCount, and each cell reads pagingItems[index],
                // because that read is what tells Paging which position is shown and can start the
                // next page load. A slot that is still null draws nothing.
                items(pagingItems.itemCount) { index ->
                    val product = pagingItems[index] ?: return@items
                    // The click passes the grid index, which matches the product's position in
                    // pagingItems.
                    ProductCard(
                        HomeProductCardVo(
                            id = product.id,
                            imageUrl = product.prodImg,
                            title = product.prodName,
                            salePrice = product.salePrice,
                            price = product.salePrice,
                        ),
                        onClick = { onItemClick(product.id, product.isAdultProduct, index) },
                        // Only the tracked tab has a limit message; its heart takes the product off the list.
                        onFavorite = if (limitMessage != null) { { onRemove(product.id, 0) } } else null,
                    )
                }
            }
        }
    }
}

/**
 * The search field of the tracked (page 0) and bought (page 1) tabs: typing updates that tab's
 * input and runs [onKeywordChange]; the keyboard's search action runs [onSearch]; the clear icon
 * empties the field and reports the blank keyword through [onSearchBarEvent].
 */
@Composable
internal fun HistorySearchBar(
    searchBarSize: Int,
    page: Int,
    placeholder: String,
    onKeywordChange: (String) -> Unit,
    onSearch: () -> Unit,
    onSearchBarEvent: (String) -> Unit,
    trackingInput: MutableState<TextFieldValue>,
    buyInput: MutableState<TextFieldValue>,
) {
    // Page 0 edits trackingInput and every other page edits buyInput. This is the same pairing
    // HistoryScreen's onTextFieldValueChange uses, so both write the same state object for a page.
    val input = if (page == 0) trackingInput else buyInput
    val focusManager = LocalFocusManager.current
    // The outer padding comes before height and background, so the margin stays outside the grey
    // box. The second padding insets the icon and the text inside it, and swapping the two would
    // paint the margin grey.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = scaledDp(12, searchBarSize), vertical = scaledDp(8, searchBarSize))
            .height(scaledDp(36, searchBarSize))
            .background(AppColors.backgroundGray)
            .padding(horizontal = scaledDp(8, searchBarSize)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(painterResource(R.drawable.ic_search), contentDescription = null, tint = AppColors.gray)
        // onValueChange writes the held input before reporting the text, so the field and the
        // keyword stay in step. The search action clears focus, which hides the keyboard, before
        // onSearch runs.
        BasicTextField(
            value = input.value,
            onValueChange = {
                input.value = it
                onKeywordChange(it.text)
            },
            modifier = Modifier.weight(1f).padding(horizontal = scaledDp(6, searchBarSize)),
            textStyle = AppTextStyles.body,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = {
                focusManager.clearFocus()
                onSearch()
            }),
            decorationBox = { innerTextField ->
                if (input.value.text.isEmpty()) {
                    // The placeholder is drawn under the inner field only while the text is empty,
                    // and it disappears on the first character.
                    Text(placeholder, style = AppTextStyles.body, color = AppColors.gray)
                }
                innerTextField()
            },
        )
        // The clear icon exists only while there is text, so an empty field shows the search icon
        // and the field alone.
        if (input.value.text.isNotEmpty()) {
            Icon(
                painterResource(R.drawable.ic_clear_search),
                contentDescription = null,
                tint = AppColors.gray,
                modifier = Modifier.size(scaledDp(20, searchBarSize)).clickable {
                    // Clearing sets a fresh empty TextFieldValue with the cursor at 0, reports ""
                    // as the keyword, then sends "" to onSearchBarEvent, so the tab sees a blank
                    // search as well as a blank keyword.
                    input.value = TextFieldValue()
                    onKeywordChange("")
                    onSearchBarEvent("")
                },
            )
        }
    }
}
