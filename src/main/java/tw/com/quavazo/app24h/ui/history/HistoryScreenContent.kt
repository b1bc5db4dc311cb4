/*
 * Builds the content of one history pager page: page 0 is the tracking list, page 1 is the
 * purchase list, and any other page is the browse history. For the chosen tab it picks the paging
 * flow, the empty-state text and the search-bar callbacks from HistoryViewModel. It then shows
 * HistoryList under the supplied page context. It shares mutable state with its caller: the input
 * fields, the tracking-limit flag, pageIndices and removedProductId. Item taps and tab selections
 * go out through onNavigate.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.navigation.NavRoute
import tw.com.quavazo.app24h.navigation.ProductRoute
import tw.com.quavazo.app24h.service.NavigationVo
import tw.com.quavazo.app24h.service.event.LocalSstPageContext
import tw.com.quavazo.app24h.service.event.SstPageContext
import tw.com.quavazo.app24h.ui.common.ProductSearchVo

internal class HistoryScreenContent(
    private val viewModel: HistoryViewModel,
    private val pageContext: SstPageContext,
    private val onTabEvent: (Int, String) -> Unit,
    private val trackingInput: MutableState<TextFieldValue>,
    private val showTrackingLimit: MutableState<Boolean>,
    private val buyInput: MutableState<TextFieldValue>,
    private val pageIndices: MutableList<Int>,
    private val onNavigate: (NavigationVo) -> Unit,
    private val removedProductId: MutableState<String?>,
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val searchBarSize: Int,
    private val noticeMessage: State<String>,
) {

    @Composable
    operator fun invoke(page: Int) {
        // These stay null on the browse tab, and that is what hides the search bar there.
        var placeholder: String? = null
        var keyword: String? = null
        var onKeywordChange: ((String) -> Unit)? = null
        var onSearch: (() -> Unit)? = null
        // remember with no keys keeps the first lambda for later recompositions, so it closes over
        // the page value from first composition.
        val onSearchBarEvent = remember { { text: String -> onTabEvent(page, text) } }
        var limitMessage: String? = null
        val pagingItems: LazyPagingItems<ProductSearchVo>
        val emptyText: String

        // 第 0 頁：追蹤清單；第 1 頁：購買紀錄；其餘：瀏覽紀錄
        when (page) {
            0 -> {
                pagingItems = viewModel.trackedProductFlow.collectAsLazyPagingItems()
                emptyText = stringResource(R.string.history_empty_tracking)
                placeholder = stringResource(R.string.history_placeholder_tracking)
                keyword = trackingInput.value.text
                // Typing updates the tracking keyword and clears any shown tracking-limit warning.
                onKeywordChange = remember {
                    { text: String ->
                        viewModel.updateTrackingKeyword(text)
                        showTrackingLimit.value = false
                    }
                }
                onSearch = remember {
                    {
                        // The keyword is read from the view model when the search runs, not when
                        // the lambda is created.
                        onTabEvent(page, viewModel.trackingKeyword)
                        showTrackingLimit.value = false
                    }
                }
                limitMessage = stringResource(R.string.history_tracking_limit_exceeded)
            }

            // The purchase tab sets no limit message, so currentLimitMessage is null here.
            1 -> {
                pagingItems = viewModel.purchasedProductFlow.collectAsLazyPagingItems()
                emptyText = stringResource(R.string.history_empty_buy)
                placeholder = stringResource(R.string.history_placeholder_buy)
                keyword = buyInput.value.text
                onKeywordChange = remember { { text: String -> viewModel.updateBuyKeyword(text) } }
                onSearch = remember { { onTabEvent(page, viewModel.buyKeyword) } }
            }

            else -> {
                // No placeholder is set on this tab, so the search-bar condition below always
                // yields null.
                pagingItems = viewModel.browserHistoryFlow.collectAsLazyPagingItems()
                emptyText = stringResource(R.string.history_empty_browser)
            }
        }

        CompositionLocalProvider(LocalSstPageContext provides pageContext) {
            // These values are copied into vals so the lambdas and HistoryList get stable,
            // smart-castable values.
            val currentKeyword = keyword
            // Removes the element equal to page from pageIndices, not the item at that position.
            // isAdult is added only when it is known; for example, true adds "isAdult" -> "true",
            // and null leaves only productId.
            val onItemClick = { prodId: String, isAdult: Boolean?, _: Int ->
                pageIndices.remove(page)
                val args = mutableMapOf("productId" to prodId)
                if (isAdult != null) {
                    args["isAdult"] = isAdult.toString()
                }
                onNavigate(
                    NavRoute.buildDestination(
                        ProductRoute.productRoute,
                        args,
                    ),
                )
            }
            // The removed ID is recorded before asking the view model to delete it. This lets the
            // caller react to that specific product.
            val onRemove = { prodId: String, tab: Int ->
                removedProductId.value = prodId
                viewModel.removeHistory(tab, prodId)
            }
            // 有提示文字且（有資料或已輸入關鍵字）時才顯示搜尋列
            val searchBar: (@Composable () -> Unit)? =
                if (!placeholder.isNullOrBlank() &&
                    (pagingItems.itemCount > 0 || !keyword.isNullOrBlank()) &&
                    onKeywordChange != null &&
                    onSearch != null
                ) {
                    {
                        // The non-null assertions rest on the checks in the condition above. For
                        // example, on the tracking tab with zero items and a blank keyword, there
                        // is no bar. Typing a keyword keeps the bar even if the results become
                        // empty.
                        HistorySearchBar(
                            searchBarSize,
                            page,
                            placeholder!!,
                            onKeywordChange!!,
                            onSearch!!,
                            onSearchBarEvent,
                            trackingInput,
                            buyInput,
                        )
                    }
                } else {
                    null
                }
            // These snapshot values are read during this composition. Reading showTrackingLimit
            // and noticeMessage here makes changes to them recompose this page.
            val currentLimitMessage = limitMessage
            val currentNotice = noticeMessage.value
            val limitExceeded = showTrackingLimit.value
            // The pager scroll is launched in scope and not awaited, so onNavigate runs right
            // away, before the animation ends.
            val onTabSelected = { targetPage: Int, destination: NavigationVo, _: Boolean ->
                scope.launch { pagerState.animateScrollToPage(targetPage) }
                onNavigate(destination)
            }
            HistoryList(
                pagingItems,
                emptyText,
                currentKeyword,
                onItemClick,
                onRemove,
                searchBar,
                currentLimitMessage,
                currentNotice,
                limitExceeded,
                onTabSelected,
            )
        }
    }
}
