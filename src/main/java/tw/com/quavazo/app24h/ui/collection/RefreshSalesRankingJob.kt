/*
 * Refreshes the view model's ranking data from the database, only while a load is in progress or a
 * completion callback is set. It first loads details for the selected tab's ranking type. It then
 * fills productList with one list per ranking type and ends the loading state or runs the
 * callback. Details for the other types load in a coroutine in the caller's scope. Once that
 * finishes, the query runs again and productList is replaced with only the items whose stored
 * detail JSON decodes.
 */
package tw.com.quavazo.app24h.ui.collection

import androidx.compose.foundation.lazy.w_2
import androidx.room.util.performSuspending
import app.home.data.SalesRankingFunction
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.util.DateTimeFormats

class RefreshSalesRankingJob(
    private val viewModel: CollectionViewModel,
    private val onRefreshDone: (() -> Unit)?,
    private val topNum: Int,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {

        // With loadingState false and onRefreshDone null, nothing is refreshed.
        val needRefresh = viewModel.loadingState.value || onRefreshDone != null
        if (!needRefresh) {
            return
        }

        val dateStr = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
        viewModel.loadData()
        // Throws if the selected tab list is empty.
        val rankingType = viewModel.selectedTab.value[0].itemId
        val firstTab = performSuspending(
            viewModel.repository.database,
            true,
            false,
            SalesRankingFunction(rankingType, topNum, 1),
        )
        viewModel.loadProductDetails(firstTab)

        val otherTabs = performSuspending(
            viewModel.repository.database,
            true,
            false,
            w_2(topNum, 1),
        )
        // With no rows, either the loading flag is cleared or, when not loading, rankingList is
        // cleared and the callback runs, and the rest is skipped.
        if (otherTabs.isEmpty()) {
            if (viewModel.loadingState.value) {
                viewModel.loadingState.value = false
            } else if (onRefreshDone != null) {
                viewModel.rankingList.value.clear()
                onRefreshDone.invoke()
            }
            return
        }

        val refreshDeferred = scope.async {
            // Details for the selected type were loaded above, so only the other types are
            // requested here.
            val filtered = otherTabs.filter { it.rankingType != rankingType }
            viewModel.loadProductDetails(filtered)
        }

        viewModel.productList.value.clear()
        // Rows with missing or blank detail fall back to a ProductSearchVo built from the row's
        // own fields, so no item is dropped in this first pass.
        otherTabs.groupBy { it.rankingType }.map { (_, products) ->
            products.mapNotNull { item ->
                item.detail?.takeIf { it.isNotBlank() }?.let { json ->
                    Json.decodeFromString(ProductSearchVo.serializer(), json).apply {
                        isAddWishList.value = item.isTracked
                    }
                } ?: ProductSearchVo(
                    prodId = item.prodId,
                    prodName = item.title,
                    pic = item.imageUrl,
                    price = item.price,
                    salePrice = item.salePrice,
                )
            }
        }.let(viewModel.productList.value::addAll)

        // This runs before the detail load is awaited, so the fallback list is already in
        // productList when loading ends.
        if (viewModel.loadingState.value) {
            viewModel.loadingState.value = false
        } else if (onRefreshDone != null) {
            viewModel.rankingList.value.clear()
            onRefreshDone.invoke()
        }

        refreshDeferred.await()
        val responseTab = performSuspending(
            viewModel.repository.database,
            true,
            false,
            w_2(topNum, 1),
        )
        if (responseTab.isEmpty()) {
            return
        }

        // Unlike the first pass, rows without detail JSON are dropped here, so a type's list can
        // shrink or become empty.
        val mappedProducts = responseTab.groupBy { it.rankingType }.map { (_, products) ->
            products.mapNotNull { item ->
                item.detail?.takeIf { it.isNotBlank() }?.let { json ->
                    Json.decodeFromString(ProductSearchVo.serializer(), json).apply {
                        isAddWishList.value = item.isTracked
                    }
                }
            }
        }
        viewModel.productList.value = mappedProducts.toMutableList()
    }

}
