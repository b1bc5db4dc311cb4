/*
 * Decides whether to apply the incoming search parameters and, if so, runs ApplySearchFiltersTask
 * on Dispatchers.IO, suspending until it finishes. The guard compares the request timestamp with
 * the one stored by the last run, so recomposition with unchanged inputs does not repeat the reset
 * and feed fetch.
 */
package tw.com.quavazo.app24h.ui.categories.region.product.promotionSearch

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchViewModel4

suspend fun ScheduleSearchFilters(
    context: Context,
    initialDelegate: MutableState<Boolean>,
    previousDefaultDelegate: MutableState<String>,
    timestamp: String,
    categoryFilterId: String,
    searchKeyWord: String,
    searchSource: String,
    searchMinPrice: String,
    searchMaxPrice: String,
    searchPickUp: String,
    searchBrands: List<String>,
    searchAttributes: List<String>,
    productViewModel: PromotionSearchViewModel,
    categoryPrevList: CategoryAllVo?,
    categorySharedViewModel: SearchViewModel4,
    searchIsSaleOnly: Boolean
) {
    // 排程執行判斷 (避免重複執行)
    if (initialDelegate.value || (timestamp.isNotBlank() && timestamp != previousDefaultDelegate.value)) {
        // The task runs on the first call, or for a non-blank timestamp that differs from the
        // stored one. For example, with initialDelegate false and stored "t1", timestamp "t1" is
        // skipped, while "t2" runs and stores "t2". A blank timestamp triggers a run only on the
        // first call.
        withContext(Dispatchers.IO) {
            ApplySearchFiltersTask(
                context,
                initialDelegate,
                previousDefaultDelegate,
                categoryFilterId,
                searchKeyWord,
                searchSource,
                searchMinPrice,
                searchMaxPrice,
                searchPickUp,
                timestamp,
                searchBrands,
                searchAttributes,
                productViewModel,
                categoryPrevList,
                categorySharedViewModel,
                searchIsSaleOnly
            )
        }
    }
}
