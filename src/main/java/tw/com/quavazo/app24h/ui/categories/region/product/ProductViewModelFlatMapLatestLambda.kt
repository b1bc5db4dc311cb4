/*
 * Turns each Boolean from an upstream flow into a freshly paged product list and sends its pages
 * into the given collector.
 */
package tw.com.quavazo.app24h.ui.categories.region.product

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import tw.com.quavazo.app24h.ui.categories.region.product.ProductListViewModel

// Builds a new cached paging flow for each flag value and forwards it downstream.
class ProductViewModelFlatMapLatestLambda(
    private val viewModel: ProductListViewModel
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {

    override suspend fun invoke(flow: FlowCollector<Any?>, bool: Boolean) {
        val config = PagingConfig(pageSize = 10)
        // The flag is passed into the factory, so each value gets its own paging sources with
        // pages of 10.
        val factory = ProductSearchRequestFactory(viewModel, bool)

        val pager = Pager(config = config, pagingSourceFactory = factory)

        // cachedIn keeps the loaded pages for the life of the view model scope, so new collectors
        // of shared reuse them instead of reloading.
        val shared = pager.flow.cachedIn(viewModel.viewModelScope)

        // This suspends for as long as the paged flow runs, until the collection is cancelled.
        flow.emitAll(shared)
    }

}
