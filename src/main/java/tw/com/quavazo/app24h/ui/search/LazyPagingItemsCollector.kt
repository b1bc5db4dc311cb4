package tw.com.quavazo.app24h.ui.search

import androidx.compose.foundation.Q_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.ui.customer.coupon.CouponUncollectedState

/**
 * Watches each paging list and updates the search result states from its snapshot flow.
 */
class LazyPagingItemsCollector(
    private val lazyPagingItemsList: List<LazyPagingItems<*>>,
    private val isSearchResultEmpty: State<Boolean>,
    private val isVisionResultShowed: MutableState<Boolean>,
    private val isPopupVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * collect suspends until this flow ends, so each list is collected in its own coroutine in
     * [scope]; all lists are watched at the same time.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        for (itemState in lazyPagingItemsList) {
            scope.launch {
                snapshotFlow(CouponUncollectedState(itemState, 2))
                    .collect(Q_2(itemState, isSearchResultEmpty, isVisionResultShowed, isPopupVisible, 4))
            }
        }
    }
}
