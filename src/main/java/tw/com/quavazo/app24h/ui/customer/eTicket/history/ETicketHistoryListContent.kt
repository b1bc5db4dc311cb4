/*
 * Fills a lazy list in one of three modes, checked in priority order. If the full-screen error
 * flag is set it shows placeholder loading rows; otherwise, if recommendations are requested, it
 * shows an empty view with recommendations; otherwise it shows the paged ticket history. In the
 * paged mode, the append load state decides whether a loading row or an end-of-list footer follows
 * the tickets.
 */
package tw.com.quavazo.app24h.ui.customer.eTicket.history

import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import tw.com.quavazo.app24h.ui.customer.eTicket.ETicketRecommendation

/** 票券列表的 LazyListScope 內容建構器。 */
class ETicketHistoryListContent(
    private val showFullScreenError: Boolean,
    private val showRecommendations: Boolean,
    private val recommendation: ETicketRecommendation?,
    private val pagingItems: LazyPagingItems<ETicketSummary>,
    private val onRecommendationClick: (ETicketRecommendation) -> Unit,
    private val sortState: ETicketHistorySortState,
    private val onItemClick: (ETicketSummary) -> Unit,
    private val onRetry: (ETicketSummary) -> Unit
) {
    operator fun invoke(scope: LazyListScope) {
        when {
            showFullScreenError -> {
                // Exactly five placeholder rows are shown, with keys built from their index so
                // they stay distinct.
                scope.items(
                    count = 5,
                    key = { index -> "LoadingView$index" }
                ) {
                    LoadingItemView()
                }
            }

            showRecommendations -> {
                scope.item(key = "EmptyView") {
                    EmptyView()
                }

                val recommendations = recommendation?.items
                // With a null recommendation or an empty item list, only the empty view appears
                // and the footer is left out.
                if (!recommendations.isNullOrEmpty()) {
                    // Recommendations are shown two per row.
                    val rows = recommendations.chunked(2)
                    // For example, five items chunk into three rows, [a,b], [c,d] and [e], so the
                    // last row may hold a single card.
                    scope.items(rows.size) { index ->
                        RecommendationRow(rows[index], onRecommendationClick)
                    }

                    scope.item(key = "RecommendationFooter") {
                        RecommendationFooter()
                    }
                }
            }

            else -> {
                // pagingItems[index] may return null for a placeholder, and reading it tells the
                // pager which position is in view so it can load more pages near the end.
                scope.items(
                    count = pagingItems.itemCount,
                    key = pagingItems.itemKey(),
                    contentType = pagingItems.itemContentType()
                ) { index ->
                    ETicketHistoryItem(
                        pagingItems[index],
                        sortState,
                        onItemClick,
                        onRetry
                    )
                }

                // Only Loading and a finished NotLoading add a trailing row. An append error falls
                // to the else branch and adds nothing.
                when (val appendState =
                    pagingItems.loadState.append) {
                    is LoadState.Loading -> {
                        scope.item(key = "LoadingMoreView") {
                            LoadingMoreView()
                        }
                    }

                    is LoadState.NotLoading -> {
                        if (appendState.endOfPaginationReached) {
                            scope.item(key = "FooterView") {
                                FooterView()
                            }
                        }
                    }

                    else -> Unit
                }
            }
        }
    }
}
