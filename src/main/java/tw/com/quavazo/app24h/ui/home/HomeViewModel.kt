package tw.com.quavazo.app24h.ui.home

import android.text.Html
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.Json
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
import tw.com.quavazo.app24h.ui.categories.region.product.ProductRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.app24h.ui.customer.scanner.*
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.service.formatClassIdentity
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import android.util.Log
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import tw.com.quavazo.shared24h.client.AppConfigRepository
import tw.com.quavazo.shared24h.client.CartRepository
import tw.com.quavazo.shared24h.client.CmsRepository
import tw.com.quavazo.shared24h.client.MemberRepository
import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import kotlin.random.Random
import kotlin.text.Regex
import app.model.BankOfferVo
import app.model.BlockEntry
import model.SectionBlock
import app.recommend.vo.AggregatedRecommendItemVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayItemVo
import tw.com.quavazo.app24h.ui.home.auto.BoxingDayVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardNodeVo
import tw.com.quavazo.app24h.ui.home.auto.CreditCardVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.home.fixed.DotVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalVo
import tw.com.quavazo.app24h.ui.home.fixed.GuessCardVo
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType
import androidx.core.content.edit
import model.BlockDetail
import app.model.CmsOnsaleVo
import app.model.HotSaleCateNodeVo
import app.recommend.vo.MinoliaRespVo
import androidx.preference.PreferenceManager
import com.google.android.gms.internal.mlkit_vision_internal_vkp.j8_2
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.app24h.util.parseColorLong
import tw.com.quavazo.shared24h.client.RegionPageClient
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.home.campaign.CampaignNodeVo
import app.model.AutoVideoVo
import model.ProductGroupVo
import app.random.RandomBase
import state.BlocksState
import com.google.android.gms.internal.mlkit_vision_internal_vkp.U6_2
import com.google.android.gms.internal.mlkit_vision_internal_vkp.l6_2
import tw.com.quavazo.app24h.service.StateFlowFactory
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryStateFactory
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionProductPagingSource
import android.app.Application
import android.content.SharedPreferences
import app.home.data.HomeBlockDao
import app.recommend.vo.AggregatedRecommendVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class HomeViewModel(app: App24hApplication, val roadSignId: String) : AndroidViewModel(app) {

    private val _bannerItems = MutableStateFlow<List<TabItemVo>>(emptyList())

    private val _historyState = MutableStateFlow<RoadSignResult?>(null)

    private val application: App24hApplication = app
    private val configRepository: ProductRepository = ProductRepository()
    private val cmsRepository: IndexServiceClient = IndexServiceClient()
    private val cartService: RegionDataLoader = RegionDataLoader()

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
                        itemListJson = Json { ignoreUnknownKeys = true }.encodeToString(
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
                        itemId = item.roadSignId,
                        itemName = item.roadSignName,
                        url = item.url,
                        testTagId = item.roadSignId.takeIf { it == "Featured" }?.let { "chosen" } ?: item.roadSignId.removePrefix("h24/"),
                        expandedTestTagId = item.roadSignId.takeIf { it == "Featured" }?.let { "chosen" } ?: item.roadSignId.removePrefix("h24/")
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



    val blocksFlow: StateFlow<Map<String, HomeBlock>> get() = mutableBlock
    internal val blockState: MutableStateFlow<MutableMap<String, HomeBlock>> get() = mutableBlock
    private val cartApi = PromoRepository()
    private val eventApi = MinoliaServiceClient()


    internal suspend fun loadAutoTheme(region: String) {
        val repository = this@HomeViewModel.cmsRepository
        // Blocks are changed inside the map held by the flow, not by assigning a new map, so these
        // writes do not emit a new StateFlow value.
        val mutableStateFlow1 = this@HomeViewModel.blockState
        val startTime = System.currentTimeMillis()
        try {
            val fetchAutoTheme = repository.fetchAutoTheme(region, withoutChange = false, isNeedMember = true)
            // A failed category fetch is tolerated and null is passed on to serializeVideoList.
            val fetchCategorySections = try {
                repository.fetchCategorySections(false)
            } catch (e: Exception) {
                ScannerViewModel::class.simpleName; e.stackTraceToString()
                null
            }
            val regex = "${HomeBlockEnum.WINDOW_STYLE2.value}\\d*".toRegex()
            try {
                val guess = mutableStateFlow1.value[HomeBlockEnum.GUESS.value]
                // With a guess block, theme blocks sort from just before it: guess.sort 8 gives
                // maxPos 7, so theme sorts 1 and 2 become 8 and 9. Without one, they sort after
                // the current block count.
                val maxPos = if (guess != null) guess.sort - 1 else mutableStateFlow1.value.size
                // Only keys that fully match the style-2 pattern become new blocks, and an
                // existing block under the same key is replaced.
                fetchAutoTheme?.filter { regex.matches(it.key) }?.forEach { (key, thBe) ->
                    mutableStateFlow1.value[key] = HomeBlock(
                        contentJson = null, sort = (thBe.sort ?: 1) + maxPos,
                        htmlName = key, menuId = key, lCatid = ""
                    )
                }
                // This count already includes the guess block, so 10 blocks give the guess sort
                // 11, above every theme block added here.
                val lastIndex = mutableStateFlow1.value.size
                // The guess block is re-inserted so it stays after the added theme blocks
                guess?.let {
                    mutableStateFlow1.value.remove(HomeBlockEnum.GUESS.value)
                    mutableStateFlow1.value[HomeBlockEnum.GUESS.value] =
                        it.copy(sort = lastIndex + 1)
                }
            } catch (e: Exception) {
                ScannerViewModel::class.simpleName; e.stackTraceToString()
            }
            val regexWindow = "${HomeBlockEnum.WINDOW.value}\\d*".toRegex()
            fetchAutoTheme?.forEach { (key, thBe) ->
                try {
                    val contentJson = when {
                        key == HomeBlockEnum.BRAND.value -> serializeBrand(
                            thBe
                        )

                        regexWindow.matches(key) -> serializeBanner(key, thBe)
                        key == HomeBlockEnum.HOT.value -> serializeVideoList(
                            thBe,
                            fetchCategorySections
                        )

                        regex.matches(key) -> serializeAutoGroups(thBe)
                        else -> ""
                    }
                    // Content is set only on keys already in the map; any other fetched key is
                    // dropped. Keys matching no branch get an empty string.
                    mutableStateFlow1.value[key]?.let { homeBlock ->
                        mutableStateFlow1.value[key] = homeBlock.copy(
                            contentJson = contentJson
                        )
                    }
                } catch (e: Exception) {
                    ScannerViewModel::class.simpleName; e.stackTraceToString()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(ScannerViewModel::class.java.simpleName, null, e)
        }
        // Elapsed time is logged even when loading failed.
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadAutoTheme=> ",
            System.currentTimeMillis() - startTime
        )
    }

    internal suspend fun loadCreditCard() {
        val mutableStateFlow = this.blockState
        val startTime = System.currentTimeMillis()
        try {
            val contentJson = cmsRepository.fetchCreditCard().serializeCreditCard()
            // Content is set only when an AUTO_CARD block already exists.
            mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value]?.let {
                mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value] =
                    it.copy(contentJson = contentJson)
            }
        } catch (e: Exception) {
            AppLogger.logError(ScannerViewModel::class.java.simpleName, null, e)
        }
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadCreditCard=> ",
            System.currentTimeMillis() - startTime
        )
    }

    internal suspend fun loadGuess() {
        val mutableStateFlow = blockState
        val app = this@HomeViewModel.application
        val startTime = System.currentTimeMillis()
        try {
            // Falls back to the HOR style when no guess block is present.
            val guessStyle = mutableStateFlow.value[HomeBlockEnum.GUESS.value]?.menuId
                ?: HomeGuessEnum.HOR.value
            // A null member id is sent as an empty string.
            val memberId = LoginManager.runInCoroutineScope().id ?: ""
            val repository = eventApi
            val appMinolia = repository.fetchIndexAggregatedRecommendData(
                memberId = memberId,
                appId = AppScreen.sessionTag,
                videSessionId = EventTracker.getVenSessionId(app) ?: ""
            )?.apply { EventTracker.trackRecommendCall(app, HomeSource.HOME, minoliaId) } ?: run {
                // Without recommend data the fallback list is loaded and no timing is logged
                loadDefaultGuess(50)
                return
            }
            val recommendItems = coroutineScope { afterLoginCombine(appMinolia, guessStyle) }
            // A blank result leaves the existing block content unchanged.
            if (recommendItems.first.isNotBlank()) {
                mutableStateFlow.value[HomeBlockEnum.AUTO_CUTPRICE.value]?.let {
                    mutableStateFlow.value[HomeBlockEnum.AUTO_CUTPRICE.value] = it.copy(contentJson = recommendItems.first)
                }
            }
            if (recommendItems.second.isNotBlank()) {
                mutableStateFlow.value[HomeBlockEnum.GUESS.value]?.let {
                    mutableStateFlow.value[HomeBlockEnum.GUESS.value] = it.copy(contentJson = recommendItems.second)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(ScannerViewModel::class.java.simpleName, null, e)
        }
        formatClassIdentity(
            ScannerViewModel::class.java,
            "loadGuess=> ",
            System.currentTimeMillis() - startTime
        )
    }

/**
 * Holds the scanner's state flows and the floor block map that the load functions below fill from
 * the CMS.
 */

    private val _items = MutableStateFlow<List<CartItem>>(emptyList())
    val items = _items.asStateFlow()

    private val mutableHistory = MutableStateFlow<List<ScanHistoryEntry>>(emptyList())
    val history = mutableHistory.asStateFlow()

    private val mutableError = MutableStateFlow<String?>(null)
    val error = mutableError.asStateFlow()

    private val mutableProduct = MutableStateFlow<Map<CmsContentType, List<ProductItem>>>(emptyMap())
    val product = mutableProduct.asStateFlow()

    /**
     * Keyed by block ID. The load functions mutate this map in place instead of assigning a new
     * value.
     */
    private val mutableBlock = MutableStateFlow<MutableMap<String, HomeBlock>>(linkedMapOf())

    // Together with the account state, decides whether the member token is sent with the floor request
    val isScanning: StateFlow<Boolean> = MutableStateFlow(true)

    internal suspend fun loadIndexBlock(type: String){
        val start = System.currentTimeMillis()
        try {
            val blocks = mutableListOf<HomeBlock>()

            loadRoadSign()

            val accountOk = AppSession.isAccountOk
            val acc = if (isScanning.value && accountOk) LoginManager.getUserInfo().account else null

            val entries = cmsRepository.loadFloor(type, acc, true)
            // A null or empty floor returns before the map is cleared, so the previous blocks
            // stay, and the duration log below is skipped.
            if (entries.isNullOrEmpty()) return

            var bannerEntry: PrestitialAdsBannerVo? = null
            try {
                // The COV banner is read from the previous blocks before the clear below. Moving
                // it after the clear would always leave bannerEntry null.
                val cov = mutableBlock.value.filterKeys { it == HomeBlockEnum.COV.value }
                if (cov.isNotEmpty()) {
                    val cavJson = cov.values.first().contentJson
                    bannerEntry = if (!cavJson.isNullOrBlank()) Json.decodeFromString(PrestitialAdsBannerVo.serializer(), cavJson)
                    else null
                }
            } catch (e: Exception) {
                // A bad banner JSON only drops the banner; the rest of the floor still loads.
                e.stackTraceToString()
                bannerEntry = null
            }

            // From here, an exception inside the loop leaves the map empty, because blocks are
            // written only after the loop finishes.
            mutableBlock.value.clear()

            for ((index, entry) in entries.withIndex()) {
                Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock=> $entry")
                val block = when (entry.blockId) {
                    HomeBlockEnum.COV.value      -> buildFloatingBtnJson(entry, bannerEntry)
                    HomeBlockEnum.BUT.value      -> serializeBanner(entry)
                    HomeBlockEnum.HER.value      -> serializeSummaryItems(entry)
                    HomeBlockEnum.DOT.value      -> toFixedItemsJson(entry)
                    HomeBlockEnum.FES.value      -> toCategoryJson(entry)
                    HomeBlockEnum.PRO.value      -> serializeHomeItems(entry)
                    HomeBlockEnum.ONE.value      -> serializeNonEmptyLink(entry)
                    HomeBlockEnum.TWO.value      -> serializeProductLinks(entry)
                    HomeBlockEnum.SLI.value      -> serializeProductLinks(entry)
                    HomeBlockEnum.CAW.value      -> serializeOrderGroup(entry)
                    HomeBlockEnum.CAP.value      -> serializeOrderDetail(entry)
                    HomeBlockEnum.BES.value      -> serializeProductSection(entry)
                    HomeBlockEnum.GUESS.value    -> entry.guessContent
                    HomeBlockEnum.REGISTER.value -> serializeMemberLink(entry)
                    HomeBlockEnum.SPOT_ENTR1.value -> buildProductListJson(entry)
                    HomeBlockEnum.SPOT_ENTR2.value -> serializePlainItems(entry)
                    HomeBlockEnum.SPOT_ENTR3.value -> serializePlainItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A3.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B3.value -> serializePricedItems(entry)
                    HomeBlockEnum.BG.value -> entry.backgroundContent
                    HomeBlockEnum.HERO2.value -> serializeBrandItems(entry)
                    HomeBlockEnum.GOLD.value -> toTagListJson(entry)
                    else -> ""
                }
                Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock contentJsonString=> $block")

                // Order is 1-based, so the third floor entry gets order 3.
                blocks += HomeBlock(
                    order = index + 1,
                    itemCount = entry.itemCount,
                    blockId = entry.blockId,
                    isNew = entry.isNew,
                    contentJson = block
                )
            }

            // Because the map was cleared, insertion order follows the floor order. With a
            // duplicate block ID, the key keeps its first position but holds the last block.
            for (block in blocks) {
                mutableBlock.value[block.blockId] = block
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(ScannerViewModel::class.simpleName, "loadIndexBlock=> ${System.currentTimeMillis() - start}")
    }

    internal suspend fun loadSpecialSale(floor: String){
        val start = System.currentTimeMillis()
        try {
            // Drops the first two characters, so "ab123" becomes "123".
            val day = floor.drop(2)
            val entries = cmsRepository.loadOnsales(true, day)
            Log.d(ScannerViewModel::class.simpleName, "fetchCmsOnsale=> $entries")
            val block = buildOnsaleJson(entries)

            // This only replaces content in a SPECIAL_SALE block that loadIndexBlock already
            // stored; without one, the result is discarded.
            mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value]?.let {
                mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(ScannerViewModel::class.simpleName, "loadSpecialSale=> ${System.currentTimeMillis() - start}")
    }

    internal suspend fun loadVideoShare(){
        val start = System.currentTimeMillis()
        try {
            val entries = cmsRepository.loadCategories(false)
            val block = serializeFirstResult(entries)

            // Same rule for AUTO_VIDEO: the content is applied only if that block is already in
            // the map.
            mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value]?.let {
                mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(ScannerViewModel::class.simpleName, "loadVideoShare=> ${System.currentTimeMillis() - start}")
    }


    /**
     * Returns null when the content is null or blank, or when no style branch matches. Branches
     * are tested top to bottom and the first match wins, so a style id matched by a theme regex
     * never reaches a later equality check. A decode failure is not caught here and reaches the
     * caller.
     */
    fun parseHomeBlock(block: HomeBlock, themeFullRegex: Regex?, themeHalfRegex: Regex?): HomeBlockVo? {
        val contentJson = block.contentJson
        // The value starts as the raw content string. The GUESS branch compares against it before
        // decoding, and BG keeps it unchanged.
        var home: Any = contentJson ?: return null
        val styleId = block.styleId
        if (contentJson.isBlank()) return null

        when {
            styleId == HomeBlockEnum.HER.value -> {
                home = Json.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.DOT.value -> {
                home = Json.decodeFromString(ListSerializer(ListSerializer(DotVo.serializer())), contentJson)
            }
            styleId == HomeBlockEnum.FES.value -> {
                home = Json.decodeFromString(FestivalVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.PRO.value -> {
                home = Json.decodeFromString(PromotionVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.ONE.value -> {
                home = Json.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.TWO.value -> {
                home = Json.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SLI.value -> {
                home = Json.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.CAW.value -> {
                home = Json.decodeFromString(TextCampaignVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.CAP.value -> {
                home = Json.decodeFromString(ImageCampaignVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BES.value -> {
                home = Json.decodeFromString(AppMktLayout5Vo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.SPECIAL_SALE.value -> {
                home = Json.decodeFromString(SpecialSaleVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_CARD.value -> {
                home = Json.decodeFromString(CreditCardVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_VIDEO.value -> {
                home = Json.decodeFromString(VideoShareVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BRAND.value -> {
                home = Json.decodeFromString(BoxingDayVo.serializer(), contentJson)
            }
            // This is tested before HOT, and the half-width regex only after HOT. A style id
            // matching both regexes is therefore always decoded as a full theme window.
            themeFullRegex != null && themeFullRegex.matches(styleId) -> {
                home = Json.decodeFromString(ThemeWindowVo.serializer(), contentJson)
                val themeBlock = home as ThemeWindowVo
                // Theme blocks are shown in random order
                if (themeBlock.blocks.isNotEmpty()) {
                    // The blocks come out in a new random order on every parse, so two parses of
                    // the same block can differ.
                    themeBlock.blocks = themeBlock.blocks.shuffled(Random).toList()
                }
            }
            styleId == HomeBlockEnum.HOT.value -> {
                home = Json.decodeFromString(SaleRankVo.serializer(), contentJson)
            }
            themeHalfRegex != null && themeHalfRegex.matches(styleId) -> {
                home = Json.decodeFromString(ThemeWindowStyle2Vo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.GUESS.value -> {
                // The content is still the raw string here. A block whose whole content equals one
                // of these two values is dropped before any decode is attempted.
                if (home == HomeGuessEnum.HOR.value || home == HomeGuessEnum.VER.value) {
                    return null
                }
                home = Json.decodeFromString(GuessCardVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.COV.value -> {
                home = Json.decodeFromString(PrestitialAdsBannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.BUT.value -> {
                home = Json.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.REGISTER.value -> {
                home = Json.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.REGISTER_LOGIN.value -> {
                home = Json.decodeFromString(BannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR1.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR2.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.SPOT_ENTR3.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A1.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A2.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_A3.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B1.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B2.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.HIGHLIGHT_B3.value -> {
                home = Json.decodeFromString(ListSerializer(HighLightVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.BG.value -> {
                // Background blocks keep their raw content string
            }
            styleId == HomeBlockEnum.RMN_BANNER.value -> {
                home = Json.decodeFromString(RmnBannerVo.serializer(), contentJson)
            }
            styleId == HomeBlockEnum.HERO2.value -> {
                home = Json.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.GOLD.value -> {
                home = Json.decodeFromString(ListSerializer(BannerVo.serializer()), contentJson)
            }
            styleId == HomeBlockEnum.AUTO_CUTPRICE.value -> {
                home = Json.decodeFromString(ListSerializer(HotRecommendVo.serializer()), contentJson)
            }
            else -> return null
        }

        // For BG the payload is the raw content string. Every other style carries its decoded
        // object.
        return HomeBlockVo(block.blockId, styleId, block.remark, home)
    }

    /**
     * Returns the empty string for null or empty input, or when products or buttons cannot be
     * fetched. Otherwise it returns an encoded list, which may be empty.
     */
    suspend fun fetchAndSerializeProducts(
        aggregatedProducts: List<AggregatedRecommendItemVo>?
    ): String {
        if (aggregatedProducts.isNullOrEmpty()) return ""
        val hotRecommends = ArrayList<HotRecommendVo>()
        val ids = aggregatedProducts.map { it.id }
        val products = productRepository.fetchProducts(ids)
        val buttons = if (products == null) null else productRepository.fetchButtons(products)
        if (buttons != null) {
            if (products != null) {
                // Output follows the order of the fetched product map, not the input list. Input
                // ids with no fetched product are left out.
                for ((key, product) in products) {
                    // Items are matched on the first 16 characters of the product id
                    val source = aggregatedProducts.firstOrNull { key.take(16) == it.id.take(16) }
                    // With no button the item still appears, priced 0 and marked "NotAvailable".
                    val button = buttons[key]
                    // The emitted id is cut to the same 16 characters used for matching. A
                    // 20-character key yields a 16-character id, and a shorter key is kept whole.
                    val id = key.take(16)
                    val name = product.name
                    var image = product.image
                    // The image falls back from the primary to the secondary to the fallback
                    // image. The result is the empty string when all three are blank or absent.
                    if (image.isBlank()) {
                        image = product.secondaryImage
                        if (image.isBlank()) {
                            image = product.fallbackImage ?: ""
                        }
                    }
                    val price = button?.priceInfo?.salePrice?.amount ?: 0
                    val sourceType = source?.sourceType ?: AggregatedRecommendSourceType.UNKNOWN
                    val buttonStatus = when (button?.buttonType) {
                        null -> "NotAvailable"
                        // Pre-order items are reported with the same status as items for sale.
                        ButtonType.FOR_SALE, ButtonType.PRE_ORDER -> "ForSale"
                        ButtonType.SOLD_OUT -> "SoldOut"
                        ButtonType.ORDER_REFILL -> "OrderRefill"
                        ButtonType.NOT_READY -> "NotReady"
                    }
                    hotRecommends.add(HotRecommendVo(image, id, name, price, sourceType, buttonStatus))
                }
            }
            return Json.encodeToString(ListSerializer(HotRecommendVo.serializer()), hotRecommends)
        }
        return ""
    }

    fun serializeBanner(block: SectionBlock): String {
        // Both the link and the image must be non-blank. Otherwise no banner is produced and the
        // empty string is returned.
        if (block.link.isNotBlank() && block.imageUrl.isNotBlank()) {
            val banners = BannerVo(block.link, block.imageUrl)
            return Json.encodeToString(BannerVo.serializer(), banners)
        }
        return ""
    }

    fun serializeProductSection(block: SectionBlock): String {
        // An empty section yields the empty string rather than a layout with no items.
        if (block.items.isEmpty()) return ""

        val pItems = block.items.map {
            HomeProductCardVo(
                id = it.id,
                pic = it.imageUrl,
                title = it.title,
                prettyPrice = it.salePrice?.let { itt -> formatDecimalWithPrefix(itt, "$") } ?: "",
                articleUrl = it.link
            )
        }

        val vo = AppMktLayout5Vo(title = block.title, url = block.link, normalItem = pItems)
        return Json.encodeToString(AppMktLayout5Vo.serializer(), vo)
    }

    fun serializeAutoCards(block: BlockEntry): String {
        if (block.items.isEmpty()) return ""

        // Null item fields become empty strings, so every card field is non-null.
        val pItems = block.items.map {
            BoxingDayItemVo(
                articleId = it.articleId ?: "",
                title = it.title ?: "",
                url = it.url ?: "",
                smallPic = it.smallPic ?: "",
                prettyPrice = it.prettyPrice ?: ""
            )
        }

        val vo = BoxingDayVo(title = block.scheduleId, articleUrl = block.scheduleName, BoxingDayItems = pItems)
        return Json.encodeToString(BoxingDayVo.serializer(), vo)
    }

    fun serializeVideoList(bankOfferVo: BankOfferVo?): String {
        // Both a null offer and an offer without nodes yield the empty string.
        if (bankOfferVo == null || bankOfferVo.nodes.isEmpty()) return ""

        val items = bankOfferVo.nodes.map {
            CreditCardNodeVo(
                first = it.imgSrc ?: "",
                url = it.linkUrl ?: "",
                second = it.linkText2 ?: "",
                third = it.linkText3 ?: ""
            )
        }

        // Only the URL and nodes are carried over. Both text fields are always empty.
        val vo = CreditCardVo(first = "", second = "", url = bankOfferVo.url ?: "", nodes = items)
        return Json.encodeToString(CreditCardVo.serializer(), vo)
    }


    val categoriesFlow = MutableStateFlow<List<TabItemVo>>(emptyList())

    val categories: StateFlow<List<TabItemVo>> = categoriesFlow

    val cachedItems = ArrayList<TabItemVo>()

    val historyState = MutableStateFlow<List<String>>(emptyList())

    val detailState = MutableStateFlow<BlockDetail?>(null)

    val bannerItems = _bannerItems

    fun buildAutoPageJson(pageBlock: BlockEntry?, onsaleList: List<HotSaleCateNodeVo>?): String {
        val hasPageContent = pageBlock != null && pageBlock.items.isNotEmpty()
        val hasOnsale = !onsaleList.isNullOrEmpty()
        // An empty string means there is nothing to render. Callers get "" instead of JSON with no
        // tabs.
        if (!hasPageContent && !hasOnsale) return ""

        val tabs = ArrayList<SaleRankItemVo>()

        // 綜合：pageBlock 商品，最多 6 筆
        val productCount = pageBlock?.items?.size ?: 0
        if (productCount > 0) {
            val autoCategories = ArrayList<SaleRankNodeVo>()
            // This takes at most the first 6 items. 9 items gives indices 0..5, and 3 items gives
            // 0..2.
            val end = if (productCount >= 6) 5 else productCount - 1
            for (i in 0..end) {
                val prod = pageBlock!!.items[i]
                val linkValue = prod.link ?: ""
                val productParent = configRepository.parseProductParent(linkValue)
                val productId = productParent?.id ?: ""
                val storeId = productParent?.storeId ?: ""
                val storeName = prod.storeName ?: ""
                val brandName = prod.brandName ?: ""
                val saleRatio = if (prod.price != null) formatDecimalWithPrefix(prod.price, "$") else ""
                autoCategories += SaleRankNodeVo(
                    value = linkValue,
                    id = productId,
                    storeId = storeId,
                    categoryCode = "mix",
                    categoryName = "綜合",
                    categorySort = 0,           // 綜合固定為 0
                    storeName = storeName,
                    brandName = brandName,
                    price = saleRatio,
                    link = linkValue
                )
            }
            tabs += SaleRankItemVo(title = "綜合", code = "mix", categories = autoCategories)
        }

        // 通路：onsaleList 每筆對應一個通路 tab
        if (!onsaleList.isNullOrEmpty()) {
            // cachedItems is only reset when onsaleList has entries. When it is null or empty, the
            // tabs from the previous call stay in place.
            cachedItems.clear()
            onsaleList.forEachIndexed { index, channel ->
                val cmsStore = channel.products
                val title = channel.title          // 通路名稱
                val cls = channel.code
                if (cmsStore.isNotEmpty()) {
                    // 商品清單：從 onsale items 取商品資料（最多6筆）
                    val autoCategories = cmsStore.let { events ->
                        val end = if (events.size >= 6) 5 else events.size - 1
                        ArrayList<SaleRankNodeVo>().apply {
                            for (i in 0..end) {
                                val event = events[i]
                                // prodId must be at least 16 characters long, or substring throws
                                // StringIndexOutOfBoundsException out of this method. Only the
                                // first 16 characters are used as link, value and parse input.
                                val categoryCode = event.prodId.substring(0, 16)
                                val productParent = configRepository.parseProductParent(categoryCode)
                                val productId = productParent?.id ?: ""
                                val storeId = productParent?.storeId ?: ""
                                val storeName =  cls ?: ""
                                val categoryName = channel.title
                                // categorySort is index + 1, so channel tabs sort after "mix" (0).
                                // Channels skipped for having no products still use up an index,
                                // which leaves gaps. The price is salePrice when it is above 0,
                                // otherwise price, otherwise "".
                                add(
                                    SaleRankNodeVo(
                                        value = categoryCode,
                                        id = productId,
                                        storeId = storeId,
                                        categoryCode = storeName,
                                        categoryName = categoryName,
                                        categorySort = index + 1,
                                        storeName = event.storeName,
                                        brandName = event.brandName.ifBlank { event.itemName },
                                        price = event.salePrice?.takeIf { it > 0 }?.let { formatIntWithPrefix(it, "$") }
                                            ?: event.price?.let { formatIntWithPrefix(it, "$") } ?: "",
                                        link = categoryCode
                                    )
                                )
                            }
                        }
                    }
                    val storeName =  cls ?: ""
                    tabs += SaleRankItemVo(
                        title = title,
                        code = storeName,
                        categories = autoCategories
                    )
                    // This is added only for channels that got a tab above, so it lines up with
                    // the channel tabs and never includes "mix".
                    cachedItems += TabItemVo(
                        storeName,
                        application.getString(R.string.salesranking_rank_type, title),
                    )
                }
            }
        }

        val saleRank = SaleRankVo(
            title = pageBlock?.title ?: "",
            topImg = pageBlock?.topImg ?: "",
            tabs = tabs
        )
        return Json.encodeToString(SaleRankVo.serializer(), saleRank)
    }


    suspend fun buildOnsaleJson(list: List<CmsOnsaleVo>?): String {
        if (list.isNullOrEmpty()) return ""
        val zoneId = ZoneId.systemDefault()
        // Server time is preferred. If it cannot be parsed, the device's local clock is used
        // instead.
        val nowMillis = try {
            LocalDateTime.parse(
                AppStartupManager.fetchCurrentTimeDefault(),
                DateTimeFormats.dateTimeFormat
            ).atZone(zoneId).toInstant().toEpochMilli()
        } catch (e: Exception) {
            LocalDateTime.now().atZone(zoneId).toInstant().toEpochMilli()
        }

        // 找出目前時間落在開始與結束（有結束時間時再加 4 小時）之間的時段
        val validOnsale = list.firstOrNull { onsale ->
            val startMillis = LocalDateTime.parse(onsale.startTime, DateTimeFormats.dateTimeFormat)
                .atZone(zoneId).toInstant().toEpochMilli()
            // A blank endTime makes the window the single instant startTime, with no 4-hour
            // extension. A startTime of 10:00 with an endTime of 12:00 stays valid through 16:00
            // inclusive. A startTime or endTime that fails to parse is not caught and escapes this
            // method.
            val endTimeValue = onsale.endTime.ifBlank { onsale.startTime }
            val endMillis = LocalDateTime.parse(endTimeValue, DateTimeFormats.dateTimeFormat)
                .plusHours(if (onsale.endTime.isBlank()) 0 else 4)
                .atZone(zoneId).toInstant().toEpochMilli()
            // The first matching entry in list order wins, so overlapping windows resolve to the
            // earlier one.
            nowMillis in startMillis..endMillis
        } ?: return ""

        val productList = validOnsale.productList
        // A single batch call covers every product, and each product is then resolved against that
        // batch.
        val prodInfoBatch = ETicketRepository.fetchFramesAndMainImages(productList)
        val specialSaleProducts = productList.map { product ->
            val priceInfo = product.price
            val sListPrice = priceInfo.listPrice
            val currentPrice = priceInfo.salePrice
            val vipDisc = j8_2.j(priceInfo.vipDiscount)
            // Prices that are not numeric count as 0.0, so the discount comparison below does not
            // throw.
            val originPrice = currentPrice.toDoubleOrNull() ?: 0.0
            val listPrice = sListPrice.toDoubleOrNull() ?: 0.0
            val (prodMagnet, prodImg) = ETicketRepository.resolveFrameAndImage(product, prodInfoBatch)
            SpecialSaleProductVo(
                id = product.id,
                prodMagnet = prodMagnet,
                name = product.name,
                listPrice = formatDecimalWithPrefix(sListPrice, "$"),
                price = priceInfo.priceText,
                discountPrice = if (originPrice > listPrice) formatDecimalWithPrefix(currentPrice, "$") else "",
                link = product.bigImage,
                detailUrl = product.url,
                vipDisc = vipDisc,
                prodImg = prodImg
            )
        }

        var timeString = validOnsale.endTime
        try {
            // The first ":00" is replaced and everything after it is dropped. "18:00:00" becomes
            // "18:59", but "20:30:00" becomes "20:30:59". A blank endTime stays blank.
            val index = timeString.indexOf(":00")
            if (index != -1) {
                timeString = timeString.substring(0, index) + ":59"
            }
        } catch (e: Exception) {
            AppLogger.logError(ScannerViewModel::class.java.simpleName, null, e)
        }

        val specialSale = SpecialSaleVo(
            port = 48,
            slot = validOnsale.slot,
            time = timeString,
            items = specialSaleProducts
        )
        return Json.encodeToString(SpecialSaleVo.serializer(), specialSale)
    }

    suspend fun buildFloatingBtnJson(
        pageBlock: BlockDetail,
        dto: PrestitialAdsBannerVo?
    ): String {
        // An empty string is returned without touching the "homeFirstShowAd" preference.
        if (pageBlock.items.isEmpty()) return ""

        val bannerList = pageBlock.items.map {
            BannerVo(url = it.link, imgUrl = it.imageUrl)
        }

        val currentDateStr = AppStartupManager.fetchCurrentTime(DateTimeFormats.dateFormat)
        val pref = PreferenceManager.getDefaultSharedPreferences(application)
        val firstAdDate = pref.getString("homeFirstShowAd", null)
        val dtoImages = dto?.bannerList?.let {
            if (it.isNotEmpty()) Json.encodeToString(ListSerializer(BannerVo.serializer()), it) else ""
        } ?: ""
        val listImages = if (bannerList.isNotEmpty()) {
            Json.encodeToString(ListSerializer(BannerVo.serializer()), bannerList)
        } else ""

        // bannerList is non-empty here because items were checked above, so a null or empty dto
        // banner list always counts as different and shows the ad. Whenever the ad is shown,
        // today's date is also written to preferences.
        val shouldShowAd = if (dtoImages != listImages || firstAdDate.isNullOrBlank() ||(pageBlock.frequency == "everyday" && firstAdDate != currentDateStr)) {
            pref.edit {
                putString("homeFirstShowAd", currentDateStr)
            }
            true
        } else false

        val prestitialAd = PrestitialAdsBannerVo(
            img = pageBlock.image,
            bannerList = bannerList,
            link = "",
            showAd = shouldShowAd,
        )
        return Json.encodeToString(PrestitialAdsBannerVo.serializer(), prestitialAd)
    }

    fun serializeProductList(list: BlockDetail): String {
        if (list.items.isEmpty()) return ""
        val bannerItems = bannerItems.value

        val bannerMap = bannerItems
            .associate {
                // The key is the url without a leading "h24/". When urls collide, associate keeps
                // the last itemName.
                it.url.removePrefix("h24/") to it.itemName
            }

        val highlightProducts = list.items.map { item ->
            var importantTag = ""
            val idForMatching = item.subtitle ?: ""
            if (idForMatching.isNotBlank()) {
                // This is a substring match against each url in insertion order, so a short id can
                // match a longer url. The first hit wins.
                val matchingBannerItem = bannerMap.entries.firstOrNull { (url, _) ->
                    url.contains(idForMatching)
                }
                if (matchingBannerItem != null) {
                    importantTag = matchingBannerItem.value ?: ""
                }
            }

            HighLightVo(
                productImg = item.imageUrl,
                link = item.link,
                prodId = item.subtitle ?: "",
                importantTag = importantTag,
                showHot = item.isHighlight == true
            )
        }
        return Json.encodeToString(ListSerializer(HighLightVo.serializer()), highlightProducts)
    }




    /** MainActivity's default factory builds the view model from the application alone. */
    constructor(app: Application) : this(app as App24hApplication, "")

    private val productRepository = ProductRepository()

    /** Preferences that keep the home guide flag and the road-sign recommended count. */
    val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    val prefs: SharedPreferences get() = sharedPreferences

    /** The stored home blocks (Room), written by loadBlocks and syncBlocks. */
    val blockDao: HomeBlockDao get() = App24hApplication.database.homeBlockDao()
    val homeRepository: HomeBlockDao get() = blockDao

    /** Floor time stamp (yyyyMMddHHmmss) of the current load; set by each full refresh. */
    private var homeTs: String = newTimestamp()

    private fun newTimestamp(): String = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)

    /** Road-sign tabs shown above the featured page. */
    val tabList: StateFlow<List<TabItemVo>> get() = _bannerItems
    val tabScrollTarget = MutableStateFlow<Int?>(null)

    /** Fixed blocks (HER, HERO2, GOLD, DOT, FES) in floor order. */
    val fixedBlockVos = MutableStateFlow<MutableList<HomeBlockVo>>(mutableListOf())
    /** Parsed data of the floating blocks (COV, BUT) by style id. */
    val floatingBlockData = MutableStateFlow<MutableMap<String, Any?>>(mutableMapOf())
    val floatingBlocks = MutableStateFlow<MutableMap<String, HomeBlockVo>>(mutableMapOf())
    /** The blocks below the fixed ones (neither fixed, REGISTER nor floating). */
    val sortedBlockVos = MutableStateFlow<MutableList<HomeBlockVo>>(mutableListOf())
    /** Every block except the floating ones: the list the home page shows. */
    val blockVos = MutableStateFlow<List<HomeBlockVo>>(emptyList())
    val homeBlockList: MutableStateFlow<List<HomeBlockVo>> get() = blockVos
    /** True while a refresh rebuilds the lists. */
    val refreshing = MutableStateFlow(false)
    val isHomeLoaded = MutableStateFlow(false)
    val isReady = MutableStateFlow(false)

    // Names the loading lambdas in ui/customer/scanner use for the same lists.
    internal val ordersState: MutableStateFlow<MutableList<HomeBlockVo>> get() = fixedBlockVos
    internal val addressMapState: MutableStateFlow<MutableMap<String, Any?>> get() = floatingBlockData
    internal val stockMapState: MutableStateFlow<MutableMap<String, HomeBlockVo>> get() = floatingBlocks
    internal val couponsState: MutableStateFlow<MutableList<HomeBlockVo>> get() = sortedBlockVos
    internal val _ticketsState: MutableStateFlow<List<HomeBlockVo>> get() = blockVos
    internal val loadingFlow: MutableStateFlow<Boolean> get() = refreshing

    val tooltipClosed = MutableStateFlow<Boolean?>(null)
    val tooltipEnabled = MutableStateFlow(false)
    val tooltipText = MutableStateFlow("")
    val showBanner = MutableStateFlow(false)

    val guideWatchedState = MutableStateFlow(false)
    val guideVisible = MutableStateFlow(false)
    val roadSignCount = MutableStateFlow(0)

    /** A deep link that waits until the home page has loaded (see pendingNavigationLauncher). */
    var pendingNavigation: String? = null

    private val refreshEnabled = MutableStateFlow(false)
    private var loginXid: String? = null

    fun HomeBlock.parseHomeBlock(themeFullRegex: Regex?, themeHalfRegex: Regex?): HomeBlockVo? =
        parseHomeBlock(this, themeFullRegex, themeHalfRegex)

    fun toBlockVo(block: HomeBlock): HomeBlockVo? =
        parseHomeBlock(block, primaryRegexLazy.value, secondaryRegexLazy.value)

    /** The DAO hands rows back untyped; anything but a HomeBlock converts to null. */
    fun convertHomeBlock(block: Any): HomeBlockVo? = (block as? HomeBlock)?.let { toBlockVo(it) }

    // ── Loads started by the refresh flow (HomeRefreshLambda, RefreshSortedBlocksCoroutine) ──

    /** Reads the stored road-sign count and guide flag. */
    suspend fun refreshStartConfig() {
        roadSignCount.value = sharedPreferences.getInt("roadSignRecommendedCount", roadSignCount.value)
        guideWatchedState.value = sharedPreferences.getBoolean("isHomeGuideWatched", false)
    }

    suspend fun loadConfig() = refreshStartConfig()

    /** Counts one more visit for the road-sign recommendation and stores it. */
    suspend fun loadRoadSignCount() {
        roadSignCount.value += 1
        sharedPreferences.edit { putInt("roadSignRecommendedCount", roadSignCount.value) }
    }

    /** Loads the floor of the current time stamp, sorts out its fixed blocks and stores the blocks. */
    suspend fun loadBlocks() {
        loadHomeBlocks(homeTs)
        try {
            blockDao.replaceBlocks(blockState.value.values.toList())
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
    }

    suspend fun refreshRoadSigns() = loadRoadSign()

    suspend fun refreshRoadSignData() = loadRoadSign()

    /** loadHomeBlocks fills the fixed lists in place; new copies make the screen see them. */
    suspend fun loadFixedBlocks() = updateFixedItemVoMap()

    /** The fixed blocks are on screen: the page counts as loaded from here on. */
    suspend fun refreshFixedBlocks() {
        isHomeLoaded.value = true
    }

    fun updateFixedItemVoMap() {
        fixedBlockVos.value = fixedBlockVos.value.toMutableList()
        floatingBlocks.value = floatingBlocks.value.toMutableMap()
        floatingBlockData.value = floatingBlockData.value.toMutableMap()
    }

    fun markRefreshed() {
        refreshEnabled.value = true
    }

    suspend fun update() = loadCreditCard()

    suspend fun sync() = loadRoadSign()

    suspend fun refresh() = loadVideoShare()

    suspend fun prefetchBlocks() = loadSpecialSale(homeTs)

    suspend fun reloadWithTimestamp(timestamp: String) = loadAutoTheme(timestamp)

    suspend fun loadInitialBlocks() = loadSpecialSale(homeTs)

    suspend fun load() = loadGuess()

    // The same loads under the names the scanner-folder lambdas use.
    internal suspend fun gmob(ts: String) = SpecialSaleLambda(this, ts).invoke()
    internal suspend fun gStepLambda() = CreditCardLambda(this).invoke()
    internal suspend fun timestamp(ts: String) = TimestampLambda(this, ts).invoke()
    internal suspend fun hStepLambda() = GuessLambda(this).invoke()
    internal suspend fun fetchHomeBlocks(ts: String) = loadHomeBlocks(ts)
    internal suspend fun showHomeBlocks(fixedBlock: Deferred<Unit>, ts: String) =
        kotlinx.coroutines.coroutineScope { refreshHomeData(this, fixedBlock, ts) }

    suspend fun loadHotList(hotList: List<*>): String =
        fetchAndSerializeProducts(hotList.filterIsInstance<AggregatedRecommendItemVo>())

    /** Hot list (for AUTO_CUTPRICE) and guess cards (for GUESS) of one recommend reply, side by side. */
    private suspend fun CoroutineScope.afterLoginCombine(recommend: AggregatedRecommendVo, template: String): Pair<String, String> =
        AsyncRecommendPairLambda(recommend, template, this@HomeViewModel).invoke(this)

    /** Without an aggregated reply, the plain recommend list fills the GUESS block. */
    private suspend fun loadDefaultGuess(maxProducts: Int) {
        try {
            val template = blockState.value[HomeBlockEnum.GUESS.value]?.remark ?: HomeGuessEnum.HOR.value
            val response = eventApi.fetchAggregatedRecommendData(
                count = maxProducts,
                cid = loginXid ?: "",
                did = AppScreen.sessionTag,
                ifa = EventTracker.getVenSessionId(application) ?: ""
            )
            val json = toSearchResultJson(template, response)
            if (json.isNotBlank()) {
                blockState.value[HomeBlockEnum.GUESS.value]?.let {
                    blockState.value[HomeBlockEnum.GUESS.value] = it.copy(contentJson = json)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
    }

    /** Rebuilds the sorted list and the full block list from the loaded blocks. */
    fun updateCachedBlocks() {
        try {
            val blocks = ArrayList(blockState.value.values)
            if (blocks.isEmpty()) return
            val excluded = listOf(
                HomeBlockEnum.HER.value, HomeBlockEnum.HERO2.value, HomeBlockEnum.GOLD.value,
                HomeBlockEnum.DOT.value, HomeBlockEnum.REGISTER.value, HomeBlockEnum.FES.value,
                HomeBlockEnum.COV.value, HomeBlockEnum.BUT.value
            )
            sortedBlockVos.value = blocks.filter { !excluded.contains(it.styleId) }
                .mapNotNull { toBlockVo(it) }.toMutableList()
            blockVos.value = blocks.filter {
                it.styleId != HomeBlockEnum.COV.value && it.styleId != HomeBlockEnum.BUT.value
            }.mapNotNull { toBlockVo(it) }
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
    }

    fun updateSavedPromotionMap() = updateCachedBlocks()

    /** Stores the loaded blocks and shows them. */
    suspend fun syncBlocks() {
        try {
            blockDao.replaceBlocks(blockState.value.values.toList())
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
        updateCachedBlocks()
    }

    fun finishRefresh() {
        refreshing.value = false
    }

    fun resetRefreshState() {
        HomeAnalytics.clearTrackedKeys()
    }

    fun notifyHomeBlocksChanged() {
        blockVos.value = blockVos.value.toList()
    }

    /** The whole refresh with a new floor time stamp (pull to refresh, the 15-minute loop, login changes). */
    suspend fun refreshHomeData() {
        homeTs = newTimestamp()
        kotlinx.coroutines.coroutineScope { homeRefresh(this, this@HomeViewModel, homeTs) }
    }

    suspend fun refreshBlocks() = refreshHomeData()

    suspend fun loadFeatured() = refreshHomeData()

    suspend fun showFeatured() = refreshHomeData()

    fun getRefreshEnabled(): Boolean = refreshEnabled.value

    fun getRefreshEnabledFlow(): Flow<Boolean> = refreshEnabled

    suspend fun waitForRefreshTick() = delay(REFRESH_TICK_MILLIS)

    /** A login or logout changes the member's recommendations, so they load again. */
    suspend fun updateLoginXid(xid: String?) {
        loginXid = xid
        loadGuess()
        updateCachedBlocks()
    }

    /** Reloads one block after its countdown or reload button, then shows the lists again. */
    fun reloadSortBlock(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (code) {
                HomeBlockEnum.SPECIAL_SALE.value -> loadSpecialSale(homeTs)
                HomeBlockEnum.GUESS.value, HomeBlockEnum.AUTO_CUTPRICE.value -> loadGuess()
                HomeBlockEnum.AUTO_CARD.value -> loadCreditCard()
                HomeBlockEnum.AUTO_VIDEO.value -> loadVideoShare()
                else -> loadAutoTheme(homeTs)
            }
            updateCachedBlocks()
        }
    }

    /** The special sale's time slot ended: its block is loaded again. */
    fun onSpecialSale() {
        viewModelScope.launch(Dispatchers.IO) {
            SpecialSaleBlockUpdater(this, HomeBlockEnum.SPECIAL_SALE.value)
        }
    }

    suspend fun markHomeGuideWatched() =
        kotlinx.coroutines.coroutineScope { MarkHomeGuideWatched(this@HomeViewModel).run(this) }

    fun onSpotlightClose() {
        guideVisible.value = false
    }

    fun onHomeDisposed() {
        refreshEnabled.value = false
    }

    companion object {
        private const val REFRESH_TICK_MILLIS = 1000L

        @JvmField
        val primaryRegexLazy: Lazy<Regex> = lazy { Regex("${HomeBlockEnum.WINDOW.value}\\d*") }

        @JvmField
        val secondaryRegexLazy: Lazy<Regex> = lazy { Regex("${HomeBlockEnum.WINDOW_STYLE2.value}\\d*") }

        @JvmField
        val jsonLazy: Lazy<Json> = lazy { Json { ignoreUnknownKeys = true } }

        fun toFixedItemsJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val allItems = mutableListOf<DotVo>()
            block.items.forEachIndexed { index, item ->
                val id = (index + 1).toString()

                val title = item.title
                val img = item.imageUrl
                val link = item.link
                // This is the same block-level color for every item, parsed again on each pass.
                val titleColorLong = block.titleColor.parseColorLong()

                allItems.add(
                    DotVo(
                        id = id,
                        title = title,
                        img = img,
                        link = link,
                        titleColor = titleColorLong
                    )
                )
            }


            val count = allItems.size
            val remainder = count % 8

            // 超過 4 個時補上空項目，湊滿每頁 8 個
            if (count > 4 && remainder > 0) {
                val targetCount = count + (8 - remainder)
                for (i in (count + 1)..targetCount) {
                    // Random ids keep the padding entries from sharing an id with each other or
                    // with the real items.
                    val dummyId = UUID.randomUUID().toString()
                    allItems.add(DotVo(id = dummyId))
                }
            }

            val groupedList = allItems.chunked(8)
            return Json.encodeToString(ListSerializer(ListSerializer(DotVo.serializer())), groupedList)
        }
        fun toCategoryJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val itemList = block.items.map { item ->
                FestivalNodeVo(img = item.imageUrl, link = item.link)
            }
            val festivalVo = FestivalVo(
                moreUrl = block.moreUrl,
                image = block.image,
                itemList = itemList,
                bgColor = block.bgColor.parseColorLong()
            )
            return Json.encodeToString(FestivalVo.serializer(), festivalVo)
        }
        fun toTagListJson(block: BlockDetail): String {
            if (block.items.isEmpty()) return ""
            val imgList = block.items.map { item ->
                BannerVo(url = item.link, imgUrl = item.imageUrl)
            }
            return Json.encodeToString(ListSerializer(BannerVo.serializer()), imgList)
        }

        fun toSearchResultJson(keyword: String, response: MinoliaRespVo?): String {
            if (response == null || response.minoliaList.isEmpty()) return ""

            // When goodsPageUrl is blank, the link falls back to the product id.
            val guessCardVo = GuessCardVo(
                keyword = keyword,
                items = response.minoliaList.map { item ->
                    HomeProductCardVo(
                        id = item.id,
                        prodImg = item.goodsImgUrl,
                        prodTitle = item.name,
                        prodPrice = formatIntWithPrefix(item.salePrice, "$"),
                        link = item.goodsPageUrl.ifBlank { item.id }
                    )
                }
            )
            return Json.encodeToString(GuessCardVo.serializer(), guessCardVo)
        }


    // --- Serialization helpers ---

        // Built once, when the companion object is first initialised, and shared by every
        // ScannerViewModel instance.
        @Suppress("UnsafeOptInUsageError")
        val dataFactory = lazy(ETicketHistoryStateFactory(23))

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeSummaryItems(group: ProductGroupVo): String {
            // An empty product list yields an empty string, not an encoded empty array. Callers
            // must treat "" as "nothing to show".
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { it ->
                BannerVo(it.name, it.imageUrl)
            }
            return Json.encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeBrandItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { it ->
                BannerVo(it.name, it.imageUrl)
            }
            return Json.encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group's products as highlight items, sized from their price spec.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializePricedItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<HighLightVo> = group.products.map { it ->
                val price: Float = it.priceSpec?.let { spec ->
                    U6_2.e(spec.value / 4.68f, 44f, 129f)
                } ?: 129f
                HighLightVo(it.imageUrl, it.name, price = price)
            }
            return Json.encodeToString(ListSerializer(HighLightVo.serializer()), items)
        }

        /**
         * Encodes the group as an image campaign.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeOrderDetail(group: ProductGroupVo): String {
            // The image campaign is only built when there are products. Title image, background
            // colour and link alone do not produce output.
            if (group.products.isEmpty()) return ""
            val items: List<CampaignNodeVo> = group.products.map { it ->
                CampaignNodeVo(it.imageUrl, it.name)
            }
            return Json.encodeToString(
                ImageCampaignVo.serializer(),
                ImageCampaignVo(
                    group.titleImage,
                    group.bgColor,
                    group.moreUrl,
                    l6_2.o(items)
                )
            )
        }

        /**
         * Encodes the group's products as highlight items.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializePlainItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<HighLightVo> = group.products.map { it ->
                HighLightVo(it.imageUrl, it.name)
            }
            return Json.encodeToString(ListSerializer(HighLightVo.serializer()), items)
        }

        /**
         * Encodes the group's products as a list of banners.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeProductLinks(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            val items: List<BannerVo> = group.products.map { BannerVo(it.name, it.imageUrl) }
            return Json.encodeToString(ListSerializer(BannerVo.serializer()), items)
        }

        /**
         * Encodes the group as a promotion with product cards.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeHomeItems(group: ProductGroupVo): String {
            if (group.products.isEmpty()) return ""
            // origPrice is priceText formatted with a dollar prefix, and a null priceText becomes
            // an empty string. price is taken from salePrice unchanged.
            val items: List<HomeProductCardVo> = group.products.map { it ->
                HomeProductCardVo(
                    prodId = it.id,
                    image = it.imageUrl,
                    price = it.salePrice,
                    name = it.name,
                    origPrice = it.priceText.let { it1 ->
                        it1?.formatDecimalWithPrefix("\$")
                    }.orEmpty(),
                )
            }

            // The promotion carries the group's title, title image and link alongside the cards.
            // It is only emitted when at least one product exists.
            return Json.encodeToString(
                PromotionVo.serializer(),
                PromotionVo(
                    group.title,
                    group.titleImage,
                    group.moreUrl,
                    data = items
                )
            )
        }

        /**
         * Encodes the group's banner, or the new-member banner when it has no title image.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeMemberLink(group: ProductGroupVo): String {
            // A blank title image switches to the fixed new-member banner with an empty image.
            // moreUrl is ignored in that case, even if it is set.
            val titleImage = if (group.titleImage.isNotBlank()) {
                BannerVo(
                    group.moreUrl,
                    group.titleImage
                )
            } else {
                BannerVo(
                    "https://shop.example/activity/new-member",
                    ""
                )
            }
            return Json.encodeToString(BannerVo.serializer(), titleImage)
        }

        /**
         * Encodes the group's banner when both its link and image are set.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeNonEmptyLink(group: ProductGroupVo): String {
            // Both the link and the image must be non-blank. Otherwise the caller gets an empty
            // string instead of an encoded banner.
            if (group.moreUrl.isBlank() || group.titleImage.isBlank()) return ""
            val titleImage = BannerVo(
                group.moreUrl,
                group.titleImage
            )
            return Json.encodeToString(BannerVo.serializer(), titleImage)
        }

        /**
         * Encodes the group as a text campaign.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeOrderGroup(group: ProductGroupVo): String {
            // The text campaign uses the group title and link with one node per product. It is
            // empty when the group has no products.
            if (group.products.isEmpty()) return ""
            val items: List<CampaignNodeVo> = group.products.map { it ->
                CampaignNodeVo(it.imageUrl, it.name)
            }
            return Json.encodeToString(
                TextCampaignVo.serializer(),
                TextCampaignVo(
                    group.title,
                    group.moreUrl,
                    items
                )
            )
        }

        /**
         * Encodes the blocks as a theme window with up to four products each.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeAutoGroups(groupName: String, group: BlockEntry): String {
            // A BlockEntry without blocks returns an empty string. Blocks that have no products
            // still appear, with an empty data list.
            if (group.blocks.isEmpty()) return ""
            val groups: List<ThemeWindowBlockVo> = group.blocks.map { it ->
                ThemeWindowBlockVo(
                    it.id,
                    it.blockName.orEmpty(),
                    it.title.orEmpty(),
                    it.bannerImageUrl.orEmpty(),
                    it.bannerLink.orEmpty(),
                    data = it.products.map { it1 ->
                        HomeProductCardVo(
                            prodId = it1.prodId.orEmpty(),
                            image = it1.imageUrl.orEmpty(),
                            price = it1.title.orEmpty(),
                            origPrice = it1.priceText.let { it2 ->
                                it2?.formatDecimalWithPrefix("\$")
                            }.orEmpty(),
                            name = it1.prodId.orEmpty()
                        )
                    }.take(4)
                )
            }
            return Json.encodeToString(
                ThemeWindowVo.serializer(), ThemeWindowVo(
                    title = groupName,
                    data = groups
                )
            )
        }

        /**
         * Encodes the blocks as a tabbed theme window with up to eight priced products per tab.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeCategoryTree(group: BlockEntry): String {
            // Returns an empty string when there are no blocks. This keeps the tab list non-empty
            // for the selection below.
            if (group.blocks.isEmpty()) return ""
            val tabs: MutableList<TabItemVo> = mutableListOf<TabItemVo>()
            val campaignMapLinks: HashMap<String, BannerVo> = hashMapOf<String, BannerVo>()
            val campaignMapData: MutableMap<String, List<HomeProductCardVo>> =
                mutableMapOf<String, List<HomeProductCardVo>>()
            group.blocks.forEach { it ->
                val id = it.id.toString()
                tabs.add(TabItemVo(id, it.blockName.orEmpty()))
                campaignMapLinks.put(
                    id, BannerVo(
                        it.bannerLink.orEmpty(),
                        it.bannerImageUrl.orEmpty()
                    )
                )
                // A card whose priceText is null gets an empty origPrice and is dropped here. A
                // block whose products all lack a price still gets a tab, with an empty product
                // list.
                var products = it.products.map { it1 ->
                    HomeProductCardVo(
                        prodId = it1.prodId.orEmpty(),
                        image = it1.imageUrl.orEmpty(),
                        price = it1.title.orEmpty(),
                        origPrice = it1.priceText.let { it2 -> it2?.formatDecimalWithPrefix("\$") }
                            .orEmpty(),
                        name = it1.prodId.orEmpty()
                    )
                }.filter { card -> card.origPrice.isNotBlank() }
                // The cap of eight is applied after the price filter. A block with twelve products
                // of which five are unpriced keeps seven cards, not eight.
                if (products.size > 8)
                    products = products.take(8)
                campaignMapData.put(
                    id, products
                )
            }
            // The header fields are left empty. Only the group title, tabs, per-tab links and
            // per-tab products carry data.
            val entry = ThemeWindowStyle2Vo(
                "", "", group.title.orEmpty(), tabs,
                campaignMapLinks,
                campaignMapData,
                tabs[RandomBase.Default.nextInt(0, tabs.size - 1)].id, ""
            )
            return Json.encodeToString(
                ThemeWindowStyle2Vo.serializer(), entry
            )
        }

        /**
         * Encodes the first video with its products, or with its image ads when it has no products.
         */
        @Suppress("UnsafeOptInUsageError")
        fun serializeFirstResult(plusBase24: List<AutoVideoVo>?): String {
            // Only the first video in the list is encoded. A null or empty list returns an empty
            // string rather than JSON.
            if (plusBase24.isNullOrEmpty()) return ""
            val item = plusBase24.first()
            val entry = VideoShareVo(item.id, item.name, item.picSrc, item.videoUrl,
                item.prodList?.map { it1 ->
                    VideoShareProdVo(it1.prodId.orEmpty(), it1.prodPrice.orEmpty(),
                        it1.prodName.orEmpty(), it1.prodImg, it1.prodUrl.orEmpty())
                }.orEmpty().toMutableList().apply {
                    // The image-ad fallback runs only when prodList is null or empty. A video with
                    // any products never includes its image ads.
                    if (isEmpty()) {
                        addAll(
                            item.imgAdsList?.flatMap { it1 ->
                                val img = it1.img
                                val secondImg = it1.secondImg
                                val thirdImg = it1.thirdImg
                                val name = it1.name
                                // One entry per non-blank image of the ad.
                                buildList<VideoShareProdVo> {
                                    // Each ad contributes up to three entries, in the order img,
                                    // secondImg, thirdImg, skipping blank or null images. An ad
                                    // with no usable image contributes nothing.
                                    if (!img.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                it1.img.orEmpty(),
                                                it1.id
                                            )
                                        )
                                    }
                                    if (!secondImg.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                secondImg,
                                                it1.id
                                            )
                                        )
                                    }
                                    if (!thirdImg.isNullOrBlank()) {
                                        add(
                                            VideoShareProdVo(
                                                it1.id,
                                                "",
                                                name.orEmpty(),
                                                thirdImg,
                                                it1.id
                                            )
                                        )
                                    }
                                }
                            }.orEmpty()
                        )
                    }
                }
            )
            return Json.encodeToString(
                VideoShareVo.serializer(), entry
            )
        }
    }


}
