/*
 * Holds the state of a photo search: results, errors, page position and loading flags, exposed as
 * LiveData, StateFlow and Compose state, plus the two clients used to fetch data. Searches and
 * detail loads start in viewModelScope and are delegated to top-level functions that receive this
 * view model. These jobs are cancelled when the view model is cleared. createPagedFlow turns a
 * list of vision search results into a paged flow, and clearSearch resets the results and caches.
 * The log methods send analytics events tagged with the signed-in user's id.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import vision.search.VisionSearchProdVo
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.VisionSearchClient
import androidx.core.os.bundleOf

class SearchPhotoViewModel : ViewModel() {

    val apiClient = VisionSearchClient()
    val searchClient = ProductRepository()


    private val searchResultLiveData = MutableLiveData<SearchProductVo?>()
    private val productListLiveData = MutableLiveData<List<ProductSearchVo>>()
    val errorLiveData = MutableLiveData<String>()
    private val productsFlow = MutableStateFlow<List<ProductSearchVo>>(emptyList())

    val isSearchingLiveData = MutableLiveData(false)

    val pageIndexState: MutableState<Int> = mutableIntStateOf(0)

    val loadingLiveData = MutableLiveData<Boolean>()


    var searchResults: List<ProductSearchVo>? = null


    var pendingItems: ArrayList<Bundle>? = null

    /**
     * LinkedHashMap keeps cached results in insertion order; clearSearch empties it.
     */
    val resultCache = LinkedHashMap<String, SearchProductVo>()


    var pagingItems: LazyPagingItems<ProductSearchVo>? = null

    fun createPagedFlow(list: List<VisionSearchProdVo>): Flow<PagingData<ProductSearchVo>> {
        val config = PagingConfig(pageSize = 20)
        val factory = { ProductPagingSource(list, apiClient, searchClient) }
        // Each new PagingSource gets the same list and clients. cachedIn keeps the loaded pages in
        // viewModelScope, so collectors that resubscribe reuse them instead of reloading.
        return Pager(config, pagingSourceFactory = factory).flow.cachedIn(viewModelScope)
    }

    /**
     * 清空搜尋結果和緩存
     */
    fun clearSearch() {
        // Setting value on a LiveData needs the main thread, so clearSearch must be called there.
        // This postValue is applied later, after the direct resets below.
        searchResultLiveData.postValue(null)
        productsFlow.value = emptyList()
        productListLiveData.value = emptyList()
        resultCache.clear()
        searchResults = null
        pagingItems = null
    }

    fun getSearchResultLiveData(): MutableLiveData<SearchProductVo?> = searchResultLiveData
    fun getProductListLiveData(): MutableLiveData<List<ProductSearchVo>> = productListLiveData
    fun getProductsFlow(): MutableStateFlow<List<ProductSearchVo>> = productsFlow
    fun getIsSearchingLiveData(): MutableLiveData<Boolean> = isSearchingLiveData

    fun loadProductDetail(prodId: String) {
        viewModelScope.launch {
            loadProductDetailInternal(this@SearchPhotoViewModel, prodId)
        }
    }

    suspend fun logAddToWishlist(itemType: String, items: ArrayList<Bundle>) {
        // A null user id is sent as an empty string rather than skipping the event.
        val xid = LoginManager.getUserInfo().userId ?: ""
        val data = bundleOf("user_id" to xid, "location_page" to itemType)
        data.putString("currency", "TWD")
        data.putParcelableArrayList("items", items)
        AnalyticsTracker.logEvent("add_to_wishlist", data)
    }

    suspend fun logSelectItem(itemType: String, items: ArrayList<Bundle>) {
        val xid = LoginManager.getUserInfo().userId ?: ""
        val data = bundleOf("user_id" to xid, "location_page" to itemType)
        data.putString("currency", "TWD")
        data.putParcelableArrayList("items", items)
        AnalyticsTracker.logEvent("select_item", data)
    }

    suspend fun logImageSearchClick(locationPage: String) {
        val xid = LoginManager.getUserInfo().userId ?: ""
        val data = bundleOf("user_id" to xid, "location_page" to locationPage)
        data.putString("name", "img_search")
        AnalyticsTracker.logEvent("click", data)
    }

    fun searchByImage(context: Context, uri: Uri, views: Int) {
        viewModelScope.launch {
            searchByImageInternal(context, uri, this@SearchPhotoViewModel, views)
        }
    }

}
