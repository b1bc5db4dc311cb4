package tw.com.quavazo.app24h.ui.home

import android.text.Html
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.serialization.json.Json
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.service.AppSession
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.home.RoadSignItemVo
import tw.com.quavazo.shared24h.client.CategoryServiceClient
import tw.com.quavazo.app24h.ui.customer.scanner.*
import tw.com.quavazo.shared24h.util.AppLogger
import kotlinx.coroutines.coroutineScope
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.event.HomeSource
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import android.util.Log
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.ui.home.floatingbtn.PrestitialAdsBannerVo
import app.home.campaign.AppMktLayout5Vo
import app.home.campaign.HighLightVo
import app.home.campaign.HotRecommendVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import kotlin.random.Random
import kotlin.text.Regex
import app.recommend.vo.AggregatedRecommendItemVo
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.home.HomeBlockVo
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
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
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType
import androidx.core.content.edit
import app.recommend.vo.MinoliaRespVo
import app.recommend.vo.MinoliaVo
import androidx.preference.PreferenceManager
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.ui.home.auto.SaleRankItemVo
import tw.com.quavazo.app24h.ui.home.auto.SaleRankNodeVo
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleProductVo
import tw.com.quavazo.app24h.ui.home.fixed.FestivalNodeVo
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import app.home.campaign.CampaignNodeVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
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
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.index.model.AutoThemeData
import app.index.model.AutoThemeNode
import app.index.model.AutoVideoDada
import app.index.model.AutoVideoProd
import app.index.model.BankOffer
import app.index.model.CmsOnsaleData
import app.index.model.CmsProduct
import app.index.model.HotSaleData
import app.index.model.IndexBlock
import app.index.model.IndexBlockNode
import tw.com.quavazo.app24h.ui.home.auto.SpecialSaleStatusEnum
import tw.com.quavazo.app24h.ui.home.fixed.RmnBannerVo
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.HomeContentApi

/** Logs how long a load took, under the class's simple name. */
private fun formatClassIdentity(owner: Class<*>, label: String, millis: Long) =
    AppLogger.logDebug(owner.simpleName, label + millis)

class HomeViewModel(app: App24hApplication, val roadSignId: String) : AndroidViewModel(app) {

    private val _bannerItems = MutableStateFlow<List<TabItemVo>>(emptyList())


    private val application: App24hApplication = app
    private val categoryClient: CategoryServiceClient = CategoryServiceClient()

    /** The member id goes with the road-sign request only while logged in. */
    private val enabledFlow: StateFlow<Boolean> = LoginManager.loggedInStateFlow


    // ══════════════════════════════════════════════════════════════════════
    // FUNCTION: loadRoadSign — 載入路標
    // INTERACTION: → categoryClient（取得分類）
    // ══════════════════════════════════════════════════════════════════════
    private suspend fun loadRoadSign() {
        val t = System.currentTimeMillis()
        try {
            // The user id is sent only while enabledFlow is true; otherwise the page is requested
            // with null.
            val uid = if (enabledFlow.value) LoginManager.getUserInfo().userId else null
            // A null page or null category list becomes empty, and then _bannerItems keeps its
            // previous value.
            val dateTime = LocalDateTime.now().format(DateTimeFormats.compactDateTimeFormat)
            val firstGroup = categoryClient.loadCategoriesAndTimestamp(uid, dateTime).first?.categoryVoList ?: emptyList()
            if (firstGroup.isNotEmpty()) {
                // "h24/book" is left out only while the session flag is false
                val hasUser = (AppSession.isEBookAvailable.value != false)
                // mapNotNull drops the skipped category and keeps the others in server order.
                val allItems = firstGroup.mapNotNull { category ->
                    if (hasUser || category.id != "h24/book") RoadSign(
                        category.id,
                        category.name,
                        category.url.orEmpty(),
                        category.sort,
                        subItemsJson = Json { ignoreUnknownKeys = true }.encodeToString(
                            ListSerializer(RoadSignItemVo.serializer()),
                            value = category.getAllNodes().map {
                                // A blank node name becomes "". Other names have their HTML tags
                                // and entities turned into plain text.
                                RoadSignItemVo(
                                    regionId = it.id,
                                    regionName = it.name.takeIf { name ->
                                        name.isNotBlank()
                                    }?.let { name -> Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY).toString() }.orEmpty(),
                                    url = it.url,
                                    icon = it.icon,
                                    isClothing = (it.isClothing == 1),
                                    isEBook = (it.isEBook == 1),
                                    roadSignId = category.id,
                                    roadSignName = category.name,
                                    showActivity = it.showRegionActivityPage
                                )
                            }
                        )
                    ) else null
                }
                // The sign's page, the search and RoadSignFinder read the signs from the road_sign table.
                App24hApplication.database.roadSignDao().deleteAll()
                App24hApplication.database.roadSignDao().insertAll(allItems)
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
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
        // Elapsed milliseconds are logged on every path, including empty results and failures.
        val e = System.currentTimeMillis() - t;
        formatClassIdentity(HomeViewModel::class.java, "loadRoadSign=> ", e)
    }



    val blocksFlow: StateFlow<Map<String, HomeBlock>> get() = mutableBlock
    internal val blockState: MutableStateFlow<MutableMap<String, HomeBlock>> get() = mutableBlock
    private val eventApi = MinoliaServiceClient()

    /** The home endpoints: layout, auto themes, videos, bank offers, special sales and best sellers. */
    private val homeApi = HomeContentApi(HttpClientHandler())


    internal suspend fun loadAutoTheme(region: String) {
        // Blocks are changed inside the map held by the flow, not by assigning a new map, so these
        // writes do not emit a new StateFlow value.
        val mutableStateFlow1 = this@HomeViewModel.blockState
        val startTime = System.currentTimeMillis()
        try {
            // Area names come in lower case ("hot", "window1"); blocks are keyed by their style id.
            val fetchAutoTheme = homeApi.fetchAutoArea(region, false).mapKeys { it.key.uppercase() }
            // A failed best-seller fetch is tolerated and null is passed on to buildAutoPageJson.
            val fetchCategorySections = try {
                homeApi.fetchAutoAutoRep()
            } catch (e: Exception) {
                HomeViewModel::class.simpleName; e.stackTraceToString()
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
                fetchAutoTheme.filter { regex.matches(it.key) }.forEach { (key, thBe) ->
                    mutableStateFlow1.value[key] = HomeBlock(
                        contentJson = null, sort = (thBe.Sort.toIntOrNull() ?: 1) + maxPos,
                        blockId = key, styleId = key, remark = ""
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
                HomeViewModel::class.simpleName; e.stackTraceToString()
            }
            val regexWindow = "${HomeBlockEnum.WINDOW.value}\\d*".toRegex()
            fetchAutoTheme.forEach { (key, thBe) ->
                try {
                    val contentJson = when {
                        key == HomeBlockEnum.BRAND.value -> serializeBrand(thBe)
                        regexWindow.matches(key) -> serializeAutoGroups(thBe)
                        key == HomeBlockEnum.HOT.value -> buildAutoPageJson(thBe, fetchCategorySections)
                        regex.matches(key) -> serializeCategoryTree(thBe)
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
                    HomeViewModel::class.simpleName; e.stackTraceToString()
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
        // Elapsed time is logged even when loading failed.
        formatClassIdentity(
            HomeViewModel::class.java,
            "loadAutoTheme=> ",
            System.currentTimeMillis() - startTime
        )
    }

    internal suspend fun loadCreditCard() {
        val mutableStateFlow = this.blockState
        val startTime = System.currentTimeMillis()
        try {
            val contentJson = serializeCreditCard(homeApi.fetchBankOffer())
            // Content is set only when an AUTO_CARD block already exists.
            mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value]?.let {
                mutableStateFlow.value[HomeBlockEnum.AUTO_CARD.value] =
                    it.copy(contentJson = contentJson)
            }
        } catch (e: Exception) {
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
        formatClassIdentity(
            HomeViewModel::class.java,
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
            val guessStyle = mutableStateFlow.value[HomeBlockEnum.GUESS.value]?.remark
                ?: HomeGuessEnum.HOR.value
            // A null member id is sent as an empty string.
            val memberId = loginXid ?: ""
            val repository = eventApi
            val appMinolia = repository.fetchIndexAggregatedRecommendData(
                cid = memberId,
                did = AppScreen.sessionTag,
                ifa = EventTracker.getVenSessionId(app) ?: ""
            )?.apply { EventTracker.trackRecommendCall(app, HomeSource.HOME, minoliaId ?: "") } ?: run {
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
            AppLogger.logError(HomeViewModel::class.java.simpleName, null, e)
        }
        formatClassIdentity(
            HomeViewModel::class.java,
            "loadGuess=> ",
            System.currentTimeMillis() - startTime
        )
    }

    /**
     * Keyed by style id. The load functions mutate this map in place instead of assigning a new
     * value.
     */
    private val mutableBlock = MutableStateFlow<MutableMap<String, HomeBlock>>(linkedMapOf())

    /** Lets only one full refresh or block reload change the block map at a time. */
    private val blockMutex = Mutex()

    /** Loads the home layout of time stamp [ts] and turns each of its blocks into a stored block. */
    internal suspend fun loadIndexBlock(ts: String){
        val start = System.currentTimeMillis()
        try {
            val blocks = mutableListOf<HomeBlock>()

            loadRoadSign()

            val entries = homeApi.fetchIndexBLock(ts, false)
            // An empty layout returns before the map is cleared, so the previous blocks stay, and
            // the duration log below is skipped.
            if (entries.isEmpty()) return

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
                // A bad banner JSON only drops the banner; the rest of the layout still loads.
                e.stackTraceToString()
                bannerEntry = null
            }

            // From here, an exception inside the loop leaves the map empty, because blocks are
            // written only after the loop finishes.
            mutableBlock.value.clear()

            for ((index, entry) in entries.withIndex()) {
                Log.d(HomeViewModel::class.simpleName, "loadIndexBlock=> $entry")
                val block = when (entry.styleId) {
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
                    // The guess block carries its card style (HOR or VER) until loadGuess fills it.
                    HomeBlockEnum.GUESS.value    -> entry.remark.orEmpty()
                    HomeBlockEnum.REGISTER.value -> serializeMemberLink(entry)
                    HomeBlockEnum.SPOT_ENTR1.value -> serializeProductList(entry)
                    HomeBlockEnum.SPOT_ENTR2.value -> serializePlainItems(entry)
                    HomeBlockEnum.SPOT_ENTR3.value -> serializePlainItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_A3.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B1.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B2.value -> serializePricedItems(entry)
                    HomeBlockEnum.HIGHLIGHT_B3.value -> serializePricedItems(entry)
                    // The background block keeps its image address as raw content.
                    HomeBlockEnum.BG.value -> entry.nodes.firstOrNull()?.image().orEmpty()
                    HomeBlockEnum.HERO2.value -> serializeBrandItems(entry)
                    HomeBlockEnum.GOLD.value -> toTagListJson(entry)
                    else -> ""
                }
                Log.d(HomeViewModel::class.simpleName, "loadIndexBlock contentJsonString=> $block")

                // Sort is 1-based, so the third layout block gets sort 3.
                blocks += HomeBlock(
                    blockId = entry.blockId,
                    styleId = entry.styleId,
                    remark = entry.remark,
                    contentJson = block,
                    sort = index + 1
                )
            }

            // Because the map was cleared, insertion order follows the layout order. With a
            // repeated style, the key keeps its first position but holds the last block.
            for (block in blocks) {
                mutableBlock.value[block.styleId] = block
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(HomeViewModel::class.simpleName, "loadIndexBlock=> ${System.currentTimeMillis() - start}")
    }

    internal suspend fun loadSpecialSale(floor: String){
        val start = System.currentTimeMillis()
        try {
            // Today's slots; [floor] is the layout time stamp of this load.
            val entries = homeApi.fetchCmsOnsale(null, false)
            Log.d(HomeViewModel::class.simpleName, "fetchCmsOnsale=> $floor $entries")
            val block = buildOnsaleJson(entries)

            // This only replaces content in a SPECIAL_SALE block that loadIndexBlock already
            // stored; without one, the result is discarded.
            mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value]?.let {
                mutableBlock.value[HomeBlockEnum.SPECIAL_SALE.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(HomeViewModel::class.simpleName, "loadSpecialSale=> ${System.currentTimeMillis() - start}")
    }

    internal suspend fun loadVideoShare(){
        val start = System.currentTimeMillis()
        try {
            // The first video by sort, with its products.
            val video = homeApi.fetchAutoVideo().minByOrNull { it.sort }
            val products = if (video != null) homeApi.fetchAutoVideoProd(video.videoId) else emptyList()
            val block = serializeFirstResult(video, products)

            // Same rule for AUTO_VIDEO: the content is applied only if that block is already in
            // the map.
            mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value]?.let {
                mutableBlock.value[HomeBlockEnum.AUTO_VIDEO.value] = it.copy(contentJson = block)
            }
        } catch (e: Exception) {
            e.stackTraceToString()
        }
        Log.d(HomeViewModel::class.simpleName, "loadVideoShare=> ${System.currentTimeMillis() - start}")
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
                val themeBlock = home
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
                    // The image falls back from the big to the small to the extra pictures. The
                    // result is the empty string when all are blank or absent.
                    val image = productRepository.getImageUrl(product.bigPic, product.smallPic, product.picExtra?.firstOrNull())
                    val price = button?.salePrice ?: 0
                    val sourceType = source?.sourceType ?: AggregatedRecommendSourceType.UNKNOWN
                    val buttonStatus = when (button?.buttonType) {
                        null -> "NotAvailable"
                        // Pre-order items are reported with the same status as items for sale.
                        ButtonType.ForSale, ButtonType.PreOrder -> "ForSale"
                        ButtonType.SoldOut -> "SoldOut"
                        ButtonType.OrderRefill -> "OrderRefill"
                        ButtonType.NotReady -> "NotReady"
                    }
                    hotRecommends.add(HotRecommendVo(image, id, name, price, sourceType, buttonStatus))
                }
            }
            return Json.encodeToString(ListSerializer(HotRecommendVo.serializer()), hotRecommends)
        }
        return ""
    }

    val cachedItems = ArrayList<TabItemVo>()

    val bannerItems = _bannerItems

    // ── Block contents from the home endpoints ──
    // Layout nodes are either products (ElementType "prod": Id, ImgSrc, Link.Text = name,
    // Link.Text1 = price, Link.Url) or image links (ImgSrc, Link.Text, Link.Url).

    private fun IndexBlockNode.isProduct(): Boolean = ElementType == "prod"

    private fun IndexBlockNode.image(): String = ImgSrc?.ifBlank { null } ?: Link?.ImgSrc.orEmpty()

    private fun IndexBlockNode.url(): String = Link?.Url.orEmpty()

    private fun IndexBlockNode.text(): String = Link?.Text.orEmpty()

    private fun IndexBlockNode.toBanner(): BannerVo = BannerVo(url(), image())

    private fun IndexBlockNode.toProductCard(): HomeProductCardVo = HomeProductCardVo(
        id = Id.orEmpty(),
        imageUrl = image(),
        title = text(),
        salePrice = Link?.Text1.orEmpty(),
        link = url()
    )

    private fun IndexBlockNode.toHighLight(): HighLightVo = HighLightVo(image(), url(), isFixed = isFixed == true)

    /** The block's nodes in their sort order. */
    private fun IndexBlock.sortedNodes(): List<IndexBlockNode> = nodes.sortedBy { it.Sort }

    /** The header of a block that mixes one image link with products; null when it has none. */
    private fun IndexBlock.header(): IndexBlockNode? =
        if (nodes.any { it.isProduct() }) sortedNodes().firstOrNull { !it.isProduct() } else null

    private fun encodeBanners(nodes: List<IndexBlockNode>): String {
        // An empty list yields an empty string, not an encoded empty array.
        if (nodes.isEmpty()) return ""
        return Json.encodeToString(ListSerializer(BannerVo.serializer()), nodes.map { it.toBanner() })
    }

    /** The first node as a banner, when both its link and image are set. */
    fun serializeBanner(block: IndexBlock): String {
        val node = block.sortedNodes().firstOrNull() ?: return ""
        // Both the link and the image must be non-blank. Otherwise no banner is produced and the
        // empty string is returned.
        if (node.url().isNotBlank() && node.image().isNotBlank()) {
            return Json.encodeToString(BannerVo.serializer(), node.toBanner())
        }
        return ""
    }

    fun serializeNonEmptyLink(block: IndexBlock): String = serializeBanner(block)

    /** The first node as a banner, or the fixed new-member banner when it has no image. */
    fun serializeMemberLink(block: IndexBlock): String {
        val node = block.sortedNodes().firstOrNull()
        val banner = if (node != null && node.image().isNotBlank()) node.toBanner()
        else BannerVo("https://shop.example/activity/new-member", "")
        return Json.encodeToString(BannerVo.serializer(), banner)
    }

    /** Every node as a banner (hero, hero 2, two-up and slider blocks). */
    fun serializeSummaryItems(block: IndexBlock): String = encodeBanners(block.sortedNodes())

    fun serializeBrandItems(block: IndexBlock): String = encodeBanners(block.sortedNodes())

    fun serializeProductLinks(block: IndexBlock): String = encodeBanners(block.sortedNodes())

    fun toTagListJson(block: IndexBlock): String = encodeBanners(block.sortedNodes())

    /** Icon entries, eight to a page. */
    fun toFixedItemsJson(block: IndexBlock): String {
        if (block.nodes.isEmpty()) return ""
        val allItems = block.sortedNodes().mapIndexed { index, item ->
            DotVo(id = (index + 1).toString(), title = item.text(), imageUrl = item.image(), link = item.url())
        }.toMutableList()

        val count = allItems.size
        val remainder = count % 8

        // 超過 4 個時補上空項目，湊滿每頁 8 個
        if (count > 4 && remainder > 0) {
            val targetCount = count + (8 - remainder)
            for (i in (count + 1)..targetCount) {
                // Random ids keep the padding entries from sharing an id with each other or
                // with the real items.
                allItems.add(DotVo(id = UUID.randomUUID().toString()))
            }
        }

        return Json.encodeToString(ListSerializer(ListSerializer(DotVo.serializer())), allItems.chunked(8))
    }

    /** The festival block: its first node is the title image and "more" link, the others its entries. */
    fun toCategoryJson(block: IndexBlock): String {
        val nodes = block.sortedNodes()
        if (nodes.isEmpty()) return ""
        val title = nodes.first()
        val festivalVo = FestivalVo(
            festivalMoreUrl = title.url(),
            festivalTitleImage = title.image(),
            festivalList = nodes.drop(1).map { FestivalNodeVo(it.image(), it.url()) }
        )
        return Json.encodeToString(FestivalVo.serializer(), festivalVo)
    }

    /** A promotion: the block remark as title, an optional header image link, and product cards. */
    fun serializeHomeItems(block: IndexBlock): String {
        val items = block.sortedNodes().filter { it.isProduct() }.map { it.toProductCard() }
        // It is only emitted when at least one product exists.
        if (items.isEmpty()) return ""
        val header = block.header()
        return Json.encodeToString(
            PromotionVo.serializer(),
            PromotionVo(block.remark.orEmpty(), header?.image().orEmpty(), header?.url().orEmpty(), ArrayList<Any?>(items))
        )
    }

    /** A text campaign: the remark as title and one image link per node. */
    fun serializeOrderGroup(block: IndexBlock): String {
        if (block.nodes.isEmpty()) return ""
        val items = block.sortedNodes().map { CampaignNodeVo(it.image(), it.url()) }
        return Json.encodeToString(
            TextCampaignVo.serializer(),
            TextCampaignVo(block.remark.orEmpty(), "", items.toMutableList())
        )
    }

    /** An image campaign: a header image link and the block's products. */
    fun serializeOrderDetail(block: IndexBlock): String {
        val products = block.sortedNodes().filter { it.isProduct() }
        // The image campaign is only built when there are products.
        if (products.isEmpty()) return ""
        val header = block.header()
        val items = products.map {
            HotRecommendVo(it.image(), it.Id.orEmpty(), it.text(), priceOf(it.Link?.Text1))
        }
        return Json.encodeToString(
            ImageCampaignVo.serializer(),
            ImageCampaignVo(header?.image().orEmpty(), "", header?.url().orEmpty(), items)
        )
    }

    /** The layout-5 block: the remark as title, a "more" link from the header, highlight items. */
    fun serializeProductSection(block: IndexBlock): String {
        // An empty section yields the empty string rather than a layout with no items.
        if (block.nodes.isEmpty()) return ""
        val header = block.header()
        val items = block.sortedNodes().filter { it !== header }.map { it.toHighLight() }
        val vo = AppMktLayout5Vo(title = block.remark.orEmpty(), moreLink = header?.url().orEmpty(), items = items.toMutableList())
        return Json.encodeToString(AppMktLayout5Vo.serializer(), vo)
    }

    /** Highlight entries. */
    fun serializePlainItems(block: IndexBlock): String {
        if (block.nodes.isEmpty()) return ""
        return Json.encodeToString(ListSerializer(HighLightVo.serializer()), block.sortedNodes().map { it.toHighLight() })
    }

    /** Highlight entries sized from their image: height / 4.68, kept within 44..129. */
    fun serializePricedItems(block: IndexBlock): String {
        if (block.nodes.isEmpty()) return ""
        val items = block.sortedNodes().map {
            val height = it.ImgSize?.let { size -> (size.height / 4.68f).coerceIn(44f, 129f) } ?: 129f
            it.toHighLight().copy(imgHeight = height)
        }
        return Json.encodeToString(ListSerializer(HighLightVo.serializer()), items)
    }

    /**
     * Spot entries: each link that points at a road-sign category carries that category's id and
     * name, so the screen can open it as a category.
     */
    fun serializeProductList(block: IndexBlock): String {
        if (block.nodes.isEmpty()) return ""
        val items = block.sortedNodes().map { item ->
            // The first road sign whose id (without "h24/") the link contains wins.
            val sign = bannerItems.value.firstOrNull { tab ->
                val code = tab.itemId.removePrefix("h24/")
                code.isNotBlank() && item.url().contains(code)
            }
            item.toHighLight().copy(categoryId = sign?.itemId.orEmpty(), categoryName = sign?.itemName.orEmpty())
        }
        return Json.encodeToString(ListSerializer(HighLightVo.serializer()), items)
    }

    /**
     * The floating button and its pop-up banners. The pop-up shows when its banners changed, on
     * the first run, or (remark "everyday") once a day; showing it stores today's date.
     */
    suspend fun buildFloatingBtnJson(pageBlock: IndexBlock, dto: PrestitialAdsBannerVo?): String {
        val nodes = pageBlock.sortedNodes()
        // An empty string is returned without touching the "homeFirstShowAd" preference.
        if (nodes.isEmpty()) return ""
        val bannerList = nodes.drop(1).map { it.toBanner() }

        val currentDateStr = AppStartupManager.fetchCurrentTime(DateTimeFormats.dateFormat)
            ?: LocalDateTime.now().format(DateTimeFormats.dateFormat)
        val firstAdDate = sharedPreferences.getString("homeFirstShowAd", null)
        val shouldShowAd = dto?.bannerList != bannerList || firstAdDate.isNullOrBlank() ||
            (pageBlock.remark == "everyday" && firstAdDate != currentDateStr)
        if (shouldShowAd) {
            sharedPreferences.edit { putString("homeFirstShowAd", currentDateStr) }
        }

        val prestitialAd = PrestitialAdsBannerVo(
            floatingIconImage = nodes.first().image(),
            bannerList = bannerList,
            isShow = shouldShowAd,
        )
        return Json.encodeToString(PrestitialAdsBannerVo.serializer(), prestitialAd)
    }

    // ── Auto themes, best sellers, bank offers, special sales, videos ──

    private fun AutoThemeNode.image(): String = Img?.Src.orEmpty()

    private fun AutoThemeNode.url(): String = Link?.Url.orEmpty()

    /** A theme node that links to a product page becomes a product card; others give null. */
    private fun AutoThemeNode.toProductCard(): HomeProductCardVo? {
        val url = url()
        if (!url.contains("/prod/")) return null
        val parent = productRepository.parseProductParent(url) ?: return null
        return HomeProductCardVo(
            id = productIdOf(url),
            regionId = parent.regionId,
            storeId = parent.storeId,
            imageUrl = image(),
            title = Link?.Text.orEmpty(),
            salePrice = Link?.Text1.orEmpty(),
            link = url()
        )
    }

    /** The theme window: one block per theme block, its first node as the banner, up to four products. */
    fun serializeAutoGroups(group: AutoThemeData): String {
        // A theme without blocks returns an empty string.
        if (group.Blocks.isEmpty()) return ""
        val blocks = group.Blocks.sortedBy { it.Sort ?: 0 }.map { block ->
            val banner = block.Nodes.firstOrNull()
            ThemeWindowBlockVo(
                block.BlockId,
                banner?.Link?.Text.orEmpty(),
                banner?.Link?.Text1.orEmpty(),
                banner?.image().orEmpty(),
                banner?.url().orEmpty(),
                items = block.Nodes.mapNotNull { it.toProductCard() }.take(4)
            )
        }
        return Json.encodeToString(
            ThemeWindowVo.serializer(),
            ThemeWindowVo(group.ScheduleId, group.Name, group.SectionName, "", blocks)
        )
    }

    /** The tabbed theme window: one tab per theme block with its banner and up to eight products. */
    fun serializeCategoryTree(group: AutoThemeData): String {
        // Returns an empty string when there are no blocks. This keeps the tab list non-empty
        // for the selection below.
        if (group.Blocks.isEmpty()) return ""
        val tabs = mutableListOf<TabItemVo>()
        val campaignMapLinks = hashMapOf<String, BannerVo>()
        val campaignMapData = mutableMapOf<String, List<HomeProductCardVo>>()
        group.Blocks.sortedBy { it.Sort ?: 0 }.forEach { block ->
            val id = block.BlockId.toString()
            val banner = block.Nodes.firstOrNull()
            tabs.add(TabItemVo(id, banner?.Link?.Text.orEmpty()))
            campaignMapLinks[id] = BannerVo(banner?.url().orEmpty(), banner?.image().orEmpty())
            campaignMapData[id] = block.Nodes.mapNotNull { it.toProductCard() }.take(8)
        }
        // A random tab starts selected.
        val entry = ThemeWindowStyle2Vo(
            group.ScheduleId, group.Name, group.AnchorPoint?.text.orEmpty(), tabs,
            campaignMapLinks,
            campaignMapData,
            tabs[Random.nextInt(tabs.size)].itemId, group.SectionName
        )
        return Json.encodeToString(ThemeWindowStyle2Vo.serializer(), entry)
    }

    /** The brand block: one entry per theme block, from its first node's image and link. */
    fun serializeBrand(group: AutoThemeData): String {
        if (group.Blocks.isEmpty()) return ""
        val blocks = group.Blocks.sortedBy { it.Sort ?: 0 }.mapNotNull { block ->
            val node = block.Nodes.firstOrNull() ?: return@mapNotNull null
            VideoShareVo(block.BlockId.toString(), node.Link?.Text.orEmpty(), node.image(), node.url())
        }
        return Json.encodeToString(BoxingDayVo.serializer(), BoxingDayVo(group.ScheduleId, group.Name, blocks))
    }

    /**
     * The best-seller ranking: a "mix" tab of the theme's products (at most 6), then one tab per
     * top category of the best-seller list (at most 6 products each).
     */
    internal fun buildAutoPageJson(pageBlock: AutoThemeData?, hotSale: HotSaleData?): String {
        val tabs = ArrayList<SaleRankItemVo>()

        // 綜合：主題商品，最多 6 筆
        val mix = pageBlock?.Blocks.orEmpty().sortedBy { it.Sort ?: 0 }.flatMap { it.Nodes }.mapNotNull { node ->
            val card = node.toProductCard() ?: return@mapNotNull null
            SaleRankNodeVo(
                prodId = card.id, regionId = card.regionId, storeId = card.storeId,
                categoryTitle = "綜合", categoryIndex = 0,
                prodTitle = card.title, prodImg = card.imageUrl, prodPrice = card.salePrice, prodUrl = card.link
            )
        }.take(6)
        if (mix.isNotEmpty()) tabs += SaleRankItemVo("綜合", mix, "mix")

        // 分類：每個分類一個 tab
        val categories = hotSale?.Nodes.orEmpty()
        if (categories.isNotEmpty()) {
            // cachedItems is only reset when there are categories. Otherwise the tabs from the
            // previous call stay in place.
            cachedItems.clear()
            categories.forEachIndexed { index, category ->
                val title = category.link.text.orEmpty()
                val code = category.link.text1.orEmpty()
                val products = category.nodes.take(6).map { node ->
                    val parent = productRepository.parseProductUrl(node.id)
                    val price = node.extraData.Price
                    SaleRankNodeVo(
                        prodId = node.id, regionId = parent?.regionId.orEmpty(), storeId = parent?.storeId.orEmpty(),
                        categoryTitle = title, categoryIndex = index + 1,
                        prodTitle = node.link.text, prodImg = node.img.B ?: node.img.S.orEmpty(),
                        prodPrice = formatIntWithPrefix(price?.price ?: 0, "$"),
                        prodOriginPrice = formatIntWithPrefix(price?.mid ?: 0, "$"),
                        prodUrl = node.id
                    )
                }
                if (products.isNotEmpty()) {
                    tabs += SaleRankItemVo(title, products, code)
                    // Only categories that got a tab are listed, so this lines up with the
                    // category tabs and never includes "mix".
                    cachedItems += TabItemVo(code, application.getString(R.string.salesranking_rank_type, title))
                }
            }
        }
        if (tabs.isEmpty()) return ""

        val saleRank = SaleRankVo(pageBlock?.ScheduleId.orEmpty(), pageBlock?.Name.orEmpty(), tabs)
        return Json.encodeToString(SaleRankVo.serializer(), saleRank)
    }

    /** The bank-offer block: one card per offer (bank icon, link, offer title and details). */
    fun serializeCreditCard(offer: BankOffer?): String {
        val nodes = offer?.Blocks.orEmpty().flatMap { it.Nodes }
        // Both a null offer and an offer without nodes yield the empty string.
        if (nodes.isEmpty()) return ""
        val items = nodes.map {
            CreditCardNodeVo(
                bankIcon = it.Img?.src.orEmpty(),
                bankUrl = it.Link.url.orEmpty(),
                discountDetail = it.Link.text2.orEmpty(),
                discountTitle = it.Link.text1.orEmpty()
            )
        }
        val vo = CreditCardVo(offer?.ScheduleId.orEmpty(), offer?.Name.orEmpty(), "", items)
        return Json.encodeToString(CreditCardVo.serializer(), vo)
    }

    /** The special sale running now (else the next one today) with its products. */
    fun buildOnsaleJson(list: List<CmsOnsaleData>?): String {
        if (list.isNullOrEmpty()) return ""
        val slot = list.firstOrNull { it.status == "onsale" } ?: list.firstOrNull { it.status == "coming" } ?: return ""
        val ongoing = slot.status == "onsale"
        val items = slot.products.map { it.toSpecialSaleProductVo(ongoing) }
        val specialSale = SpecialSaleVo(
            id = slot.slot,
            // The block reloads at this epoch time: the shop's end time in the device zone, as
            // AppStartupManager.fetchCurrentTime places the server's times.
            endTime = runCatching {
                LocalDateTime.parse(slot.endTime, DateTimeFormats.dateTimeFormat).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toString()
            }.getOrDefault(""),
            items = items,
            ongoing = ongoing,
            status = if (ongoing) SpecialSaleStatusEnum.NOW else SpecialSaleStatusEnum.READY,
            date = slot.date
        )
        return Json.encodeToString(SpecialSaleVo.serializer(), specialSale)
    }

    /** The video block: the video and its products (name, price and link of each). */
    fun serializeFirstResult(video: AutoVideoDada?, products: List<AutoVideoProd>): String {
        // Without a video the result is an empty string rather than JSON.
        if (video == null) return ""
        val prodList = products.flatMap { it.nodes }.map { node ->
            val url = node.link?.url.orEmpty()
            VideoShareProdVo(
                productIdOf(url).ifBlank { node.id.toString() },
                node.link?.text1.orEmpty(),
                node.link?.text.orEmpty(),
                node.img?.src.orEmpty(),
                url
            )
        }
        val entry = VideoShareVo(video.videoId, video.name, video.pic, video.videoUrl, prodList)
        return Json.encodeToString(VideoShareVo.serializer(), entry)
    }

    /** The product id of a product page link ("…/prod/ID?…"); "" for other links. */
    private fun productIdOf(url: String): String =
        url.substringAfter("/prod/", "").substringBefore("?").substringBefore("#").trimEnd('/')

    /** A price text such as "$1,990" as a number; 0 when it has no digits. */
    private fun priceOf(text: String?): Int = text?.filter { it.isDigit() }?.toIntOrNull() ?: 0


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

    /** Back on the featured tab: drops the road-sign tab row's pending scroll target. */
    fun resetRoadSignData() {
        tabScrollTarget.value = null
    }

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

    @JvmName("parseBlock")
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
        blockMutex.withLock {
            homeTs = newTimestamp()
            kotlinx.coroutines.coroutineScope { homeRefresh(this, this@HomeViewModel, homeTs) }
        }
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
            blockMutex.withLock {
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

        fun toSearchResultJson(keyword: String, response: MinoliaRespVo?): String {
            if (response == null || response.minoliaList.isEmpty()) return ""

            // When goodsPageUrl is blank, the link falls back to the product id.
            val guessCardVo = GuessCardVo(
                template = keyword,
                products = response.minoliaList.filterIsInstance<MinoliaVo>().map { item ->
                    HomeProductCardVo(
                        id = item.id,
                        imageUrl = item.goodsImgUrl,
                        title = item.name.orEmpty(),
                        salePrice = formatIntWithPrefix(item.salePrice, "$"),
                        link = item.goodsPageUrl.ifBlank { item.id }
                    )
                }
            )
            return Json.encodeToString(GuessCardVo.serializer(), guessCardVo)
        }



    }


}

/**
 * A special-sale product as its cards show it (the home block's and the special sale page's): price
 * is the event price and discount the former price, struck through, only when it is higher.
 */
fun CmsProduct.toSpecialSaleProductVo(ongoing: Boolean) = SpecialSaleProductVo(
    id = id,
    imageUrl = img,
    title = name,
    salePrice = formatIntWithPrefix(price.sale, ""),
    priceUnit = "$",
    price = formatIntWithPrefix(price.sale, "$"),
    link = url,
    promotion = slogan,
    discount = if (price.original > price.sale) formatIntWithPrefix(price.original, "$") else "",
    ongoing = ongoing,
)
