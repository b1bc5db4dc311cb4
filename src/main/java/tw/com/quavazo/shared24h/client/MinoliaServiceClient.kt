/*
 * Builds product recommendation lists for the app by combining a recommendation service with
 * sponsored (RMN) product slots. Each public fetch calls the recommendation API and, for the mixed
 * lists, an RMN ad endpoint. It then turns the raw ids into display objects by batch-loading
 * products and price buttons through ProductRepository, dropping any id that lacks data. For mixed
 * lists, ad items are merged into slot positions and renumbered, and the list is cut to the
 * requested count. The API wrappers are created lazily from the inherited networkClient and shared
 * by every call on one instance. Cancellation is always rethrown, while other failures are logged
 * and become null or an empty value.
 */
package tw.com.quavazo.shared24h.client

import java.util.concurrent.CancellationException
import app.recommend.vo.AggregatedRecommendItemVo
import app.recommend.vo.AggregatedRecommendVo
import app.recommend.vo.HotKeywordVo
import app.recommend.vo.KeywordItemVo
import app.recommend.vo.MinoliaRespVo
import app.recommend.vo.MinoliaVo
import app.recommend.vo.MinoliaWithRmnRespVo
import app.recommend.vo.MinoliaWithRmnVo
import app.recommend.vo.RecommendProductRespVo
import minolia.model.AggregatedRecommendItem
import minolia.model.MinoliaResp
import minolia.model.RecommendWCateInfoData
import app.rmn.model.RMNData
import rmn.vo.RMNRecommendVo as RmnRecommendVo
import rmn.vo.RMNRequestVo as RmnRequestVo
import app.shipping.SstPositionVo
import tw.com.quavazo.shared24h.client.vo.minolia.AggregatedRecommendSourceType
import tw.com.quavazo.shared24h.network.api.RMNApi
import tw.com.quavazo.shared24h.network.api.RecommendApi
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.RmnUrlParams
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.HtmlParser

/**
 * Inherits networkClient from BaseClient, and each API wrapper below is built on the first call
 * that uses it and then reused for the life of this client.
 */
class MinoliaServiceClient : BaseClient() {
    private val logTag = "[ShareLib][MinoliaServiceClient]"
    private val minoliaApi by lazy { RecommendApi(networkClient) }
    private val rmnApi by lazy { RMNApi(networkClient) }
    private val keywordApi by lazy { CommonApi(networkClient) }

    /* 取得 Hot Keyword */
    suspend fun fetchRecommendHotKeyword(
        cid: String,
        did: String,
        ifa: String
    ): HotKeywordVo {
        // A null response and a thrown error both yield the same empty HotKeywordVo with null
        // experimentId, so callers cannot tell failure apart from having no keywords.
        return try {
            minoliaApi.fetchRecommendHotKeywordData(cid, did, ifa)?.toDomain() ?: HotKeywordVo(
                suggestionKeywords = emptyList<KeywordItemVo>(),
                hotKeywords = emptyList<KeywordItemVo>(),
                experimentId = null
            )
        } catch (e: Throwable) {
            // Rethrowing cancellation lets the coroutine stop; otherwise catching Throwable would
            // swallow it and return a value after the scope was cancelled.
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, "fetchRecommendHotKeyword failed", e)
            HotKeywordVo(
                suggestionKeywords = emptyList<KeywordItemVo>(),
                hotKeywords = emptyList<KeywordItemVo>(),
                experimentId = null
            )
        }
    }
    // 取得推薦列表
    suspend fun fetchAggregatedRecommendData(
        count: Int,
        cid: String,
        did: String,
        ifa: String
    ): MinoliaRespVo? {
        // Uses method "p" and event "ClickStream" with no goods, category-list or code filter, so
        // the three trailing arguments are null.
        return try {
            val recommendList = mutableListOf<MinoliaVo>()

            // 取得推薦數據
            val recommendData = minoliaApi.fetchRecommendData(
                "p",
                cid,
                did,
                ifa,
                "ClickStream",
                count,
                null,
                null,
                null
            )
            // buildRecommendVoList drops items without product or price data, so minoliaList can
            // be shorter than count or empty even when the response is non-null.
            recommendData?.let { recommendResp ->
                recommendList.addAll(buildRecommendVoList(recommendResp))
            }
            // A null response gives a null result rather than an empty MinoliaRespVo.
            val result = recommendData?.let {
                MinoliaRespVo(
                    minoliaId = recommendData.minolia_id,
                    minoliaList = recommendList,
                    timedOut = recommendData.timed_out,
                    took = recommendData.took
                )
            }
            AppLogger.logDebug(
                logTag, "result: ${result}"
            )
            result
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error thrown inside propagates, unlike the
            // methods that catch Throwable.
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    // 取得首頁推薦列表
    suspend fun fetchIndexAggregatedRecommendData(
        cid: String,
        did: String,
        ifa: String
    ): AggregatedRecommendVo? {
        return try {
            // The hot and guess lists are enriched separately, each with its own product and
            // button fetch; an empty list skips its fetch entirely.
            minoliaApi.fetchAggregatedRecommendData("p", cid, did, ifa, "ClickStream")?.let {
                AggregatedRecommendVo(
                    minoliaId = it.minoliaId,
                    hotList = it.hotList.toAggregatedRecommendItems(),
                    guessList = it.guessList.toAggregatedRecommendItems()
                )
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, "fetchIndexAggregatedRecommendData failed", e)
            null
        }
    }

    // 取得逛了又逛列表
    suspend fun fetchAlsoViewRecommend(
        cid: String,
        did: String,
        ifa: String,
        count: Int,
        eventName: String?,
        code: String?
    ): RecommendProductRespVo? {
        // Declared before try so they exist for the whole call; recommendSource stays NONE on
        // every path that returns null.
        val recommendList = arrayListOf<MinoliaVo>()
        var recommendSource = RecommendSource.NONE
        return try {
            // 取得推薦數據
            val recommendData = minoliaApi.fetchRecommendData(
                "gop",
                cid,
                did,
                ifa,
                "AlsoView",
                count,
                eventName,
                mutableListOf(),
                code
            )
            AppLogger.logDebug(logTag, "recommendData 1: $recommendData")
            AppLogger.logDebug(
                logTag,
                "recommendData 1:empty: ${recommendData?.minolia_list?.isEmpty()}" +
                        "matech: ${
                            recommendData?.minolia_id?.contains(
                                "pchrec",
                                ignoreCase = false
                            )
                        }"
            )
            // 有拿到推薦數據才回傳
            if (!recommendData?.minolia_list.isNullOrEmpty()) {
                // The check above looks at the raw list, so source is VENRASS even when enrichment
                // later drops every item and minoliaList ends up empty.
                recommendSource = RecommendSource.VENRASS
                val recommendId = recommendData?.minolia_id ?: ""
                recommendData?.let { recommendResp ->
                    recommendList.addAll(buildRecommendVoList(recommendResp))
                }
                RecommendProductRespVo(
                    id = recommendId,
                    source = recommendSource,
                    minoliaList = recommendList
                )
            } else {
                // A null response and an empty raw list both give null here.
                null
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * Mixes category-based recommendations with the store RMN slot. It always uses
     * RMNApi.RmnSpaceType.RECOMMEND_STORE, which has no value in the local RmnSpaceType enum.
     */
    private suspend fun fetchStoreRecommendDataAndRmn(
        cid: String,
        did: String,
        ifa: String,
        count: Int,
        categoryCode: String,
        rmnRequest: RmnRequestVo
    ) : MinoliaWithRmnRespVo? {
        return try {
            // 以分類及其上層分類（前 4 碼）查詢推薦數據
            val recommendWCateInfoList = listOf(
                RecommendWCateInfoData(
                    code = categoryCode
                ),
                RecommendWCateInfoData(
                    code = categoryCode.take(4)
                )
            )
            val recommendData = minoliaApi.fetchRecommendData(
                "cap_leaf",
                cid,
                did,
                ifa,
                "ClickStream",
                count,
                categoryCode,
                recommendWCateInfoList,
                null
            )
            // Runs after the recommendation request has finished, not in parallel. productCount
            // asks for up to 3 sponsored products, and a throw here discards the recommendation
            // data through the catch below.
            val rmnData = rmnApi.fetchRecommendStoreRmnInfo(
                RmnUrlParams(
                    productCount = 3,
                    cid = rmnRequest.cid,
                    did = rmnRequest.did,
                    ifa = rmnRequest.ifa
                )
            )

            // Null is returned only when both sources are null; either one alone is enough to
            // build a list.
            if (recommendData == null && rmnData == null) {
                AppLogger.logDebug(logTag, "getStoreRecommendDataAndRmn: both recommendData and rmnData are null")
                return null
            }

            val recommendList = recommendData?.let { buildRecommendVoList(it) } ?: emptyList()

            // Organic items get 1-based positions in service order before merging, and these are
            // replaced by the renumbering after the merge.
            val saleableProducts = recommendList.mapIndexed { index, vo ->
                MinoliaWithRmnVo(
                    isRmn = false,
                    minoliaVo = vo,
                    sstPositionVo = SstPositionVo(index+1)
                )
            }

            // buildProductItems also drops ads lacking product or button data, so this can be
            // empty even when rmnData is not null.
            val saleableRmnProducts = rmnData?.let { buildProductItems(it)} ?: emptyList()

            val positions = RMNApi.RmnSpaceType.RECOMMEND_STORE.getPositionList()
            if (saleableProducts.isEmpty() && saleableRmnProducts.isEmpty()) {
                AppLogger.logDebug(logTag, "getStoreRecommendDataAndRmn: both saleableProducts and saleableRmnProducts are empty")
                return null
            } else {
                // filterIsInstance keeps only MinoliaWithRmnVo entries from the merged result.
                // mixpos is then reassigned 1-based in merged order, e.g. a merged order A, X, B
                // becomes 1, 2, 3 whichever source each came from.
                val combinedList = RMNApi.insertRmnProducts(saleableProducts, saleableRmnProducts, positions).filterIsInstance<MinoliaWithRmnVo>()
                    .mapIndexed { index, item ->
                    item.copy(sstPositionVo = item.sstPositionVo.copy(mixpos = index + 1))
                }

                // take(count) runs after numbering, so trailing organic or ad items beyond count
                // are cut and the kept mixpos values stay 1..n. The recommendation metadata is
                // null when only RMN data arrived.
                return MinoliaWithRmnRespVo(
                    minoliaId = recommendData?.minolia_id,
                    minoliaList = combinedList.take(count),
                    timedOut = recommendData?.timed_out,
                    took = recommendData?.took
                ).also {
                    AppLogger.logDebug(logTag, "getStoreRecommendDataAndRmn result: $it")
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown. Every other Throwable ends as a null result here.
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, "getStoreRecommendDataAndRmn failed", e)
            null
        }
    }

    /**
     * Loads all listed products in one batch, builds their price buttons, then walks the list in
     * service order and emits a MinoliaVo only for items that have a product, a button and prices.
     */
    private suspend fun buildRecommendVoList(
        minoliaResp: MinoliaResp
    ) : List<MinoliaVo> {
        val recommendVoList = mutableListOf<MinoliaVo>()

        val prodIds = minoliaResp.minolia_list?.map { it.id }
        AppLogger.logDebug(logTag, "checkSaleStatus() prodIds:$prodIds")
        // A new ProductRepository is created for each of the two calls. If the list is null, both
        // products and buttons stay null and nothing is emitted.
        val products = prodIds?.let { ProductRepository().fetchProducts(it) }
        val buttons = products?.let { ProductRepository().buildButtons(it) }

        for (item in minoliaResp.minolia_list) {
            // Items missing a product, a button or prices are skipped. The result keeps the source
            // order but can be shorter than minoliaList.
            val product = products?.get(item.id)
            // The button is found by scanning all buttons for one whose group equals the item id,
            // taking the first match, so this is a linear search per item.
            val button = buttons?.values?.find { it.group == item.id }
            val prices = button?.buildPrices()

            if (product != null && button != null && prices != null) {
                // The sale price falls back to the button's salePrice when there is no show price,
                // and the image falls back to bigPic when smallPic is blank. The name is
                // HTML-parsed, with an empty string if the parser returns null.
                recommendVoList += MinoliaVo(
                    salePrice = prices.showPriceVo?.price ?: button.salePrice,
                    deletedPrice = prices.deletedPriceVo?.price,
                    categoryCode = item.category_code,
                    goodsImgUrl = product.smallPic.ifBlank { product.bigPic },
                    goodsPageUrl = item.goods_page_url,
                    groupCategoryCode = item.group_category_code,
                    id = item.id,
                    msg = item.msg,
                    name = HtmlParser.parseHtml(product.name, false) ?: "",
                    isArrival24h = (product.isArrival24h == 1)
                )
            }
        }
        AppLogger.logDebug(
            logTag, "recommendVoList: $recommendVoList"
        )
        return recommendVoList
    }


    /**
     * The RMN slot for spaceType is fetched first and turned into ad items, and then
     * buildRecommendAndRmnResponse fetches recommendations and merges both. An exception from
     * either step makes the whole result null.
     */
    suspend fun fetchRecommendAndRmn(
        method: String,
        cid: String,
        did: String,
        ifa: String,
        eventName: String,
        count: Int,
        categoryCode: String?,
        goodsId: String?,
        rmnRequest: RmnRequestVo,
        spaceType: RmnSpaceType = RmnSpaceType.RECOMMEND_HOME
    ): MinoliaWithRmnRespVo? {
        return try {
            val rmnData = requestRecommendBySpace(rmnRequest, spaceType)
            val saleableRmnProducts = rmnData?.let { buildProductItems(it) } ?: emptyList()
            // getSpacePositions maps the local enum to RMNApi's position list for the same slot.
            val positions = getSpacePositions(spaceType)

            buildRecommendAndRmnResponse(
                method = method,
                cid = cid,
                did = did,
                ifa = ifa,
                eventName = eventName,
                count = count,
                categoryCode = categoryCode,
                goodsId = goodsId,
                saleableRmnProducts = saleableRmnProducts,
                positions = positions
            )

        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            AppLogger.logError(logTag, "fetchRecommendAndRmn failed", e)
            null
        }
    }

    /**
     * Shared by fetchRecommendAndRmn and called only after the RMN items and their slot positions
     * are already known.
     */
    private suspend fun buildRecommendAndRmnResponse(
        method: String,
        cid: String,
        did: String,
        ifa: String,
        eventName: String,
        count: Int,
        categoryCode: String?,
        goodsId: String?,
        saleableRmnProducts: List<MinoliaWithRmnVo>,
        positions: List<Int>
    ): MinoliaWithRmnRespVo? {
        // goodsId goes in the seventh argument and categoryCode in the ninth, with no
        // category-info list.
        val recommendData = minoliaApi.fetchRecommendData(
            method,
            cid,
            did,
            ifa,
            eventName,
            count,
            goodsId,
            null,
            categoryCode
        )

        // A null recommendData with RMN items still goes on, and the result then holds only RMN
        // items with null minoliaId.
        if (recommendData == null && saleableRmnProducts.isEmpty()) {
            AppLogger.logDebug(
                logTag,
                "buildRecommendAndRmnResponse: recommendData and saleableRmnProducts are both empty"
            )
            return null
        }

        val recommendList = recommendData?.let { buildRecommendVoList(it) } ?: emptyList()

        // Each organic item starts with its 1-based service order as mixpos, which the merge below
        // overwrites.
        val saleableProducts = recommendList.mapIndexed { index, vo ->
            MinoliaWithRmnVo(
                isRmn = false,
                minoliaVo = vo,
                sstPositionVo = SstPositionVo(mixpos = index + 1)
            )
        }

        // This catches the case where recommendation data arrived but enrichment dropped every
        // item and there are no ads.
        if (saleableProducts.isEmpty() && saleableRmnProducts.isEmpty()) {
            AppLogger.logDebug(
                logTag,
                "buildRecommendAndRmnResponse: saleableProducts and saleableRmnProducts are both empty"
            )
            return null
        }

        // Same merge, renumber and truncate sequence as the store path, with take(count) applied
        // after mixpos is assigned.
        val combinedList = RMNApi.insertRmnProducts(saleableProducts, saleableRmnProducts, positions).filterIsInstance<MinoliaWithRmnVo>()
            .mapIndexed { index, item ->
                item.copy(sstPositionVo = item.sstPositionVo.copy(mixpos = index + 1))
            }
            .take(count)

        return MinoliaWithRmnRespVo(
            minoliaId = recommendData?.minolia_id,
            minoliaList = combinedList,
            timedOut = recommendData?.timed_out,
            took = recommendData?.took
        ).also {
            AppLogger.logDebug(logTag, "buildRecommendAndRmnResponse result: $it")
        }
    }

    /**
     * Product ids are cut to their first 16 characters and deduplicated for the fetch, but the
     * output follows rmnData.products in order, so a repeated id yields repeated ad items. An
     * empty id list, product map or button map gives an empty result before any item is built.
     */
    suspend fun buildProductItems(rmnData: RMNData): List<MinoliaWithRmnVo> {
        // 商品 id 只取前 16 碼
        val prodIds = rmnData.products.map { it.productId.take(16) }.distinct()
        AppLogger.logDebug(logTag, "prodIds: $prodIds")
        if (prodIds.isEmpty()) return emptyList()

        val repository = ProductRepository()
        val products =
            repository.fetchProducts(prodIds, queryField = ProductMainQueryField.SIMPLE_PRODUCT_FIELD.value)
        if (products.isNullOrEmpty()) return emptyList()

        val buttons = repository.buildButtons(products)
        if (buttons.isNullOrEmpty()) return emptyList()

        return rmnData.products.mapNotNull { item ->
            val prodId = item.productId.take(16)
            val product = products[prodId]
            // Buttons are looked up here by product id as the map key, not by scanning for a
            // matching group as buildRecommendVoList does.
            val button = buttons[prodId]
            if (product != null && button != null) {
                val prices = button.buildPrices()
                // The name is used without HTML parsing, and the price falls back to the button's
                // salePrice when there is no show price.
                val rmnRecommendVo = RmnRecommendVo(
                    id = product.id,
                    name = product.name,
                    price = prices.showPriceVo?.price ?: button.salePrice,
                    deletedPrice = prices.deletedPriceVo?.price,
                    bigPic = product.bigPic,
                    rmnImpressions = item.impressions,
                    rmnViewableImpressions = item.viewableImpressions,
                    rmnClicks = item.clicks,
                    isArrival24h = (product.isArrival24h == 1)
                )

                // The RMN impression, viewable-impression and click values are carried over
                // unchanged for later reporting.
                MinoliaWithRmnVo(
                    isRmn = true,
                    rmnRecommendVo = rmnRecommendVo
                )
            } else null
        }.mapIndexed { index, item ->
            item.copy(sstPositionVo = SstPositionVo(pos = index + 1))
        }
    }

    // 取得店家推薦列表
    suspend fun getStoreRecommendDataAndRmn(
        cid: String,
        did: String,
        ifa: String,
        categoryCode: String,
        count: Int,
        rmnRequest: RmnRequestVo
    ): MinoliaWithRmnRespVo? {
        // Public entry point that passes its arguments straight through to the private store
        // builder.
        return fetchStoreRecommendDataAndRmn(
            cid = cid,
            did = did,
            ifa = ifa,
            count = count,
            categoryCode = categoryCode,
            rmnRequest = rmnRequest
        )
    }

    /**
     * An empty list returns at once without any fetch. Unlike buildRecommendVoList, an item needs
     * a show price and has no fallback to the button's salePrice. Its sourceType is matched by
     * value, and anything unmatched becomes UNKNOWN.
     */
    private suspend fun List<AggregatedRecommendItem>.toAggregatedRecommendItems(): List<AggregatedRecommendItemVo>  {
        if (this.isEmpty()) return emptyList()

        val prodIds = this.map { it.id }
        AppLogger.logDebug(logTag, "toAggregatedRecommendItemVo() prodIds:$prodIds")
        // If products comes back null, every item is dropped and the result is empty.
        val products = ProductRepository().fetchProducts(prodIds)
        val buttons = products?.let { ProductRepository().buildButtons(it) }
        val aggregatedRecommendItemVoList = mutableListOf<AggregatedRecommendItemVo>()
        this.forEach { item ->
            val product = products?.get(item.id)
            val button = buttons?.values?.find { it.group == item.id }
            val prices = button?.buildPrices()
            val showPrice = prices?.showPriceVo

            if (product != null && prices != null && showPrice != null) {
                val parsedName = HtmlParser.parseHtml(product.name, false) ?: ""
                val img = product.smallPic.ifBlank { product.bigPic }
                val outVo = AggregatedRecommendItemVo(
                    id = item.id,
                    name = parsedName,
                    goodsImgUrl = img,
                    salePrice = showPrice.price,
                    deletedPrice = prices.deletedPriceVo?.price,
                    isArrival24h = product.isArrival24h == 1,
                    sourceType = AggregatedRecommendSourceType.entries.firstOrNull {
                        it.value == item.sourceType
                    } ?: AggregatedRecommendSourceType.UNKNOWN
                )
                aggregatedRecommendItemVoList.add(outVo)
            }
        }
        return aggregatedRecommendItemVoList
    }




    // 從 suggestion keywords 中挑選要顯示的字
// - pageSize / fixedSize: 由連線設定決定（未取得時分別為 10 / 4）
// - page: 頁碼（小於 1 時視為 1）
    suspend fun pickSuggestionKeywords(page: Int, suggestionKeywords: List<String>): List<String> {
        // Returns before the remote config request, so an empty input never touches the network.
        if (suggestionKeywords.isEmpty()) return emptyList()

        // 取 settings
        val settings = keywordApi.fetchRemoteConfig()

        // Remote config is fetched on every call. pageSize is at least 1, and fixedSize is clamped
        // to 0..pageSize, so restSize below is never negative.
        val pageSize = (settings?.searchHotKeywordPageSize ?: 10).coerceAtLeast(1)
        val fixedSize = (settings?.searchHotKeywordFixedSize ?: 4).coerceIn(0, pageSize)

        if (suggestionKeywords.isEmpty()) return emptyList()
        // Lists that fit in one page are returned whole and in order, with no rotation for any
        // page.
        if (suggestionKeywords.size <= pageSize) {
            return suggestionKeywords
        }

        // 1) fixed：固定在前面、不跟著 page 變動（永遠取前 fixedSize 個）
        val fixed = suggestionKeywords.take(fixedSize)

        // 2) rest：其餘可隨 page 變動
        val restAll = suggestionKeywords.drop(fixedSize)
        // When fixedSize equals pageSize, restSize is 0, so start is 0 and only the fixed keywords
        // are returned.
        val restSize = pageSize - fixedSize // 這輪還需要用多少個 rest 顯示

        // Worked case: 15 keywords, pageSize 10, fixedSize 4 give 11 rest and restSize 6. Page 1
        // starts at 0, page 2 at 6 (rest 6..10, then rest 0), and page 3 at 12 % 11 = 1.
        val safePage = page.coerceAtLeast(1)

        // 3) rotate：用 page 推進 rest 的視窗位置
        val start = ((safePage - 1).toLong() * restSize % restAll.size).toInt()
        // restAll is never empty here because size > pageSize >= fixedSize, so the modulo above
        // cannot divide by zero. The Long product keeps a large page number from overflowing Int
        // before the modulo.
        val rotatedRest = restAll.drop(start) + restAll.take(start)

        // 4) 只取這輪需要顯示的 rest（rest 不夠就不補同一個 rest 塞滿）
        val restPick = rotatedRest.take(restSize)

        // 5) 組合：fixed 放前面、rest 放後面
        return fixed + restPick
    }


    /**
     * Covers the three spaces selectable in fetchRecommendAndRmn; each value maps to both an RMN
     * fetch and a position list below.
     */
    enum class RmnSpaceType { RECOMMEND_HOME, RECOMMEND_CUSTOMER_CENTER, RECOMMEND_PRODUCT_PAGE }

    /** Where a recommendation list came from: NONE until data arrives, VENRASS for the Minolia (VenRaaS) service. */
    enum class RecommendSource { NONE, VENRASS }

    /**
     * Every space requests up to 3 sponsored products with the same cid, did and ifa from the
     * request; only the endpoint differs.
     */
    private suspend fun requestRecommendBySpace(
        rmnRequest: RmnRequestVo,
        type: RmnSpaceType
    ): RMNData? {
        val params = RmnUrlParams(productCount = 3, cid = rmnRequest.cid, did = rmnRequest.did, ifa = rmnRequest.ifa)
        return when (type) {
            RmnSpaceType.RECOMMEND_HOME -> rmnApi.fetchRecommendHomeRmnInfo(params)
            RmnSpaceType.RECOMMEND_CUSTOMER_CENTER -> rmnApi.fetchRecommendCustomerCenterRmnInfo(params)
            RmnSpaceType.RECOMMEND_PRODUCT_PAGE -> rmnApi.fetchRecommendProductPageRmnInfo(params)
        }
    }

    /**
     * Public so callers can read a slot's positions without making a request; each local value
     * maps to the RMNApi value of the same name.
     */
    fun getSpacePositions(type: RmnSpaceType): List<Int> = when (type) {
        RmnSpaceType.RECOMMEND_HOME -> RMNApi.RmnSpaceType.RECOMMEND_HOME.getPositionList()
        RmnSpaceType.RECOMMEND_CUSTOMER_CENTER -> RMNApi.RmnSpaceType.RECOMMEND_CUSTOMER_CENTER.getPositionList()
        RmnSpaceType.RECOMMEND_PRODUCT_PAGE -> RMNApi.RmnSpaceType.RECOMMEND_PRODUCT_PAGE.getPositionList()
    }
}
