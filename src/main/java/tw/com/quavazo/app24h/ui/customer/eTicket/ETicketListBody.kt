/*
 * Lays out the e-ticket list as one LazyColumn in one of three modes: five shimmer placeholders
 * while recommendations are ready to load, an empty state followed by any recommendations, or the
 * paged tickets followed by an extra row chosen from the append load state. Recommendation rows
 * are added through addRecommendationItems with sentViewItemIds and one of two continuation
 * values, and ticket rows go through ETicketItem with onItemClick and onItemRendered.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import theme.AppColors
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.util.scaleWidthFactor

@Composable
fun BoxScope.ETicketListBody(
    topOffset: Dp,
    isRecommendReadyToLoad: Boolean,
    pagingItems: LazyPagingItems<ETicketTabVo>,
    recommendation: ETicketRecommendation?,
    listState: LazyListState,
    isEmpty: Boolean,
    isPickUp: Boolean,
    haveKeyword: Boolean,
    onRefresh: () -> Unit,
    sentViewItemIds: Set<String>,
    onRecommendationItemClick: (Any) -> Unit,
    onItemClick: (ETicketTabVo) -> Unit,
    onItemRendered: (ETicketTabVo, Int) -> Unit
) {
    // All padding and spacing go through scaleWidthFactor against AppScreen.designWidth, and
    // topOffset is added only to the top padding so the caller can push content down. Scrolling is
    // off while the shimmer shows, and also when there are no paged tickets and no recommendation
    // items.
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppColors.background),
        state = listState,
        contentPadding = PaddingValues(
            end = scaleWidthFactor(12, AppScreen.designWidth),
            start = scaleWidthFactor(12, AppScreen.designWidth),
            top = scaleWidthFactor(8, AppScreen.designWidth) + topOffset,
            bottom = scaleWidthFactor(16, AppScreen.designWidth)
        ),
        verticalArrangement = Arrangement.spacedBy(scaleWidthFactor(8, AppScreen.designWidth)),
        horizontalAlignment = Alignment.CenterHorizontally,
        userScrollEnabled = !isRecommendReadyToLoad && (pagingItems.itemCount != 0 || !recommendation?.items.isNullOrEmpty())
    ) {
        // The shimmer keys are the indices 0 through 4, separate from the string keys and paging
        // keys used in the other modes.
        if (isRecommendReadyToLoad) {
            items(count = 5, key = { it }) {
                ETicketShimmerLayout()
            }
        } else {
            if (isEmpty){
                item(key = "EmptyView", content = {
                    EmptyState(isPickUp,haveKeyword,onRefresh = onRefresh)
                })
                // Recommendations follow the empty view only when their item list is non-null and
                // non-empty, and this path passes FetchCouponsByIdsContinuation, unlike the
                // end-of-list path below.
                if(!recommendation?.items.isNullOrEmpty()) {
                    addRecommendationItems(recommendation,sentViewItemIds,FetchCouponsByIdsContinuation,onItemClick = onRecommendationItemClick)
                }
            } else {
                // Keys and content types come from the paging items; an index whose item is not
                // loaded yet gives null and renders nothing, and reading the index lets paging
                // know which position is in view.
                items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey(),
                    contentType = pagingItems.itemContentType()
                ) { index ->
                    pagingItems[index]?.let { ticket ->
                        ETicketItem(ticket, index, onItemClick, onItemRendered)
                    }
                }
                // Only the append state picks the trailing row: Loading adds a loading row, a
                // finished NotLoading adds recommendations or a plain footer, and Error or an
                // unfinished NotLoading adds nothing.
                when (val state = pagingItems.loadState.append) {
                    is LoadState.Loading -> {
                        item(
                            key = "LoadingMoreView",
                            content = {
                                LoadingMoreView()
                            }
                        )
                    }
                    is LoadState.NotLoading -> {
                        // Once the last page is in, recommendations take the footer's place,
                        // headed by EndRecommendationTitle and passed
                        // FetchCouponsByIdContinuation.
                        if (state.endOfPaginationReached) {
                            if(!recommendation?.items.isNullOrEmpty()) {
                                item(
                                    key = "EndRecommendationTitle",
                                    content = {
                                        EndRecommendationTitle()
                                    }
                                )
                                addRecommendationItems(recommendation,sentViewItemIds,FetchCouponsByIdContinuation,onItemClick = onRecommendationItemClick)
                            } else {
                                // The fixed string keys here must stay distinct from the keys that
                                // itemKey produces for tickets.
                                item("FooterView",
                                    content = {
                                        FooterView()
                                    }
                                )
                            }
                        }
                    }

                    is LoadState.Error -> {}
                }
            }
        }
    }
}
