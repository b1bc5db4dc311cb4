package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_subject_segmentation.n0_2
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.formatClassIdentity
import tw.com.quavazo.app24h.ui.categories.region.active.RegionProductPagingSource
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient

class ScannerViewModel(
    private val application: App24hApplication,
    private val cmsRepository: IndexServiceClient,
    private val cartService: RegionDataLoader,
    private val configRepository: ProductRepository,
    private val eventApi: MinoliaServiceClient,
    private val memberRepository: RegionPageClient
) : ViewModel() {

    /**
     * This stays null until assigned, and invalidation is then skipped.
     */
    private var pagingSource: RegionProductPagingSource? = null

    /**
     * Entries are keyed by HomeBlockEnum values and may map to null.
     */
    private val blockState = MutableStateFlow<Map<String, HomeBlock?>>(emptyMap())

    // ----------------------------------------------------------
    //  狀態定義 (State Map)
    // ----------------------------------------------------------
    private val categoriesFlow = MutableStateFlow<List<RegionCategoryVo>?>(null)
    private val historyState = MutableStateFlow<List<RegionCategoryVo>>(emptyList())
    /**
     * This is set after the category flows so that observers reacting to it already see the new
     * categories.
     */
    private val mutableRefresh = MutableStateFlow<ProductLocationVo?>(null)


    private val keywordState = MutableStateFlow("")
    private val loadingFlow = MutableStateFlow(false)

    suspend fun loadCategories(list: ArrayList<RegionCategoryVo>) {
        // The assignment runs in viewModelScope's context, and the caller suspends until it is
        // done.
        withContext(viewModelScope.coroutineContext) {
            categoriesFlow.value = list
        }
    }

    suspend fun loadPreview(keyword: String, xid: Double, sessionTag: String) {
        loadingFlow.value = true
        // This must be set before the side menu is mapped, because the BestSellers entry copies
        // the keyword as its categoryId.
        keywordState.value = keyword

        // 1. 清除舊資料
        pagingSource?.invalidate()

        // 2. 呼叫 API (Suspend Function)
        val params = mapOf(
            "op" to "preview",
            "sid" to sessionTag
        )

        val response = memberRepository.fetchRegionData(keyword, params)

        // 3. 解析 Category Path
        val sign = response?.categoryPath?.find { it.type == "sign" }
        // find takes the first entry of each type. Missing entries give empty sign or region
        // fields.
        val region = response?.categoryPath?.find { it.type == "region" }

        // The region id is the last "/"-separated segment of the region url, so "a/b/123" gives
        // "123". A trailing slash yields "", and a missing region or url also falls back to "".
        val productLocationVo = ProductLocationVo(
            signId = sign?.url ?: "",
            signName = sign?.name ?: "",
            regionId = region?.url?.split("/")?.toTypedArray()?.let { it[it.size - 1] } ?: "",
            regionName = region?.name ?: ""
        )

        // This is null when there is no response or no side menu, and history then becomes an
        // empty list.
        val data = response?.sideMenu?.map { item ->
            val list = item.list
            // Unrecognised side-menu types fall through to ALL. BestSellers keeps only the first
            // list entry and carries no items. Coupon and Newarrival items take the region id as
            // categoryId, while the other types use each entry's own id.
            when (item.type) {
                "Coupon" -> RegionCategoryVo(
                    title = item.name,
                    type = CategoryType.COUPON,
                    path = list.getOrNull(0)?.path ?: "",
                    items = list.map { x ->
                        RegionCategoryItemVo(
                            title = x.name, categoryId = productLocationVo.regionId,
                            type = CategoryType.COUPON,
                            path = x.path,
                            promotionId = x.id
                        )
                    }
                )
                "Newarrival" -> RegionCategoryVo( // 新
                    type = CategoryType.NEW,
                    title = item.name,
                    path = item.path,
                    items = list.map { x ->
                        RegionCategoryItemVo(
                            title = x.name, categoryId = productLocationVo.regionId,
                            type = CategoryType.NEW,
                            path = x.path,
                            promotionId = x.id
                        )
                    }
                )
                "Promotion" -> RegionCategoryVo(
                    type = CategoryType.PROMOTION,
                    title = item.name,
                    path = item.path,
                    items = list.map { x ->
                        RegionCategoryItemVo(
                            title = x.name, categoryId = x.id,
                            type = CategoryType.PROMOTION,
                            path = x.path,
                            promotionId = x.id
                        )
                    }
                )
                "Activity" -> RegionCategoryVo(
                    type = CategoryType.ACTIVITY,
                    title = item.name,
                    path = list.getOrNull(0)?.path ?: "",
                    items = list.map { x ->
                        RegionCategoryItemVo(
                            title = x.name, categoryId = x.id,
                            type = CategoryType.ACTIVITY,
                            path = x.path,
                            promotionId = x.id
                        )
                    }
                )
                "BestSellers" -> RegionCategoryVo(
                    categoryId = keywordState.value,
                    type = CategoryType.BESTSELLERS,
                    title = list.getOrNull(0)?.name ?: item.name,
                    path = list.getOrNull(0)?.path ?: "",
                    top30Id = list.getOrNull(0)?.id ?: ""
                )

                else -> RegionCategoryVo( // 全
                    categoryId = if (!item.path.isBlank()) item.id else "",
                    type = CategoryType.ALL,
                    title = item.name,
                    path = item.path,
                    items = list.map { x ->
                        RegionCategoryItemVo(
                            title = x.name, categoryId = x.id,
                            type = CategoryType.ALL,
                            item = x.isPick,
                            path = x.path,
                            promotionId = x.id
                        )
                    }
                )
            }
        }

        val categories = withContext(viewModelScope.coroutineContext) {
            buildRegionList(response?.sections, productLocationVo, data)
        }
        // A null response leaves the previous categories, history and location in place. Only the
        // loading flag below is reset in that case.
        if (response != null) {
            categoriesFlow.value = categories
            historyState.value = data ?: emptyList()
            // 通知 UI 已經更新了分類
            mutableRefresh.value = productLocationVo
        }

        loadingFlow.value = false
    }

    /**
     * 顯示「猜你喜歡」推薦商品
     * @param maxProducts 需要顯示的最大商品筆數。
     */
    suspend fun loadGuess(maxProducts: Int) {
        val startTime = System.currentTimeMillis()

        // Without a GUESS block the layout defaults to HOR. Any exception from the lookup, fetch
        // or update goes to n0_2.C, and the timing below is still recorded.
        try {
            // 1. 取得版型與追蹤 ID
            val contentJson = blockState.value[HomeBlockEnum.GUESS.value]?.contentJson ?: HomeGuessEnum.HOR.value
            // With no logged-in member, or no xid, an empty xid is sent.
            val xid = LoginManager.runInCoroutineScope()?.xid ?: ""
            val sessionId = AppScreen.sessionTag
            val venId = EventTracker.getVenSessionId(application) ?: ""

            // 2. 呼叫 API 取得推薦資料
            val response = eventApi.fetchAggregatedRecommendData(
                count = maxProducts,
                xid = xid,
                sid = sessionId,
                venId = venId
            )

            // 3. 將推薦資料轉換為 JSON 字串
            val searchResultJson = toSearchResultJson(contentJson, response)

            // 4. 更新畫面資料
            if (searchResultJson.isNotBlank()) {

                // This changes the current map in place and only when a GUESS block already
                // exists. blockState.value is not reassigned, so StateFlow emits nothing for this
                // write.
                blockState.value[HomeBlockEnum.GUESS.value]?.let { block ->
                    (blockState.value as MutableMap<String, HomeBlock>)[HomeBlockEnum.GUESS.value] = block.copy(
                        contentJson = searchResultJson
                    )
                }
            }

        } catch (ex: Exception) {
            n0_2.C(ScannerViewModel::class, ScannerViewModel::class.java, ex)
        }

        // 紀錄效能計時
        val elapsed = System.currentTimeMillis() - startTime
        // The elapsed time in milliseconds includes runs that ended in an exception.
        formatClassIdentity(ScannerViewModel::class, ScannerViewModel::class.java, "loadGuess=> ", elapsed)
    }

}
