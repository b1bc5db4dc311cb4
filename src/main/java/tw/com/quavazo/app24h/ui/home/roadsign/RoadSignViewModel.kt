package tw.com.quavazo.app24h.ui.home.roadsign

import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import app.home.data.RoadSignRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi
import tw.com.quavazo.shared24h.client.SectionRepository

/**
 * 首頁路牌分頁：路牌名稱與子項目（RoadSignDetailLoader）及路牌活動區塊（RoadSignLoader）。
 */
class RoadSignViewModel(val roadSignDao: RoadSignRepository) : ViewModel() {

    val adService = SectionRepository()
    val productRepository = ProductRepository()
    /** The best sellers by category (the InfocalProd groups) that the "other" block lists. */
    val brandService = HomeContentApi(HttpClientHandler())

    /** The road sign id that init last loaded; "" until then. */
    val categoryState = MutableStateFlow("")
    val titleState = MutableStateFlow("")
    val itemsState = MutableStateFlow<List<RoadSignItemVo>>(emptyList())

    /** Section name -> that section's block data; RoadSignLoader fills the map in place. */
    val brandsState = MutableStateFlow<SnapshotStateMap<String, Any>>(mutableStateMapOf())
    val loadingState = MutableStateFlow(false)

    val pageData: StateFlow<String> = categoryState
    val title: StateFlow<String> = titleState
    val categories: StateFlow<List<RoadSignItemVo>> = itemsState
    val products: StateFlow<SnapshotStateMap<String, Any>> = brandsState

    /** True while a road sign's sections load (RoadSignLoader); home's tabs ignore taps meanwhile. */
    val isLoading: StateFlow<Boolean> = loadingState

    /** Loads the road sign's name and sub-items from the local table. */
    suspend fun init(cateId: String) = coroutineScope {
        RoadSignDetailLoader(this@RoadSignViewModel, cateId).load(this)
    }

    /** Loads the road sign's activity sections and its category products. */
    suspend fun loadCategory(cateId: String) = coroutineScope {
        RoadSignLoader(this@RoadSignViewModel, cateId).load(this)
    }
}
