package tw.com.quavazo.shared24h.client

import app.ui.vo.EanProductVo
import app.ui.vo.PageProductVo
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException
import remoteconfig.IntOrString
import remoteconfig.IntOrStringInt
import remoteconfig.StringValue
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductParentVo
import tw.com.quavazo.shared24h.client.vo.product.ProductShopInfoVo
import tw.com.quavazo.shared24h.client.vo.product.ShippingInfoLineVo
import tw.com.quavazo.shared24h.client.vo.product.ShippingInfoVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.shared24h.client.vo.product.VolumeVo
import tw.com.quavazo.shared24h.client.vo.product.YoutubeInfoDataVo
import tw.com.quavazo.shared24h.network.SwitchApiUtil
import tw.com.quavazo.shared24h.network.api.CommonApi
import tw.com.quavazo.shared24h.network.api.PageApi
import tw.com.quavazo.shared24h.network.api.ProductApi
import tw.com.quavazo.shared24h.network.model.product.Product
import tw.com.quavazo.shared24h.network.model.product.ProductButton
import tw.com.quavazo.shared24h.network.model.product.ProductDescription
import tw.com.quavazo.app24h.ui.product.notice.HtmlTextVo
import tw.com.quavazo.app24h.ui.product.notice.NoticeVo
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Product data for the pages and the trackers: product main data, buy buttons and the region/store a
 * product belongs to. A product id starts with its store id (6 characters), and a store id with its
 * region id (4 characters), e.g. "DYAJ0A-A900ABCDE-000" is in store "DYAJ0A" of region "DYAJ".
 */
class ProductRepository : BaseClient() {

    val logTag = "[ShareLib][ProductRepository]"

    private val productApi: ProductApi by lazy { ProductApiProvider(this).invoke() as ProductApi }

    private val commonApi: CommonApi by lazy { ApiPFactory(this).invoke() }

    private val pageApi: PageApi by lazy { PageApiProvider(this).invoke() as PageApi }

    internal fun getProductApi(): ProductApi = productApi

    internal fun getCommonApi(): CommonApi = commonApi

    /**
     * Product main data by id, keyed as the server keys it. Null when the request or decoding fails;
     * an empty id list gives an empty map without a request.
     */
    suspend fun fetchProducts(
        prodIdList: List<String>,
        queryField: String = ProductMainQueryField.DEFAULT_PRODUCT_FIELD.value
    ): Map<String, ProductVo>? {
        if (prodIdList.isEmpty()) return emptyMap()
        return try {
            productApi.fetchProductsMain(queryField, prodIdList)?.mapValues { (_, product) -> toProductVo(product) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProducts error: $e", e)
            null
        }
    }

    /** One product's main data with the given fields, or null when it can't be loaded. */
    suspend fun fetchProduct(prodId: String, queryField: String): ProductVo? =
        productApi.fetchSingleProduct(prodId, queryField)?.values?.firstOrNull()?.let { toProductVo(it) }

    /** A product's page data (names, pictures, brand, categories, promotions), or null. */
    suspend fun fetchProduct(prodId: String): PageProductVo? = pageApi.fetchProduct(prodId)?.toProductInfo()

    /** The other products with the same EAN as the given one, or null when they can't be loaded. */
    suspend fun fetchProductList(prodId: String): List<EanProductVo>? =
        pageApi.fetchSameEan(prodId)?.List?.map { it.toModel() }

    /** The buy buttons of the given products, keyed by button id; null when they can't be loaded. */
    suspend fun buildButtons(products: Map<String, ProductVo>): Map<String, ProductButtonVo>? =
        fetchProductCards(products.keys.toList())

    /** Same as [buildButtons]. */
    suspend fun fetchButtons(products: Map<String, ProductVo>): Map<String, ProductButtonVo>? = buildButtons(products)

    /** Same as [buildButtons]. */
    suspend fun fetchProductButtons(products: Map<String, ProductVo>): Map<String, ProductButtonVo>? = buildButtons(products)

    /**
     * The buy buttons (status, store, prices) of the given product ids, keyed by button id. Null when
     * the ids are empty or the request fails.
     */
    suspend fun fetchProductCards(prodIdList: List<String>): Map<String, ProductButtonVo>? =
        try {
            productApi.fetchProductButton(prodIdList)?.map { toButtonVo(it) }?.associateBy { it.id }
        } catch (e: Exception) {
            AppLogger.logError(logTag, "$logTag fetchProductCards error: $e", e)
            null
        }

    /** Same as [fetchProductCards]. */
    suspend fun getProducts(prodIdList: List<String>): Map<String, ProductButtonVo>? = fetchProductCards(prodIdList)

    /** The descriptions (PRODUCTS_DESC) of the given products, in the server's order; null when they can't be loaded. */
    suspend fun fetchProductDescriptions(prodIdList: List<String>): List<ProductDescription>? =
        productApi.fetchProductsDescription(prodIdList)?.values?.toList()

    /**
     * A product's notice from its main data and its description: the shipping time (24-hour
     * arrival, else the pre-order date), the description's remark as the service and its liability
     * insurance, each line of a text a line of its section, and the description's statement as the
     * return notice. Sections without text are left out.
     */
    fun fetchShopInfo(product: ProductVo, desc: ProductDescription?): ProductShopInfoVo {
        fun lines(text: String?) = text.orEmpty().lines().filter { it.isNotBlank() }
        val shippingTime = when {
            product.isArrival24h == 1 -> "24小時到貨"
            product.preOrdDate.isNotBlank() -> "預購商品，預計 ${product.preOrdDate} 出貨"
            else -> ""
        }
        val shipping = listOf("SHIPPING_TIME" to shippingTime, "SERVICE" to desc?.Remark, "INSURANCE" to desc?.Liability)
            .filter { lines(it.second).isNotEmpty() }
            .map { (title, text) -> ShippingInfoVo(title, lines(text).map { ShippingInfoLineVo(it) }) }
        val returns = lines(desc?.Stmt)
        return ProductShopInfoVo(
            shippingInfo = shipping,
            returnInfo = if (returns.isEmpty()) emptyList() else listOf(NoticeVo("退換貨說明", returns.map { HtmlTextVo(it) })),
        )
    }

    /** The region and store of a product, from its page data's main store; null when unknown. */
    suspend fun getProductParent(prodId: String): ProductParentVo? {
        val mainStore = pageApi.fetchProduct(prodId)?.MainStore
        if (mainStore.isNullOrBlank()) return null
        return ProductParentVo(regionId = mainStore.take(4), storeId = mainStore)
    }

    /**
     * The region and store of the product a link points to ("…/prod/DYAJ0A-A900ABCDE" or a bare
     * product id); null when the link holds no product id.
     */
    fun parseProductUrl(url: String): ProductParentVo? {
        val prodId = url.substringAfter("/prod/").substringBefore("?").substringBefore("#").trimEnd('/')
            .substringAfterLast('/')
        if (prodId.length < 6) return null
        return ProductParentVo(regionId = prodId.take(4), storeId = prodId.take(6))
    }

    /** Same as [parseProductUrl]. */
    fun parseProductParent(url: String): ProductParentVo? = parseProductUrl(url)

    /**
     * The price a product card shows: the special price, then the low price, then the sale price
     * (each only when above 0), else the original price or 0.
     */
    fun getDisplayPrice(original: Int?, sale: Int?, low: Int?, specialPrice: Int?): Int = when {
        specialPrice != null && specialPrice > 0 -> specialPrice
        low != null && low > 0 -> low
        sale != null && sale > 0 -> sale
        else -> original ?: 0
    }

    /** The first non-blank of the small, big and original picture paths, or "" when all are blank. */
    fun getImageUrl(smallPicture: String?, bigPicture: String?, originPicture: String?): String =
        listOf(smallPicture, bigPicture, originPicture).firstOrNull { !it.isNullOrBlank() } ?: ""

    private fun toButtonVo(button: ProductButton): ProductButtonVo = ProductButtonVo(
        id = button.Id,
        seq = button.Seq,
        saleStatus = button.SaleStatus,
        // Unknown button kinds can't be bought.
        buttonType = ButtonType.entries.firstOrNull { it.name == button.ButtonType } ?: ButtonType.SoldOut,
        store = button.Store,
        group = button.Group,
        qty = button.Qty,
        specialQty = button.SpecialQty,
        preOrderQty = button.PreOrderQty,
        isVisible = toInt(button.isVisible),
        marketPrice = button.Price.M,
        salePrice = button.Price.P,
        lowPrice = button.Price.Low,
        device = button.Device,
        isOrderDiscount = button.isOrderDiscount == 1,
        discount = button.Price.DiscountText
    )

    private fun toInt(value: IntOrString?): Int? = when (value) {
        is IntOrStringInt -> value.value
        is StringValue -> value.value.toIntOrNull()
        else -> null
    }

    private suspend fun toProductVo(product: Product): ProductVo {
        val subscription = product.Subscription as? JsonObject
        return ProductVo(
            discount = product.Discount,
            id = product.Id,
            name = product.Name,
            salesName = product.SalesName ?: "",
            bigPic = SwitchApiUtil.resolveImageUrl(product.Pic?.bigPicture),
            smallPic = SwitchApiUtil.resolveImageUrl(product.Pic?.smallPicture),
            preOrdDate = product.PreOrdDate,
            store = product.Store,
            isArrival24h = product.isArrival24h,
            isBidding = product.isBidding ?: 0,
            isCarrier = product.isCarrier ?: 0,
            isETicket = product.isETicket ?: 0,
            isEbook = product.isEbook ?: 0,
            isFresh = product.isFresh,
            isHuge = product.isHuge,
            isSpec = product.isSpec,
            isSubscription = product.isSubscription,
            periodAmount = subscription?.get("PeriodAmount")?.jsonPrimitive?.intOrNull ?: 0,
            periodCount = subscription?.get("PeriodCount")?.jsonPrimitive?.intOrNull ?: 0,
            isBig = product.isBig ?: 0,
            seq = product.Seq ?: 0,
            picExtra = product.PicExtra?.map { SwitchApiUtil.resolveImageUrl(it) },
            youtubeInfo = product.YoutubeInfo?.let { YoutubeInfoDataVo(it.url, it.img) },
            weight = product.Weight,
            qty = product.Qty,
            isCombine = product.isCombine,
            isDiy = product.isDiy,
            isRecyclable = product.isRecyclable,
            isMedical = product.isMedical,
            isBigCart = product.isBigCart,
            isSnapUp = product.isSnapUp,
            isDescAndIntroSync = product.isDescAndIntroSync,
            isFoodContents = product.isFoodContents,
            iSBN = product.ISBN,
            isOnSale = product.isOnSale,
            isPriceTask = product.isPriceTask,
            isPreOrder24h = product.isPreOrder24h,
            shipType = product.ShipType,
            isO2O = product.isO2O,
            realWH = product.RealWH,
            shipDay = product.ShipDay,
            shipTag = product.ShipTag,
            spec = product.Spec,
            whitePic = SwitchApiUtil.resolveImageUrl(product.Pic?.widePicture),
            isSet = product.isSet,
            volume = product.Volume?.let { VolumeVo(it.Length ?: 0.0, it.Width ?: 0.0, it.Height ?: 0.0) },
            isQuickSet = product.isQuickSet == 1,
            brandId = product.BrandId ?: "",
            brand = product.BrandList?.joinToString(" ") ?: "",
            categoryIds = product.CategoryIds,
            tagLine = product.Tagline,
            isNC17 = product.isNC17,
            isPick = product.isPick == 1,
            pickType = product.PickType,
            reviewCount = product.ReviewCount,
            ratingValue = product.RatingValue,
            frameList = product.Frames?.mapNotNull { it.toVo() },
            isInventoryChecking = product.isInventoryChecking == 1,
            isPickAndGo = product.isPickAndGo == 1,
            isHidePromotion = product.isHidePromotion == 1
        )
    }
}
