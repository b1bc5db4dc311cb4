package tw.com.quavazo.app24h.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import java.util.WeakHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo

// What CaptureImageContent reads of the photo search, in the terms of SearchPhotoViewModel, which
// keeps one result list (the products of the picture searched last).

/** The product whose data loadProductDetail loaded last (null while none). */
val SearchPhotoViewModel.selectedProduct: LiveData<ProductVo?>
    get() = getSearchResultLiveData()

private val searchFailedByViewModel = WeakHashMap<SearchPhotoViewModel, LiveData<Boolean>>()

/** True once a photo search has failed (its message is in errorLiveData). */
val SearchPhotoViewModel.searchFailed: LiveData<Boolean>
    get() = synchronized(searchFailedByViewModel) { searchFailedByViewModel.getOrPut(this) { errorLiveData.map { true } } }

private val resultFlowsByViewModel = WeakHashMap<SearchPhotoViewModel, StateFlow<List<Flow<PagingData<ProductSearchVo>>>>>()

/**
 * The result tabs of the photo search as paging flows: one tab with the products found, none
 * before a search has found any.
 */
val SearchPhotoViewModel.resultFlows: StateFlow<List<Flow<PagingData<ProductSearchVo>>>>
    get() = synchronized(resultFlowsByViewModel) {
        resultFlowsByViewModel.getOrPut(this) {
            getProductsFlow().map { products -> if (products.isEmpty()) emptyList() else listOf(flowOf(PagingData.from(products))) }
                .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        }
    }

/** The paging items the result page showed last (SearchPhotoViewModel.pagingItems). */
val SearchPhotoViewModel.cachedPagingItems: LazyPagingItems<ProductSearchVo>?
    get() = pagingItems

private val initialPagingItemsByViewModel = WeakHashMap<SearchPhotoViewModel, List<LazyPagingItems<ProductSearchVo>>>()

/** The paging items of each tab as the results were first shown, kept for the view model's life; null until set. */
var SearchPhotoViewModel.initialPagingItems: List<LazyPagingItems<ProductSearchVo>>?
    get() = synchronized(initialPagingItemsByViewModel) { initialPagingItemsByViewModel[this] }
    set(value) {
        synchronized(initialPagingItemsByViewModel) {
            if (value == null) initialPagingItemsByViewModel.remove(this) else initialPagingItemsByViewModel[this] = value
        }
    }
