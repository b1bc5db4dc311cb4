package tw.com.quavazo.app24h.ui.customer.scanner

import android.text.Html
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import json.App24hJson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader

class ScannerViewModel : ViewModel() {

    private val _bannerItems = MutableStateFlow<List<TabItemVo>>(emptyList())

    private val _historyState = MutableStateFlow<RoadSignResult?>(null)

    private val application: App24hApplication = App24hApplication.instance
    private val configRepository: ProductRepository = App24hApplication.instance.configRepository
    private val cmsRepository: IndexServiceClient = App24hApplication.instance.cmsRepository
    private val cartService: RegionDataLoader = App24hApplication.instance.regionDataLoader

    /**
     * Null history state counts as not enabled, so the value starts and falls back to false.
     */
    private val enabledFlow: StateFlow<Boolean> = _historyState
        .map { it?.isRemoved == false }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    // ══════════════════════════════════════════════════════════════════════
    // FUNCTION: loadRoadSign — 載入路標
    // INTERACTION: → cmsRepository（取得分類）
    // ══════════════════════════════════════════════════════════════════════
    private suspend fun loadRoadSign() {
        val t = System.currentTimeMillis()
        try {
            // The user id is sent only while enabledFlow is true; otherwise the page is requested
            // with null.
            val uid = if (enabledFlow.value) LoginManager.getUserInfo().userId else null
            // A null page or null category list becomes empty, and then _bannerItems keeps its
            // previous value.
            val firstGroup = cmsRepository.fetchIndexPage(uid)?.allEnabledCategories ?: emptyList()
            if (firstGroup.isNotEmpty()) {
                // "h24/book" is left out only while the session flag is false
                val hasUser = (AppSession.isPendingState.value != false)
                // mapNotNull drops the skipped category and keeps the others in server order.
                val allItems = firstGroup.mapNotNull { category ->
                    if (hasUser || category.id != "h24/book") RoadSign(
                        category.sort,
                        category.id,
                        category.name,
                        category.url.orEmpty(),
                        itemListJson = App24hJson.ignoringUnknownKeys.encodeToString(
                            ListSerializer(RoadSignItemVo.serializer()),
                            value = category.getAllNodes().map {
                                // A blank node name becomes "". Other names have their HTML tags
                                // and entities turned into plain text.
                                RoadSignItemVo(
                                    nodeId = it.id,
                                    nodeName = it.name.takeIf { name ->
                                        name.isNotBlank()
                                    }?.let { name -> Html.fromHtml(name, 0).toString() }.orEmpty(),
                                    urlAppLink = it.url,
                                    iconFull = it.icon,
                                    isClothing = (it.isClothing == 1),
                                    isEBook = (it.isEBook == 1),
                                    roadSignId = category.id,
                                    roadSignName = category.name,
                                    showRegionActivityPage = it.showRegionActivityPage
                                )
                            }
                        )
                    ) else null
                }
                _bannerItems.value = allItems.map { item ->
                    TabItemVo(
                        id = item.roadSignId,
                        label = item.roadSignName,
                        urlAppLink = item.url,
                        iconActive = item.roadSignId.takeIf { it == "Featured" }?.let { "chosen" } ?: item.roadSignId.removePrefix("h24/"),
                        routeKey = item.roadSignId.takeIf { it == "Featured" }?.let { "chosen" } ?: item.roadSignId.removePrefix("h24/")
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure is only logged, so the banners from the last successful load stay in
            // place.
            ScannerViewModel::class.printLog(e)
        }
        // Elapsed milliseconds are logged on every path, including empty results and failures.
        val e = System.currentTimeMillis() - t;
        ScannerViewModel::class.printLogE("loadRoadSign=> ", e);
    }

}
