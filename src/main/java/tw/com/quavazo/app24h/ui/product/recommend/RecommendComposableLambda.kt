/*
 * Bundles the captured values for one of three UI callbacks into a single two-argument function
 * object, and an integer kind decides which body invoke runs. Each secondary constructor fixes the
 * kind and the order of the four slots, and invoke casts the slots back to their types. So a
 * slot's meaning depends entirely on which constructor filled it. For kinds 0 and 1 the first
 * invoke argument is the Composer. For the remaining kind the arguments are the attribute items
 * and the filter; it starts a background search and then hides the selector.
 */
package tw.com.quavazo.app24h.ui.product.recommend

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.viewModelScope
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.App24hUser
import tw.com.quavazo.app24h.ui.product.RecommendItemVo
import app.home.campaign.AdditionalItemData
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.RoadSignSelector
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.registerActivity.SearchViewModel

// kind 0：重繪推薦格狀清單；kind 1：重繪搜尋選擇器；其他：套用搜尋篩選條件
class RecommendComposableLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Sets kind 0 and fills the slots as list, grid state, tab callback and navigation callback,
     * in that order.
     */
    constructor(
        guessList: LazyPagingItems<RecommendItemVo>,
        similarGridState: LazyGridState,
        onTabSelected: Function1<*, *>,
        navigateToProduct: Function2<*, *, *>,
        changed: Int
    ) : this(0, guessList, similarGridState, onTabSelected, navigateToProduct)

    /**
     * Stores onDismiss in the third slot and onSelect in the fourth, the reverse of the parameter
     * order, and invoke swaps them back when calling the selector.
     */
    constructor(
        items: List<*>,
        selected: String,
        onSelect: Function2<*, *, *>,
        onDismiss: Function0<*>,
        changed: Int
    ) : this(1, items, selected, onDismiss, onSelect)

    /**
     * Sets kind 2, although invoke treats every kind other than 0 and 1 the same way.
     */
    constructor(
        viewModel: SearchViewModel,
        userState: MutableState<App24hUser>,
        categoryState: MutableState<CategoryAllVo>,
        showState: MutableState<Boolean>
    ) : this(2, viewModel, userState, categoryState, showState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> RecommendComposables.RecommendGrid(
                first as LazyPagingItems<RecommendItemVo>,
                second as LazyGridState,
                third as (Any?) -> Unit,
                fourth as (Any?, Any?) -> Unit,
                p1 as Composer,
                updateChangedFlags(9)
            )

            1 -> RoadSignSelector(
                first as List<String>,
                second as String,
                fourth as (Any?, Any?) -> Unit,
                third as () -> Unit,
                p1 as Composer,
                updateChangedFlags(3457)
            )

            else -> {
                val viewModel = first as SearchViewModel
                val userState = second as State<App24hUser>
                val categoryState = third as State<CategoryAllVo>
                val showState = fourth as MutableState<Boolean>
                val attrItems = p1 as List<AdditionalItemData>
                val filterVo = p2 as SearchFilter
                // The user id and category level are read from the states when the filter is
                // applied, so the search uses their current values.
                val id = userState.value.id
                val level = categoryState.value.level

                // 前一次查詢仍在執行時先取消，再以新條件查詢
                val job = viewModel.pendingJob
                // An earlier job still running is cancelled first, so the latest filter is always
                // searched and repeated applies never run overlapping searches.
                job?.cancel()
                // Job.cancel makes the job report inactive straight away, so after the cancel
                // above a new search is launched in both cases.
                if (job == null || !job.isActive) {
                    // The job is stored so that the next apply can find it and cancel it.
                    viewModel.pendingJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.search(attrItems, filterVo, id, level)
                    }
                }

                // The selector is hidden once the search has been started.
                showState.value = false
            }
        }
    }
}
