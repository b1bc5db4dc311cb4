/*
 * Builds web URLs for region, category, store, promotion and activity listings, and loads region,
 * store, activity, recommendation and pick-cart data through several API clients, mapping each
 * response into view objects. The API clients are created lazily on the inherited networkClient
 * and reused by the fetch methods. Each fetch method catches any exception, logs it under logTag
 * and returns null, so a null result can mean either no data or a failure. The paged methods fetch
 * a row count first, then one page, and hand both to buildPagedResult. fetchStoreRecommendItems
 * batches its product and label lookups across all categories before building groups.
 */
package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.client.RegionClient.StoreRecommendDataElementType
import tw.com.quavazo.shared24h.client.vo.product.RegionProductImg
import tw.com.quavazo.shared24h.client.vo.product.RegionProductNode
import tw.com.quavazo.shared24h.client.vo.product.RegionProductPrice
import tw.com.quavazo.shared24h.client.vo.product.RegionProduct
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.CartApi
import tw.com.quavazo.shared24h.network.api.MarketingApiClient
import tw.com.quavazo.shared24h.network.api.PageApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.api.RegionApiService
import tw.com.quavazo.shared24h.network.api.StoreApi
import tw.com.quavazo.shared24h.network.model.product.Product
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.util.HtmlParser
import app.ui.vo.PageStoreVo
import app.ui.vo.StoreInfoExtraVo
import cartmodel.CartResponsePick
import cartmodel.CartItemEntry
import marketing2.MarketingRegionId
import region.model.RegionCouponProdData
import region.model.RegionInfoData
import region.model.RegionInfoExtraData
import regionvo.BidExtra
import regionvo.BidResult
import regionvo.BidStatus
import storevo.ActivityData
import storevo.BidOffer
import storevo.BidOfferExtra
import storevo.StoreRecommendGroup
import storevo.StoreRecommendItem
import storevo.StoreRecommendSection
import app.cart.vo.CartPickItemVo
import app.cart.vo.CartPickItemsVo
import java.net.URLEncoder
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Extends BaseClient for its networkClient, which each lazy API client below is built on; the
 * class keeps no mutable fields of its own.
 */
class RegionDataLoader : BaseClient() {
    companion object {
        @JvmStatic
        fun buildRegionUrl(
            type: String,
            id: String,
            sort: RegionClient.StoreSortType?,
            minPrice: Int?,
            maxPrice: Int?,
            scope: RegionClient.StoreScope?,
            pickup: ArrayList<ProductSearchServiceClient.PICKUP_METHOD>?,
            cod: Boolean?,
            pCate: String?,
            brand : ArrayList<String>?,
            attrs : ArrayList<String>?,
            q : String?
        ): String {
            // BESTSELLERS and PROMOTION use fixed paths and ALL picks a path by id length. Any
            // other type becomes a store query with an fq value: /A/id for ACTIVITY, or /R/id/type
            // otherwise. For example, type "X" with id "9" gives store/?fq=/R/9/X, which already
            // holds a "?".
            var url = if (type == RegionClient.RegionDataType.BESTSELLERS.type) {
                "https://24h.quavazo.com.tw/region/${id}/bestsellers"
            } else if (type == RegionClient.RegionDataType.ALL.type) {
                // A 4-character id is a region, a 7-character id a category, and an id of any
                // other length a store.
                when (id.length) {
                    4 -> "https://24h.quavazo.com.tw/region/${id}"
                    7 -> "https://24h.quavazo.com.tw/category/${id}"
                    else -> "https://24h.quavazo.com.tw/store/${id}"
                }
            } else if (type == RegionClient.RegionDataType.PROMOTION.type) {
                "https://24h.quavazo.com.tw/promotion/${id}"
            } else {
                "https://24h.quavazo.com.tw/store/?fq=/${
                    if (type == RegionClient.RegionDataType.ACTIVITY.type) "A" else "R"
                }/$id${if (type == RegionClient.RegionDataType.ACTIVITY.type) "" else "/$type"}"
            }

            // A key "a/b" yields "&sortParm=a&sortOrder=b", which is placed after the full key in
            // the sort parameter added below.
            val sortedParam = sort?.let {
                var param = ""
                // A key without "/" keeps sortParm and leaves sortOrder out
                try {
                    param += "&sortParm=${it.key.split("/")[0]}"
                    param += "&sortOrder=${it.key.split("/")[1]}"
                } catch (e: Exception) {
                }
                param
            } ?: ""

            // Price bounds are sent as given, so 0 is kept and only null is dropped.
            val maxParam = maxPrice?.let { "&max=${it}" } ?: ""
            val minParam = minPrice?.let { "&min=${it}" } ?: ""
            // StoreScope.ALL is treated like no scope and adds nothing.
            val scopeParam =
                scope?.let { if (scope != RegionClient.StoreScope.ALL) "&scope=${it.key}" else "" }
                    ?: ""

            // Pickup values are joined with "&" exactly as they are, without encoding, so each
            // value stands as its own query part.
            val pickupParam = pickup?.let {
                if (pickup.isEmpty()) "" else "&${
                    pickup.joinToString("&") { it.value }
                }"
            } ?: ""

            // Only true adds sale=Y; false and null add nothing.
            val codParam = cod?.let { if (it) "&sale=Y" else "" } ?: ""
            // A blank category is dropped.
            val cateParam = pCate?.let { if (it.isNotBlank()) "&pCate=${URLEncoder.encode(it, "UTF-8")}" else "" } ?: ""

            val brandParam = brand?.let {
                if (it.isEmpty()) "" else "&brands=${
                    it.joinToString(",") { b -> URLEncoder.encode(b, "UTF-8") }
                }"
            } ?: ""

            // Attribute values go in as given, joined by commas, with no encoding.
            val attrParam = attrs?.let {
                if (it.isEmpty()) "" else "&attrs=${
                    it.joinToString(",")
                }"
            } ?: ""

            // q is non-null inside let, so only a blank query is dropped. Search, brand and
            // category values are URL-encoded.
            val searchParam = q?.let {
                if (q.isNullOrBlank()) "" else "&q=${URLEncoder.encode(it, "UTF-8")}"
            } ?: ""

            // This step adds "?". Without a sort, the first filter parameter takes the "?" when
            // the path has none. Every other parameter starts with "&".
            if (sort != null) {
                url += "?sort=${sort.key}${sortedParam}"
            }

            // Filters always appear in this order: max, min, scope, pickup, sale, pCate, brands,
            // attrs, q.
            val filterParams = "${maxParam}${minParam}${scopeParam}${pickupParam}${codParam}${cateParam}${brandParam}${attrParam}${searchParam}"
            // Example: with no sort and filters "&min=10&q=x" on region/1234, the leading "&" is
            // removed, giving region/1234?min=10&q=x. On an fq store path, which already has "?",
            // the filters are appended unchanged.
            url = if (sort == null && filterParams.isNotEmpty() && !url.contains("?")) {
                "${url}?${filterParams.removePrefix("&")}"
            } else {
                "${url}${filterParams}"
            }

            return url
        }
    }

    /**
     * Tag used by each fetch method's error log and by the debug log in fetchStoreActivity.
     */
    private val logTag: String = "[ShareLib][RegionClient]"

    /**
     * Each client is built on first use from the inherited networkClient and reused afterwards;
     * only regionApi is visible outside the class.
     */
    val regionApi: RegionApiService by lazy {
        RegionApiService(networkClient)
    }

    private val storeApi by lazy {
        StoreApi(networkClient)
    }

    private val marketingApi by lazy {
        MarketingApiClient(networkClient)
    }

    private val productApi by lazy {
        ProductApi(networkClient)
    }

    private val cartApi by lazy {
        CartApi(networkClient)
    }

    private val pageApi by lazy {
        PageApi(networkClient)
    }

    /**
     * Fetches the total row count first, then the page with tabIndex made zero-based (tab 1 asks
     * for page 0); a null from either call gives null. buildPagedResult then receives tabIndex as
     * the offset and the row count for the page total.
     */
    suspend fun fetchNewProductPages(
        regionId: String,
        tabIndex: Int,
        itemsPerPage: Int
    ): RegionProduct? {
        return try {
            regionApi.fetchRegionNewProductCount(regionId)?.let { totalRows ->
                regionApi.fetchRegionNewProductData(
                    regionId,
                    tabIndex - 1,
                    itemsPerPage
                )?.let { prods ->
                    buildPagedResult(tabIndex, totalRows, itemsPerPage, prods)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * Id length picks the source: 7 characters a category, 8 or 6 a store page, 4 a region info
     * record, and any other length gives null.
     */
    suspend fun fetchStoreDate(
        id: String
    ): PageStoreVo? {
        return try {
            val data = when (id.length) {
                7 -> {
                    // A missing category still yields a PageStoreVo with a null categoryPath,
                    // whereas the store and region branches return null when their fetch returns
                    // null.
                    pageApi.fetchCategory(id)?.let { PageStoreVo(it) } ?: PageStoreVo(categoryPath = null)
                }

                8, 6 -> {
                    pageApi.fetchStore(id).also {
                        AppLogger.logDebug("", "storeDate: $it")
                    }?.toDomain()
                }

                4 -> {
                    (regionApi.fetchRegionInfoData(arrayListOf(id)) ?: return null)[0]!!.run {
                        PageStoreVo(
                            title = Name,
                            categoryPath = null, isPick = (isPick == 1),
                            extra = StoreInfoExtraVo(
                                amount = Extra.Amount,
                                fee = Extra.Fee,
                                intro = ""
                            )
                        )
                    }
                }

                else -> null
            }
            data
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * Maps one page of coupon records into a RegionProduct. Callers pass the tab index as limit,
     * which becomes offset, and the total row count as page. totalPage is the row count divided by
     * itemsPerPage, rounded up, so 45 rows at 20 per page gives 3. An itemsPerPage of 0 gives
     * Int.MAX_VALUE pages, or throws when the row count is also 0. This method has no try, so its
     * exceptions reach the caller's catch.
     */
    suspend fun buildPagedResult(
        limit: Int, page: Int, itemsPerPage: Int, prods: List<RegionCouponProdData?>
    ): RegionProduct? {
        val products = ArrayList<RegionProductNode>()
        val totalPage = ceil(page.toDouble() / itemsPerPage).roundToInt()

        // Null entries are skipped. Ids are cut to their first 16 characters, so a shorter id
        // throws and fails the whole page. The store id is null, and low, switchPrice, seq and
        // discount are 0; only high carries the price.
        prods.filterNotNull().forEach { prod ->
            products.add(
                RegionProductNode(
                    prod.Id.substring(0, 16),
                    prod.Name,
                    null,
                    RegionProductImg(
                        picS = SwitchApiUtil.resolveImageUrl(prod.PicS),
                        picB = SwitchApiUtil.resolveImageUrl(prod.PicB)
                    ),
                    RegionProductPrice(
                        low = 0,
                        high = prod.Price,
                        switchPrice = 0,
                    ),
                    seq = 0,
                    discount = 0,
                    dealTagRule = null,
                )
            )
        }

        return RegionProduct(
            offset = limit,
            totalPage = totalPage,
            prods = products,
        )
    }

    /**
     * Here limit acts as the one-based page number, sent as limit - 1, and page acts as the page
     * size. Unlike buildPagedResult, this keeps the full product id and the StoreId, and takes the
     * row total from the same response.
     */
    suspend fun fetchProductList(
        id: String,
        limit: Int,
        page: Int
    ): RegionProduct? {
        return try {
            regionApi.fetchRegionCouponData(
                regionId = id,
                page = limit - 1,
                pageSize = page
            )?.let { coupon ->
                val products = ArrayList<RegionProductNode>()
                // Example: TotalRows 41 with a page size of 10 gives 5 pages.
                val totalPage = ceil(coupon.TotalRows.toDouble() / page).roundToInt()

                coupon.Prods.forEach { prod ->
                    products.add(
                        RegionProductNode(
                            prod.Id,
                            prod.Name,
                            prod.StoreId,
                            RegionProductImg(
                                picS = SwitchApiUtil.resolveImageUrl(prod.PicS),
                                picB = SwitchApiUtil.resolveImageUrl(prod.PicB)
                            ),
                            RegionProductPrice(
                                low = 0,
                                high = prod.Price,
                                switchPrice = 0,
                            ),
                            seq = 0,
                            discount = 0,
                            dealTagRule = null,
                        )
                    )
                }

                // The one-based page number is returned as offset.
                RegionProduct(
                    offset = limit,
                    totalPage = totalPage,
                    prods = products,
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * Same two-step flow as fetchNewProductPages, but for an activity: the count, then the
     * zero-based page, and both must be non-null for a result.
     */
    suspend fun fetchProductPages(
        activityId: String,
        tabIndex: Int,
        itemsPerPage: Int
    ): RegionProduct? {
        return try {
            regionApi.fetchRegionActivityProductCount(activityId)?.let { totalRows ->
                regionApi.fetchRegionActivityProductData(
                    activityId = activityId,
                    page = tabIndex - 1,
                    pageSize = itemsPerPage
                )?.let { coupon ->
                    buildPagedResult(tabIndex, totalRows, itemsPerPage, coupon)
                }
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    /**
     * Builds the pick-cart view for a store id. It reads quantities and delivery figures from the
     * cart, loads product data for the listed items in one batch, and pairs each product with its
     * quantity.
     */
    suspend fun fetchStoreProducts(
        id: String
    ): CartPickItemsVo? {
        return try {
            // A null cart response returns null before any product lookup.
            val cart = cartApi.fetchPickStoreCartItemCount(id) ?: return null

            val itemIds = ArrayList<String>()
            var itemCount = 0
            var amount = 0
            var fee = 0
            val items = ArrayList<CartPickItemVo>()
            // Holds the quantity per product id. A repeated id keeps its last quantity, while
            // itemIds lists it each time it appears.
            val itemCounts = LinkedHashMap<String, Int>()
            val storeName: String?

            if (cart.TYPE == "PICK") {
                itemCount = cart.PRODTOTAL
                // A null delivery base or fee becomes 0.
                amount = cart.DLVR_BASE ?: 0
                fee = cart.DLVR_FEE ?: 0
                cart.ITEM?.forEach { item: CartItemEntry ->
                    itemIds.add(item.id)
                    itemCounts[item.id] = item.qty.toInt()
                }
                storeName = cart.LINK
            } else {
                cart.PICK?.forEach { map: Map.Entry<String, CartResponsePick> ->
                    if (map.key == id) {
                        itemCount = map.value.subTotal
                        // The delivery base is a string here; it is trimmed and parsed, so " 350 "
                        // gives 350 and any non-number gives 0.
                        amount = map.value.dlvrBase?.trim()?.toIntOrNull() ?: 0
                        fee = map.value.dlvrFee ?: 0
                        map.value.items?.filterNotNull()?.forEach { item ->
                            itemIds.add(item.id)
                            itemCounts[item.id] = item.qty.toInt()
                        }
                    }
                }
                storeName = null
            }

            val products = ArrayList<Product>()
            // The product lookup runs only when the cart lists at least one item.
            if (itemIds.size > 0) {
                // Only the values of the returned map are kept, so item order follows that map
                // rather than the cart.
                productApi.fetchProductsMain(
                    fields = ProductMainQueryField.SIMPLE_PRODUCT_FIELD.value,
                    prodIdList = itemIds
                )?.forEach { map ->
                    products.add(map.value)
                }
            }

            products.forEach { product: Product ->
                val productId = product.Id
                val price = product.Price
                val name = HtmlParser.parseHtml(product.Name, false) ?: ""
                // A new ProductRepository is created per product to derive the display price from
                // the M, P and Low price fields.
                val salePrice = ProductRepository().getDisplayPrice(
                    price?.M,
                    price?.P,
                    price?.Low,
                    null
                )
                val pic = product.Pic
                val imgUrl = SwitchApiUtil.resolveImageUrl(
                    ProductRepository().getImageUrl(
                        pic?.smallPicture,
                        pic?.bigPicture,
                        null
                    )
                )
                // Quantity comes from itemCounts, and is 0 when the product's id is not found
                // there; maxQty is the product's Qty.
                items.add(
                    CartPickItemVo(
                        price = salePrice,
                        qty = itemCounts[product.Id] ?: 0,
                        maxQty = product.Qty,
                        id = productId,
                        prodName = name,
                        img = imgUrl,
                        spec = product.Spec
                    )
                )
            }

            // storeName is set only for a PICK-type cart, from its LINK value.
            CartPickItemsVo(storeName, itemCount, amount, fee, items = items)
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    // Activity
    suspend fun fetchStoreRecommendItems(
        actId: String
    ): List<StoreRecommendGroup>? {
        // Makes two passes over the recommend data. The first collects product node link urls as
        // product ids, so products and promo labels are each fetched in one batch. The second
        // builds one StoreRecommendGroup per category, in response order, with the block id as its
        // type. A null recommend response returns null.
        return try {
            val recommendData = storeApi.fetchStoreRecommendData(
                storeId = actId
            ) ?: return null
            val groups = ArrayList<StoreRecommendGroup>()
            val productIds = ArrayList<String>()

            recommendData.forEach { category ->
                category.nodes.filter { node ->
                    StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.prod
                }.forEach { node ->
                    productIds.add(node.link.url)
                }
            }

            // Called even when productIds is empty; the lookups below read the result by product
            // id plus "-000".
            val products = productApi.fetchProductsMain(
                ProductMainQueryField.SIMPLE_PRODUCT_FIELD.value,
                prodIdList = productIds
            )
            // Labels are read by the bare product id, without the suffix.
            val promoLabels = PromoRepository().fetchPromoLabels(productIds, products)

            recommendData.forEach { category ->
                val headerNode = category.nodes.firstOrNull { node ->
                    StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.url
                            || StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.store
                }
                val categoryType = category.blockId
                // The header is the first url or store node. It gets an empty label, price 0 and
                // no slogan, and is null when the category has no such node.
                val header = if (headerNode != null) {
                    val link = headerNode.link
                    val title = HtmlParser.parseHtml(link.text, false) ?: ""
                    StoreRecommendItem(
                        "",
                        title,
                        link.text1,
                        link.url,
                        0,
                        SwitchApiUtil.resolveImageUrl(headerNode.imgSrc),
                        null
                    )
                } else {
                    null
                }

                // Products are keyed by id plus the "-000" spec suffix; product nodes without data are left out
                val nodes = category.nodes.filter { node ->
                    StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.prod
                            || category.blockId == "BRD"
                }.filter { node ->
                    val isProd =
                        StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.prod
                    // A null product map drops every product node. Nodes of other types pass the
                    // first filter only in a "BRD" block, where all of them, including the header
                    // node, become items.
                    !isProd || products?.get(node.link.url + "-000") != null
                }

                val items = ArrayList<StoreRecommendItem>()
                nodes.forEach { node ->
                    val isProd =
                        StoreRecommendDataElementType.fromType(node.elementType) == StoreRecommendDataElementType.prod
                    // Non-product nodes keep the node image, no label or slogan, and price 0.
                    var image = SwitchApiUtil.resolveImageUrl(node.imgSrc)
                    var label: String? = null
                    var price = 0
                    var slogan: String? = null

                    // The product image prefers the small picture, then the big one, and keeps the
                    // node image when both are blank.
                    if (isProd) {
                        val product = products?.get(node.link.url + "-000")
                        label = promoLabels?.get(node.link.url)
                        // The price is derived from the product's M, P and Low fields through a
                        // new ProductRepository.
                        price = ProductRepository().getDisplayPrice(
                            product?.Price?.M,
                            product?.Price?.P,
                            product?.Price?.Low,
                            null
                        )
                        slogan = product?.Tagline

                        val smallPicture = product?.Pic?.smallPicture
                        if (!smallPicture.isNullOrBlank()) {
                            image = SwitchApiUtil.resolveImageUrl(smallPicture)
                        } else {
                            val bigPicture = product?.Pic?.bigPicture
                            if (!bigPicture.isNullOrBlank()) {
                                image = SwitchApiUtil.resolveImageUrl(bigPicture)
                            }
                        }
                    }

                    items.add(
                        StoreRecommendItem(
                            label,
                            HtmlParser.parseHtml(node.link.text, false) ?: "",
                            node.link.text1,
                            node.link.url,
                            price,
                            image,
                            slogan
                        )
                    )
                }

                groups.add(StoreRecommendGroup(categoryType, StoreRecommendSection(header, items)))
            }

            groups
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchStoreList(
        bidIds: List<String>
    ): List<BidStatus>? {
        // Maps the region info records for the given ids into BidStatus, dropping null records. A
        // null response returns null, and an empty one returns an empty list.
        return try {
            val arrayList: List<BidStatus>
            arrayList = regionApi.fetchRegionInfoData(bidIds)?.filterNotNull()?.map { item: RegionInfoData ->
                BidStatus(
                    id = item.Id,
                    name = item.Name,
                    isVip = item.isVip,
                    isPick = item.isPick,
                    extra = BidExtra(
                        amount = item.Extra.Amount,
                        fee = item.Extra.Fee
                    ),
                    isClothing = item.isClothing,
                    isEBook = item.isEBook
                )
            } ?: return null
            arrayList
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchStoreSummary(
        id: String
    ): BidResult? {
        // Only the first sign record is used; an empty list or a null first entry throws inside
        // the try, so the result is null.
        return try {
            regionApi.fetchSignInfoData(
                regionId = id
            )?.let {
                BidResult(
                    id = it[0]!!.id,
                    name = it[0]!!.name
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchRegionNodes(regionId: String): List<RegionInfoExtraData>? {
        return try {
            // Requests a single region and returns the Extra of each non-null record; a null
            // response gives null.
            regionApi.fetchRegionInfoData(listOf(regionId))?.mapNotNull { it?.Extra }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchRegionRecommend(
        id: String
    ): ActivityData? {
        // Only the first activity record is mapped, with its full description parsed from HTML to
        // text.
        return try {
            storeApi.fetchStoreActivityInfoData(
                actId = id
            )?.let {
                // Remote config is fetched on every call through a new CommonApi, before the empty
                // check, so an empty activity list still costs this request.
                val remoteConfig = CommonApi(networkClient).fetchRemoteConfig(false)
                val noticeId = ArrayList<String>()

                if (it.isEmpty()) {
                    // This return exits fetchRegionRecommend entirely with null, not just the let
                    // block.
                    return null
                }

                // A null config or a missing notice list leaves bannerNotices empty.
                remoteConfig?.store?.activity?.bannerNotice?.forEach { notice ->
                    noticeId.add(notice)
                }

                ActivityData(
                    id = it[0].actId,
                    description = HtmlParser.parseHtml(it[0].description.fullDescription, false) ?: "",
                    name = it[0].actName,
                    startDate = it[0].startDate,
                    endDate = it[0].endDate,
                    url = it[0].url,
                    roadSignId = it[0].region,
                    bannerNotices = noticeId
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchProductCards(
        ids: List<String>
    ): List<BidOffer>? {
        return try {
            // A null response returns null. Each store record becomes a BidOffer in response
            // order, with its name and intro parsed from HTML and a null parse result turned into
            // an empty string.
            val items = storeApi.fetchStoreInfoData(ids) ?: return null
            val bid = ArrayList<BidOffer>()

            items.forEach { item ->
                bid.add(
                    BidOffer(
                        id = item.id,
                        originalId = item.originId,
                        name = HtmlParser.parseHtml(item.name, false) ?: "",
                        sort = item.sort,
                        open24h = item.open24h,
                        isVip = item.vip,
                        isPick = item.pick,
                        isNc17 = item.nc17,
                        extra = BidOfferExtra(
                            amount = item.extra.amount,
                            fee = item.extra.fee,
                            intro = HtmlParser.parseHtml(item.extra.intro, false) ?: ""
                        ),
                        isNfc = item.nfc,
                        isEBook = item.ebook
                    )
                )
            }

            bid
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchStoreActivity(
        storeId: String,
        actId: String?
    ): PageStoreVo? {
        return try {
            val storeActivity = when {
                // Ids longer than 6 characters are treated as promotions, with a null actId sent
                // as an empty string; shorter ids load the store's activity page.
                storeId.length > 6 -> pageApi.fetchPromotion(storeId, actId ?: "")
                else -> pageApi.fetchStoreActivity(storeId)
            }

            AppLogger.logDebug(logTag, "storeActivity: $storeActivity")
            // A null page gives null.
            storeActivity?.toDomain()
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }

    suspend fun fetchStoreInfo(
        actId: String
    ): MarketingRegionId? {
        return try {
            // Copies the activity and region ids from the marketing lookup; the result is null
            // when the lookup returns nothing.
            marketingApi.fetchRegionIdByActivityId(actId)?.let {
                MarketingRegionId(
                    actId = it.ActId,
                    region = it.Region
                )
            }
        } catch (e: Exception) {
            AppLogger.logError(logTag, throwable = e)
            null
        }
    }
}
