/*
 * Builds the data for a region page and a recommendation block, and exposes it as StateFlows that
 * the UI collects. buildSection turns one SectionVo into a RegionVoImpl by branching on its
 * layoutCode. It keeps mobile images, resolves item ids through sellableProducts, and marks
 * products by a status lookup from cartService. loadPreview fetches region data for a keyword and
 * maps the side menu to RegionCategoryVo entries. It hands sections, location and menu to
 * buildRegionList, and only then publishes categories, history and the location that signals a
 * refresh. loadGuess swaps the content JSON of an existing GUESS block in blockState for
 * recommendation results.
 */
package tw.com.quavazo.app24h.ui.customer.scanner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.home.campaign.CampaignNodeVo
import app.home.campaign.HighLightVo
import app.home.campaign.ImageCampaignVo
import app.home.campaign.PromotionVo
import app.home.campaign.TextCampaignVo
import app.model.AutoVideoVo
import app.model.BlockEntry
import model.ProductGroupVo
import app.random.RandomBase
import state.BlocksState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.StateFlowFactory
import tw.com.quavazo.app24h.ui.common.BannerVo
import tw.com.quavazo.app24h.ui.common.TabItemVo
import tw.com.quavazo.app24h.ui.customer.eTicket.history.ETicketHistoryStateFactory
import tw.com.quavazo.app24h.ui.customer.order.cancelRefund.CancelRefundActionLambda
import tw.com.quavazo.app24h.ui.home.HomeProductCardVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowBlockVo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowStyle2Vo
import tw.com.quavazo.app24h.ui.home.auto.ThemeWindowVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareProdVo
import tw.com.quavazo.app24h.ui.home.auto.VideoShareVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.app24h.util.formatDecimalWithPrefix
import tw.com.quavazo.app24h.ui.categories.region.active.RegionProductPagingSource
import tw.com.quavazo.shared24h.client.IndexServiceClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.MinoliaServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient
import kotlinx.serialization.json.Json
import kotlinx.serialization.builtins.ListSerializer
import app.ui.vo.SectionVo
import tw.com.quavazo.app24h.ui.categories.region.active.ActivityBlockEnum
import tw.com.quavazo.app24h.ui.categories.region.active.BannerContent
import tw.com.quavazo.app24h.ui.categories.region.active.BestsellerProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.BrandBannerVo
import tw.com.quavazo.app24h.ui.categories.region.active.CouponVo
import tw.com.quavazo.app24h.ui.categories.region.active.FourImageVo
import tw.com.quavazo.app24h.ui.categories.region.active.HeroBannerItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.HotSaleVo
import tw.com.quavazo.app24h.ui.categories.region.active.ImageEntry
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoProductVo
import tw.com.quavazo.app24h.ui.categories.region.active.OneToTwoVo
import tw.com.quavazo.app24h.ui.categories.region.active.PersistentBanner
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListItemVo
import tw.com.quavazo.app24h.ui.categories.region.active.ProductListVo
import tw.com.quavazo.app24h.ui.categories.region.active.RegionVoImpl
import tw.com.quavazo.app24h.ui.common.FrameVo
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.AppScreen
import tw.com.quavazo.app24h.model.entity.HomeBlock
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.service.formatClassIdentity
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.home.HomeBlockEnum
import tw.com.quavazo.app24h.ui.home.HomeGuessEnum
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * The application instance is read only by loadGuess, for the event tracker's session id; the
 * repositories and clients below are created by each instance rather than passed in.
 */
class ScannerViewModel(
    private val application: App24hApplication,
) : ViewModel() {

    /**
     * buildSection asks this loader for product statuses; a product is flagged true only when its
     * returned status equals 1.
     */
    private val cartService = RegionDataLoader()
    private val configRepository = ProductRepository()

    init {
        // Created but not kept.
        PromoRepository()
    }

    private val indexServiceClient = IndexServiceClient()
    private val promoRepository = PromoRepository()
    private val minoliaServiceClient = MinoliaServiceClient()
    private val regionPageClient = RegionPageClient()

    /**
     * Each public flow below wraps its private mutable counterpart with asStateFlow, so only this
     * class can write values while collectors get a read-only view.
     */
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()

    private val _error = MutableStateFlow<List<Any>>(emptyList())
    val error: StateFlow<List<Any>> = _error.asStateFlow()

    private val _product = MutableStateFlow(ProductLocationVo())
    val product: StateFlow<ProductLocationVo> = _product.asStateFlow()

    private val _blocksFlow = MutableStateFlow(BlocksState())
    val blocksFlow = _blocksFlow.asStateFlow()

    private val _events = MutableStateFlow(false)
    val events: StateFlow<Boolean> = _events.asStateFlow()

    private val _count = MutableStateFlow(0)
    val count: StateFlow<Int> = _count.asStateFlow()

    private val _orders = StateFlowFactory.create()
    val orders = _orders.asStateFlow()

    private val _coupons = StateFlowFactory.create()
    val coupons = _coupons.asStateFlow()

    private val _tickets = MutableStateFlow<List<Any>>(emptyList())
    val tickets: StateFlow<List<Any>> = _tickets.asStateFlow()

    private val _pendingItems = MutableStateFlow<List<Any>>(emptyList())

    /**
     * StateFlow emits only when a value unequal to the current one is assigned, so changing this
     * HashMap in place does not notify collectors; a map with different contents must be assigned.
     */
    private val addressMap = MutableStateFlow(hashMapOf<String, Any>())
    val addressState: StateFlow<HashMap<String, Any>> = addressMap.asStateFlow()

    private val stockMap = MutableStateFlow(hashMapOf<String, Any>())
    val stockState: StateFlow<HashMap<String, Any>> = stockMap.asStateFlow()

    private val _keyword = MutableStateFlow("")

    private val _blocks = MutableStateFlow<LinkedHashMap<String, Any>>(linkedMapOf())

    /**
     * When a source is invalidated, Pager calls the factory again for a new source, loading 10
     * items per page; cachedIn keeps loaded pages in viewModelScope so later collectors reuse
     * them.
     */
    val pagedResults = Pager(
        config = PagingConfig(pageSize = 10),
        pagingSourceFactory = { CancelRefundActionLambda(this, 3).invoke() as RegionProductPagingSource }
    ).flow.cachedIn(viewModelScope)

    /**
     * Exposes the login manager's flow directly, with no private copy in this class.
     */
    val pageValues: StateFlow<Any?> = LoginManager.loggedInStateFlow

    /**
     * loadPreview invalidates this source before fetching; while it is null the ?. call does
     * nothing.
     */
    var pagingSource: RegionProductPagingSource? = null

    private val _cachedItems = arrayListOf<Any>()


    /**
     * Gives null for an unknown layout code, for a missing first content or image list, and for
     * product layouts whose resolved product count is below their minimum. Otherwise it copies the
     * section's shared fields into a RegionVoImpl whose payload type depends on the layout.
     */
    suspend fun buildSection(
        sectionVo: SectionVo,
        locationVo: ProductLocationVo,
        regionList: List<*>?,
        index: Int,
    ): RegionVoImpl? {
        var index = index
        // The stored index is shifted by 1 when regionList is null and by 2 otherwise; for example
        // index 3 with a non-null regionList becomes 5.
        index += if (regionList == null) ONE_INDEX else TWO_INDEX
        // These six values are passed unchanged into every RegionVoImpl built below; cgImg becomes
        // the title of grid and list payloads.
        val layoutCode = sectionVo.layoutCode
        val automatic = sectionVo.isAutomatic
        val templateName = sectionVo.templateName
        val scheduleId = sectionVo.sectionId
        val scheduleName = sectionVo.scheduleName
        val cgImg = sectionVo.contentTitle
        // Both brand layouts read only the first content and take its first image whose device is
        // mobile or unset; either one missing gives null.
        if (layoutCode == ActivityBlockEnum.BRAND_LOGO.value
            || layoutCode == ActivityBlockEnum.BRAND_BANNER.value
        ) {
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val imageVo = contentVo.image?.images?.firstOrNull {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val imgUrl = imageVo.img
            // A missing link becomes an empty string, so the built items never hold a null link.
            val imgLink = imageVo.link ?: ""
            // Only the logo variant carries the region name, taken from the location passed in.
            if (layoutCode == ActivityBlockEnum.BRAND_LOGO.value) {
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    BrandBannerVo(locationVo.regionName, imgUrl, imgLink)
                )
            } else {
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    PersistentBanner(imgUrl, imgLink)
                )
            }
        } else if (layoutCode == ActivityBlockEnum.FORE_IMAGE_GRID.value) {
            // Unlike the brand branch, a content whose filtered images are empty still yields a
            // FourImageVo with an empty list; null comes only from a missing content, image or
            // image list.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val images = contentVo.image?.images?.filter {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val imageList = images.map {
                ImageEntry(it.img, it.link ?: "")
            }
            // A null content title becomes an empty grid title.
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                FourImageVo(cgImg ?: "", imageList)
            )
        } else if (layoutCode == ActivityBlockEnum.BIG_IMAGE.value) {
            // find returns the first mobile or unset-device image, the same rule as the brand
            // layouts.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val images = contentVo.image?.images?.find {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                BannerContent(images.img, images.link ?: "")
            )
        } else if (layoutCode == ActivityBlockEnum.HERO_BANNER.value) {
            // Every mobile or unset-device image of the first content becomes one hero item, in
            // order; an empty filter result still produces a section.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val images = contentVo.image?.images?.filter {
                it.device == MOBILE_DEVICE || it.device == null
            }
                ?: return null
            val banners = images.map {
                HeroBannerItemVo(it.img, it.link ?: "")
            }
            // The hero items are passed as a plain list rather than wrapped in a payload object.
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                banners
            )
        } else if (layoutCode == ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value) {
            // Reads every content, not just the first. mapNotNull drops contents without a product
            // list, so group i is the i-th content that has one, which need not be content i.
            val itemGroups = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.product?.list?.map { productItem -> productItem }
            }
            // Mobile images of all contents are flattened into one list; a content with two such
            // images adds two banners.
            val banners = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.image?.images?.filter { it.device == MOBILE_DEVICE || it.device == null }
            }.flatten()
            // Holds one id list per content with products; these lists give the order in which
            // resolved products appear in each group.
            val idGroups = sectionVo.contents.mapNotNull { contentVo ->
                contentVo.product?.list?.map { productItem -> productItem.itemId }
            }
            // sellableProducts is skipped only when no content has a product list. Groups that exist
            // but are empty still trigger the call.
            val map = if (idGroups.isNotEmpty()) {
                // The returned map is keyed by item id; each value is destructured below into a
                // product and its button data.
                sellableProducts(ArrayList<String>(idGroups.flatten()))
            } else {
                emptyMap()
            }
            // Ids that sellableProducts did not resolve are dropped from each group. Product
            // positions therefore count only resolved products, and a group can end up empty.
            val productGroups = idGroups.map { ids -> ids.mapNotNull { map[it] } }
            // Statuses are requested once for the distinct product ids of all groups. If the call
            // returns null, states is null and every product is flagged false.
            val states = cartService.fetchProductStatus(
                productGroups.flatten().map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            // With no mobile banner the section is dropped, even when products resolved.
            if (banners.isNotEmpty()) {
                // Each banner is paired with the products of the content at the same position
                val items = banners.mapIndexed { bannerIndex, imageVo ->
                    val products = productGroups.getOrNull(bannerIndex)?.mapIndexed { productIndex, (product, button) ->
                        // A product listed more than once uses the list item of its own occurrence
                        val occurrence = (productGroups.getOrNull(bannerIndex)?.take(productIndex + 1)
                            ?.count { it.first.id == product.id } ?: 0) - 1
                        // List items are matched to a product by the first 16 characters of item
                        // id and product id, the same length used for the id stored in each item.
                        val imageType = itemGroups.getOrNull(bannerIndex)
                            ?.filter { it.itemId.take(16) == product.id.take(16) }
                            ?.getOrNull(occurrence)?.imageType
                        val priceInfo = button.priceInfo
                        // "w" takes the wide image and "s" or "b" the square one. Otherwise a
                        // non-blank wide image wins, a blank one falls back to a non-blank square
                        // image, and a null wide image gives "" even when a square image exists.
                        val img = when (imageType) {
                            "w" -> product.wideImage ?: ""
                            "s" -> product.squareImage
                            "b" -> product.squareImage
                            else -> product.wideImage?.ifBlank {
                                product.squareImage.ifBlank { product.wideImage } ?: ""
                            } ?: ""
                        }
                        // A missing buy limit, member price or promo price becomes 0, and the
                        // status flag is true only when the lookup holds true for this product id.
                        OneToTwoProductVo(
                            product.id.take(16),
                            img,
                            product.name,
                            button.buyLimit ?: 0,
                            button.salePrice,
                            button.marketPrice,
                            priceInfo.member?.value ?: 0,
                            priceInfo.promo?.value ?: 0,
                            states?.get(product.productId) == true
                        )
                    }?.take(2) ?: emptyList()
                    // Each banner keeps at most the first two mapped products; a banner beyond the
                    // last product group gets an empty list.
                    OneToTwoVo(cgImg, imageVo.img, imageVo.link ?: "", products)
                }
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    items
                )
            }
            return null
        } else if (layoutCode == ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value) {
            // Only the first content is read, and a content without a product list gives null.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null

            // Ids keep list order and duplicates, so one product can appear twice in the result.
            val ids = ArrayList<String>(productVosMap.map { it.itemId })

            // sellableProducts is skipped when the list has no ids, leaving an empty map.
            val map = if (ids.isNotEmpty()) sellableProducts(ids) else emptyMap()

            // Unresolved ids are dropped before the cut to ten; for example 12 ids with 3
            // unresolved leave 9 products.
            val productList = ids.mapNotNull { map[it] }.take(10)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }

            // The list is only shown with at least six products
            if (productList.size >= 6) {
                // A product with a non-empty frame list and a non-blank wide image uses that wide
                // image whatever its image type; otherwise the type rules apply.
                val items = productList.mapIndexed { itemIndex, (product, button) ->
                    val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                    val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                        .getOrNull(occurrence)?.imageType
                    val priceInfo = button.priceInfo
                    // Products with frames prefer their wide image
                    val img = product.frames?.takeIf { it.isNotEmpty() }
                        ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                        ?: when (imageType) {
                            "w" -> product.wideImage ?: ""
                            "s" -> product.squareImage
                            "b" -> product.squareImage
                            else -> product.wideImage?.ifBlank {
                                product.squareImage.ifBlank { product.wideImage } ?: ""
                            } ?: ""
                        }
                    // This item carries only the member price, with 0 when it is absent, plus the
                    // frames converted by FrameVo.fromList.
                    ProductListItemVo(
                        product.id.take(16),
                        img,
                        product.name,
                        priceInfo.member?.value ?: 0,
                        states?.get(product.productId) == true,
                        FrameVo.fromList(product.frames)
                    )
                }
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    ProductListVo(sectionVo.sectionKey, cgImg ?: "", items)
                )
            }
            // Reached when fewer than six products resolved, for example five.
            return null
        } else if (layoutCode == ActivityBlockEnum.HERO_BANNER_PRODUCT.value) {
            // This layout has no minimum: up to four resolved products are shown, and an empty
            // list still builds a HotSaleVo.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) sellableProducts(ids) else emptyMap()
            // Labels are requested for every id before the list is cut to four; lookups below use
            // the first 16 characters of the product id, and a missing label becomes an empty
            // string.
            val promoLabels = cartApi.fetchPromoLabels(ids, map.mapValues { it.value.first })

            val productList = ids.mapNotNull { map[it] }.take(4)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            val items = productList.mapIndexed { itemIndex, (product, button) ->
                val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                    .getOrNull(occurrence)?.imageType
                val priceInfo = button.priceInfo
                val id = product.id.take(16)
                // Same frame preference as the custom list, but an unknown image type gives ""
                // here with no wide or square fallback.
                val img = product.frames?.takeIf { it.isNotEmpty() }
                    ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                    ?: when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> ""
                    }
                HotSaleProductVo(
                    id,
                    img,
                    product.name,
                    button.buyLimit ?: 0,
                    button.salePrice,
                    button.marketPrice,
                    priceInfo.member?.value ?: 0,
                    priceInfo.promo?.value ?: 0,
                    promoLabels?.get(product.id.take(16)) ?: "",
                    product.extraLabel ?: "",
                    states?.get(product.productId) == true,
                    FrameVo.fromList(product.frames)
                )
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                HotSaleVo(cgImg ?: "", items)
            )
        } else if (layoutCode == ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value) {
            // Built like the custom product list, with at most ten products, but with no minimum
            // count, so an empty item list still returns a section.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) sellableProducts(ids) else emptyMap()

            val productList = ids.mapNotNull { map[it] }.take(10)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            val items = productList.mapIndexed { itemIndex, (product, button) ->
                val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                    .getOrNull(occurrence)?.imageType
                val priceInfo = button.priceInfo
                val img = product.frames?.takeIf { it.isNotEmpty() }
                    ?.let { product.wideImage?.takeIf { wide -> wide.isNotBlank() } }
                    ?: when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> product.wideImage?.ifBlank {
                            product.squareImage.ifBlank { product.wideImage } ?: ""
                        } ?: ""
                    }
                ProductListItemVo(
                    product.id.take(16),
                    img,
                    product.name,
                    priceInfo.member?.value ?: 0,
                    states?.get(product.productId) == true,
                    FrameVo.fromList(product.frames)
                )
            }
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                ProductListVo(sectionVo.sectionKey, cgImg ?: "", items)
            )
        } else if (layoutCode == ActivityBlockEnum.BESTSELLERS.value) {
            // Takes up to fifteen resolved products and needs at least five; frames do not change
            // the image choice here.
            val contentVo = sectionVo.contents.firstOrNull() ?: return null
            val productVosMap = contentVo.product?.list ?: return null
            val ids = ArrayList<String>(productVosMap.map { it.itemId })
            val map = if (ids.isNotEmpty()) sellableProducts(ids) else emptyMap()

            val productList = ids.mapNotNull { map[it] }.take(15)
            val states = cartService.fetchProductStatus(
                productList.map { it.first.productId }.distinct()
            )?.associate { it.productId to (it.status == 1) }
            // The ranking is only shown with at least five products
            if (productList.size >= 5) {
                val items = productList.mapIndexed { itemIndex, (product, button) ->
                    val occurrence = productList.take(itemIndex + 1).count { it.first.id == product.id } - 1
                    val imageType = productVosMap.filter { it.itemId.take(16) == product.id.take(16) }
                        .getOrNull(occurrence)?.imageType
                    val priceInfo = button.priceInfo
                    val id = product.id.take(16)
                    val img = when (imageType) {
                        "w" -> product.wideImage ?: ""
                        "s" -> product.squareImage
                        "b" -> product.squareImage
                        else -> product.wideImage?.ifBlank {
                            product.squareImage.ifBlank { product.wideImage } ?: ""
                        } ?: ""
                    }
                    BestsellerProductVo(
                        id,
                        img,
                        product.name,
                        button.buyLimit ?: 0,
                        button.salePrice,
                        button.marketPrice,
                        priceInfo.member?.value ?: 0,
                        priceInfo.promo?.value ?: 0,
                        states?.get(product.productId) == true
                    )
                }
                // The bestseller items are passed as a plain list rather than wrapped in a payload
                // object.
                return RegionVoImpl(
                    index,
                    layoutCode,
                    automatic,
                    templateName,
                    scheduleId,
                    scheduleName,
                    items
                )
            }
            // Reached when fewer than five products resolved.
            return null
        } else if (layoutCode == ActivityBlockEnum.COUPONS.value) {
            // Coupons never return null: a missing content or mobile image gives a CouponVo with
            // an empty image URL and link.
            val contentVo = sectionVo.contents.firstOrNull()
            val image = contentVo?.image?.images?.find { it.device == MOBILE_DEVICE || it.device == null }
            val imgUrl = image?.img ?: ""
            val link = image?.link ?: ""
            return RegionVoImpl(
                index,
                layoutCode,
                automatic,
                templateName,
                scheduleId,
                scheduleName,
                CouponVo(imgUrl, link)
            )
        }
        // Any layout code not matched above yields no section.
        return null
    }

    companion object {
        /**
         * Images whose device is null are accepted alongside this value in every image filter of
         * buildSection.
         */
        private const val MOBILE_DEVICE = "mobile"
        /**
         * Offsets added to the incoming section index: 1 without a region list, 2 with one.
         */
        private const val ONE_INDEX = 1
        private const val TWO_INDEX = 2
    }


    /**
     * Keyed by HomeBlockEnum values; loadGuess reads the GUESS entry and replaces the whole map to
     * update it.
     */
    private val blockState = MutableStateFlow<Map<String, HomeBlock?>>(emptyMap())

    // ----------------------------------------------------------
    //  狀態定義 (State Map)
    // ----------------------------------------------------------
    private val categoriesFlow = MutableStateFlow<List<RegionCategoryVo>?>(null)
    /**
     * Holds the side-menu categories from the latest loadPreview that received a response.
     */
    private val historyState = MutableStateFlow<List<RegionCategoryVo>>(emptyList())
    /**
     * Set last by loadPreview, after categories and history, so a collector that reacts to it sees
     * both already updated.
     */
    private val mutableRefresh = MutableStateFlow<ProductLocationVo?>(null)


    private val keywordState = MutableStateFlow("")
    /**
     * True while loadPreview runs; it is set before the request and cleared after results are
     * published.
     */
    private val loadingFlow = MutableStateFlow(false)

    /**
     * Runs the assignment on the main-thread dispatcher of viewModelScope before returning to the
     * caller.
     */
    suspend fun loadCategories(list: ArrayList<RegionCategoryVo>) {
        withContext(viewModelScope.coroutineContext) {
            categoriesFlow.value = list
        }
    }

    /**
     * Fetches region data for a keyword with a preview operation and the given session tag, then
     * publishes categories, side menu and location in that order. A null response publishes
     * nothing, and earlier values stay in place.
     */
    suspend fun loadPreview(keyword: String, xid: Double, sessionTag: String) {
        loadingFlow.value = true
        // The keyword is stored before mapping because the BestSellers entry reads it back as its
        // category id.
        keywordState.value = keyword

        // 1. 清除舊資料
        pagingSource?.invalidate()

        // 2. 呼叫 API (Suspend Function)
        val params = mapOf(
            "op" to "preview",
            "sid" to sessionTag
        )

        // The response is nullable; every field read below uses ?. so a null response leads to
        // empty ids and names and a null menu.
        val response = memberRepository.fetchRegionData(keyword, params)

        // 3. 解析 Category Path
        val sign = response?.categoryPath?.find { it.type == "sign" }
        // Only the first path entry of each type is used; a missing one leaves its id and name
        // empty.
        val region = response?.categoryPath?.find { it.type == "region" }

        // The region id is the last "/" segment of the URL: "a/b/c" gives "c", while "a/b/" gives
        // "" because split keeps the trailing empty part.
        val productLocationVo = ProductLocationVo(
            signId = sign?.url ?: "",
            signName = sign?.name ?: "",
            regionId = region?.url?.split("/")?.toTypedArray()?.let { it[it.size - 1] } ?: "",
            regionName = region?.name ?: ""
        )

        // data is null when the response or its side menu is null, and history then becomes an
        // empty list.
        val data = response?.sideMenu?.map { item ->
            val list = item.list
            // Coupon and New entries use the region id as each item's category id, while
            // Promotion, Activity and unknown types use the item's own id. Coupon and Activity
            // take their path from the first sub-item.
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

        // Sections, location and mapped menu go to buildRegionList on the viewModelScope
        // dispatcher; this runs even for a null response, with null sections and menu.
        val categories = withContext(viewModelScope.coroutineContext) {
            buildRegionList(response?.sections, productLocationVo, data)
        }
        // Categories and history are published only when a response arrived, and before the
        // refresh location is set.
        if (response != null) {
            categoriesFlow.value = categories
            historyState.value = data ?: emptyList()
            // 通知 UI 已經更新了分類
            mutableRefresh.value = productLocationVo
        }

        // Cleared after the publish, whether or not a response arrived.
        loadingFlow.value = false
    }

    /**
     * 顯示「猜你喜歡」推薦商品
     * @param maxProducts 需要顯示的最大商品筆數。
     */
    suspend fun loadGuess(maxProducts: Int) {
        // The timer starts before the try, so the logged time covers failed attempts too.
        val startTime = System.currentTimeMillis()

        try {
            // 1. 取得版型與追蹤 ID
            val contentJson = blockState.value[HomeBlockEnum.GUESS.value]?.contentJson ?: HomeGuessEnum.HOR.value
            // An empty xid is sent when the login call returns null or has no xid; the venue
            // session id falls back to empty the same way.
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

                // This assigns a new map with the updated GUESS entry, and only when a GUESS block
                // already exists, so StateFlow emits this write.
                blockState.value[HomeBlockEnum.GUESS.value]?.let { block ->
                    blockState.value = blockState.value + (HomeBlockEnum.GUESS.value to block.copy(
                        contentJson = searchResultJson
                    ))
                }
            }

        } catch (ex: Exception) {
            // Any exception from the fetch or the JSON conversion is logged, and blockState keeps
            // its previous value.
            AppLogger.logError((ScannerViewModel::class.java).simpleName, null, ex)
        }

        // 紀錄效能計時
        val elapsed = System.currentTimeMillis() - startTime
        // Logged after both success and failure, with the elapsed milliseconds since startTime.
        formatClassIdentity(ScannerViewModel::class, ScannerViewModel::class.java, "loadGuess=> ", elapsed)
    }

}
