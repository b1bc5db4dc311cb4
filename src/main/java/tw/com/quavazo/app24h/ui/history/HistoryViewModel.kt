/*
 * Backs a history screen with three paged lists: tab 0 traced products, tab 1 bought products and
 * tab 2 locally stored viewed products. Each Pager gets its source from HistoryTaskRunner with the
 * tab number. Calling invalidatePagingSource with that number makes Paging drop the source and ask
 * the factory for a new one. Product state reaches the UI through uiState.
 */
package tw.com.quavazo.app24h.ui.history

import android.app.Application
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf
import app.ui.vo.PageProductVo
import tw.com.quavazo.app24h.ui.product.ProductUiState
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import androidx.core.content.edit
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.service.SessionPrefsManager
import tw.com.quavazo.app24h.service.event.HistorySource
import tw.com.quavazo.shared24h.client.ActionType

class HistoryViewModel(application: Application): ViewModel() {

    /**
     * Default preferences hold the JSON list of viewed product ids under "historyProductView", and
     * loadProduct treats a key equal to a product id as the product being tracked.
     */
    val preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(application)

    val memberServiceClient = MemberServiceClient(null)
    val productServiceClient = ProductRepository()

    internal val mutableUiState = MutableStateFlow(ProductUiState())
    val uiState = mutableUiState.asStateFlow()
    var productJob : Job? = null
    /**
     * Shares viewModelScope's Job, so this work is cancelled when the ViewModel clears, but it
     * runs on the IO dispatcher.
     */
    internal val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    lateinit var trackedProductPagingSource : TraceHistoryPagingSource
    var trackedKey : String? = null
    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that resubscribes gets them
     * without a new load. initialLoadSize equals pageSize, so every load asks for 20 items.
     */
    val trackedProductFlow =  Pager(config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { HistoryTaskRunner(this, 0)() as TraceHistoryPagingSource }).flow.cachedIn(viewModelScope)

    lateinit var purchasedProductPagingSource : PurchasedProductPagingSource
    var purchasedKey : String? = null
    val purchasedProductFlow =  Pager(config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { HistoryTaskRunner(this, 1)() as PurchasedProductPagingSource }).flow.cachedIn(viewModelScope)

    lateinit var browserHistoryPagingSource : HistoryPagingSource
    val browserHistoryFlow =  Pager(config = PagingConfig(pageSize = 20, initialLoadSize = 20),
        pagingSourceFactory = { HistoryTaskRunner(this, 2)() as HistoryPagingSource }).flow.cachedIn(viewModelScope)

    /**
     * TrackingProductSuspend sets this so tracking_product is logged at most once per ViewModel.
     */
    var productTrackingSent = false

    private val app = application

    /** The text typed in the tracked (0) and bought (1) tabs' search fields; a search reads it when it runs. */
    var trackingKeyword = ""
    var buyKeyword = ""

    fun updateTrackingKeyword(keyword: String) { trackingKeyword = keyword }

    fun updateBuyKeyword(keyword: String) { buyKeyword = keyword }

    /**
     * Removes [productId] from tab [tab]'s list: 0 takes it off the member's trace list (the list
     * reloads once the server accepts), 2 drops it from the locally stored viewed products. The
     * bought list (1) has no removal.
     */
    fun removeHistory(tab: Int, productId: String) {
        when (tab) {
            // The callback passes clear = false, so trackedKey survives the reload.
            0 -> scope.launch {
                SessionPrefsManager.processAction(app, ActionType.DELETE, productId, HistorySource.HISTORY,
                    historyManager = { invalidatePagingSource(0, false) })
            }
            2 -> {
                val stored = preferences.getString("historyProductView", "")
                // A missing or blank entry skips decoding, but the list is still invalidated
                // below.
                if (!stored.isNullOrBlank()) {
                    // filter drops every copy of productId, for example ["a","b","a"] minus "a"
                    // leaves ["b"].
                    val ids = Json.decodeFromString(ListSerializer(String.serializer()), stored).filter { it != productId }
                    preferences.edit { putString("historyProductView", Json.encodeToString(ListSerializer(String.serializer()), ids)) }
                }
                invalidatePagingSource(2, false)
            }
        }
    }

    /**
     * Holds a Flow rather than data and starts with empty PagingData, so collectors have something
     * to render at first.
     */
    internal val mutablePagingFlow = MutableStateFlow(flowOf(PagingData.empty<ProductSearchVo>()))
    val pagingFlow = mutablePagingFlow.asStateFlow()

    fun loadProduct(productId: String, pageProductVo: PageProductVo, locationPage: String) {
        try {
            // Cancelling the previous job lets only the latest call write uiState. isTrack is true
            // when preferences contain a key named exactly productId.
            productJob?.cancel()
            productJob = viewModelScope.launch {
                mutableUiState.value = uiState.value.copy(
                    isLoading = false,
                    isTrack = preferences.contains(productId))
            }
        } catch (ignored: Exception) {
            mutableUiState.value = uiState.value.copy(isLoading = false)
            Log.e(HistoryViewModel::class.simpleName, ignored.stackTraceToString())
        }
    }

    fun trackEvent(eventName: String) {
        viewModelScope.launch {
            ViewItemListLogger(eventName)()
        }
    }

    fun invalidatePagingSource(pagingFactoryId: Int, clear: Boolean) {
        // clear = true also forgets the tab's stored key. Tab 2 has no key, and ids other than 0,
        // 1 and 2 do nothing.
        when(pagingFactoryId) {
            0 -> {
                if (clear) {
                    trackedKey = null
                }
                trackedProductPagingSource.invalidate()
            }

            1 -> {
                if (clear) {
                    purchasedKey = null
                }
                purchasedProductPagingSource.invalidate()
            }

            2 -> browserHistoryPagingSource.invalidate()
        }
    }

}
