/*
 * Drives a region activity page. On creation it fetches the region's page data, may first show a
 * copy stored through the DAO, and then turns the response into a title, a location built from
 * breadcrumbs, side-menu categories and a list of typed content blocks, all published through
 * uiState. loadRegionData is the single pipeline, and mapActivityBlock converts one section into a
 * RegionVoImpl chosen by its layout code. runSafely reruns the pipeline in network mode, then
 * invalidates paging and may refresh the shared ETicketRepository. Button types live in an
 * in-memory map that is restored from and written back to SharedPreferences under a key fixed at
 * construction.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.preference.PreferenceManager
import app.home.data.RegionActivityDao
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import background.RegionBackgroundVo
import tw.com.quavazo.app24h.model.entity.RegionActivity
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.nullableStateFlow
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryItemVo
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductCardVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.MemberServiceClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionPageClient
import tw.com.quavazo.shared24h.client.vo.product.ButtonType
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import app.ui.vo.RegionDataVo
import app.ui.vo.SectionVo

/**
 * Holds the region-page state for one activity code. regionCode is copied into _activityCodeFlow,
 * and the fetch, cache lookup, DAO insert and preference key all read it from there. Property
 * initializers and init blocks run top to bottom, so the init block that starts loading must stay
 * below every field loadRegionData touches.
 */
class RegionViewModel(
    private val regionCode: String,
    private val regionActivityDao: RegionActivityDao,
    context: Context
): ViewModel() {
    /**
     * Set from outside. After a reload, runSafely calls invalidate on it when it is non-null; when
     * it is null, paging is left alone.
     */
    var pagingInvalidator: RegionProductPagingSource? = null
    private val regionActivityRepository = RegionPageClient()
    private val regionProductRepository: ProductRepository = ProductRepository()
    private val regionCouponRepository: PromoRepository = PromoRepository()

    /**
     * Runs before any field declared below is initialized, and the created client is not kept.
     */
    init {
        MemberServiceClient(null)
    }

    /**
     * Carries viewModelScope's Job, so work here is cancelled with the view model, but uses the IO
     * dispatcher; loadRegionData maps sections inside its context.
     */
    private val ioScope: CoroutineScope = CoroutineScope(
        viewModelScope.coroutineContext + Dispatchers.IO
    )

    /**
     * Starts with isLoading and isShowPage both true, so the page shows as loading until
     * loadRegionData publishes content or hides it. Every later update goes through copy, so
     * fields not named keep their last value.
     */
    private val _uiState = MutableStateFlow(
        ActivityUiState(
            regionBackgroundData = RegionBackgroundVo(),
            regionData = emptyList(),
            isLoading = true,
            isShowPage = true,
            isShowToTop = false,
            regionCategoryData = listOf(),
            title = "",
            regionLocation = ProductLocationVo(),
            ticketSection = null
        )
    )
    val uiState: StateFlow<ActivityUiState> = _uiState.asStateFlow()

    /**
     * Never reassigned in this class, so it always holds regionCode; buttonTypeCacheKey reads its
     * value once, at construction.
     */
    private val _activityCodeFlow: MutableStateFlow<String> = MutableStateFlow(regionCode)
    private val categoriesFlow: MutableStateFlow<List<RegionCategoryVo>?> = nullableStateFlow()
    val productsFlow: MutableStateFlow<Any?> = nullableStateFlow()
    private val loadingFlow: MutableStateFlow<Any?> = nullableStateFlow()
    val brandFlow: MutableStateFlow<Any?> = nullableStateFlow()

    /**
     * Filled by loadRegionData with section i stored under page i + 2. This matches the block
     * prefix mapActivityBlock assigns when categories are passed.
     */
    private val pageIndexes = ConcurrentHashMap<Int, String>() // 存放 Page → key
    private val itemCache = ConcurrentHashMap<String, Any>()

    /**
     * For regionCode "R1" the key is buttonTypeCache_region_R1, so each activity code keeps its
     * own entry in the default SharedPreferences.
     */
    val buttonTypeCacheKey: String = "buttonTypeCache_region_${_activityCodeFlow.value}" // 按活動快取
    /**
     * Maps a key to its ButtonType. It is restored from preferences on the cached path of
     * loadRegionData, filled by putButtonTypes and persisted by saveButtonTypes.
     */
    private val _buttonTypes = mutableMapOf<String, ButtonType>()
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val _selectedBlockFlow = MutableStateFlow<Any?>(null)
    val selectedBlockFlow = _selectedBlockFlow.asStateFlow()
    private val _messageFlow = MutableStateFlow<String?>(null)
    val messageFlow = _messageFlow.asStateFlow()
    private val _loggedInFlow = MutableStateFlow<Boolean?>(null)
    val loggedInFlow = _loggedInFlow.asStateFlow()

    /**
     * Re-exposes the ETicketRepository flows unchanged; init and runSafely call
     * ETicketRepository.refresh to update them.
     */
    val bannerAdsFlow = ETicketRepository.bannerAds
    val dealsFlow = ETicketRepository.deals
    val flashSaleFlow = ETicketRepository.flashSale
    val recommendFlow = ETicketRepository.recommend
    val newArrivalFlow = ETicketRepository.newArrival
    val couponFlow = ETicketRepository.coupons
    val hotSellFlow = ETicketRepository.hotSell
    val brandFlowPublic = ETicketRepository.brands

    /**
     * Whenever the pager needs a source (first collection or after invalidation), it builds a new
     * RegionProductPagingSource around this view model. pageSize is 10, and by default the initial
     * load is three times that. cachedIn keeps loaded pages for new collectors until
     * viewModelScope is cancelled.
     */
    val pagedItems = Pager(PagingConfig(pageSize = 10)) {
        RegionProductPagingSource(this)
    }.flow.cachedIn(viewModelScope)

    /**
     * Loads on the IO dispatcher in cache mode (fromNetwork false), so a stored copy may appear
     * before the fresh mapping. The ETicketRepository refresh runs in parallel on viewModelScope's
     * default dispatcher and is not ordered against the load.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            loadRegionData(false)
        }

        viewModelScope.launch {
            ETicketRepository.refresh()
        }
    }

    /**
     * Copies the button type of each product/button pair into _buttonTypes under the same key. It
     * overwrites matching entries and keeps keys not in map.
     */
    private fun putButtonTypes(map: Map<String, Pair<ProductVo, ProductButtonVo>>) {
        map.forEach { (key, value) ->
            _buttonTypes[key] = value.second.buttonType
        }
    }

    fun trackActivityEvent(
        title: String?,
        eventName: ActivityEventEnum? = null,
        tabName: String = "",
        store: String = "",
        categoryName: String = "",
        template: Int = 1,
        globalPosition: Int = 0,
        itemId: String = "",
        product: ProductCardVo? = null
    ) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    fun trackProductClick(context: Context, prodName: String?, eventType: ActivityEventEnum?, fPrice: Int, itemId: String = "", globalPosition: Int = 0, img: String = "", product: ProductCardVo? = null) { //click
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

    /**
     * fromNetwork false marks the first load, which may publish the stored RegionActivity before
     * mapping the fresh response; true, from runSafely, skips the stored copy. The early returns
     * leave later fields as they were: a null response hides the page, and a non-empty targetUrl
     * is handed to messageFlow.
     */
    private suspend fun loadRegionData(fromNetwork: Boolean) {
        val data: RegionDataVo? = regionActivityRepository.fetchRegionData(_activityCodeFlow.value, null)
        val ticketSection = data?.ticketRedeemSection
        // A missing ticket section counts as logged out. runSafely compares this value before and
        // after a reload to decide whether to refresh ETicketRepository.
        _loggedInFlow.value = if (ticketSection != null) ticketSection.isLogin else false
        // Set before the null check, so the ticket section (or null) is published even when the
        // rest of the response is absent.
        _uiState.value = _uiState.value.copy(ticketSection = data?.ticketRedeemSection)

        if(data == null) {
            _uiState.value = _uiState.value.copy(isLoading = false, isShowPage = false)
            return
        }

        // When targetUrl is not the empty string, the URL goes to messageFlow and the method
        // returns before any page content or loading flag is changed.
        if (data.targetUrl != "") {
            _messageFlow.value = data.targetUrl
            return
        }

        // Cache path, taken only on the first load; it reads the stored RegionActivity for this
        // activity code.
        if(!fromNetwork) {
            val category = regionActivityDao.getRegionActivity(_activityCodeFlow.value)

            val state = _uiState.value
            // state was captured before this copy, so the cached publish below builds on it and
            // sets isLoading false itself.
            _uiState.value = state.copy(isLoading = true)

            if(category != null && category.regionId.isNotEmpty()) {
                // Button types are restored only when a cached region with a non-empty regionId
                // exists. The JSON maps each key to an enum name as written by saveButtonTypes. A
                // malformed string throws in the JSONObject constructor before clear, so the map
                // stays untouched and the error is logged. Otherwise the stored set replaces the
                // in-memory one.
                sharedPreferences.getString(buttonTypeCacheKey, null)?.let { json ->
                    try {
                        val jsonObj = JSONObject(json)
                        _buttonTypes.clear()
                        jsonObj.keys().forEach { key ->
                            val typeStr = jsonObj.optString(key)
                            try {
                                _buttonTypes[key] = ButtonType.valueOf(typeStr)
                            } catch (_: IllegalArgumentException) {
                                // 忽略不認識的型別
                            }
                        }
                    } catch (e: Exception) {
                        tw.com.quavazo.app24h.util.ErrorLogger.logError(RegionViewModel::class, e)
                    }
                }

                // Every cached block is cast to RegionVoImpl to read its layoutCode. The location
                // and category blocks are found by their ActivityBlockEnum codes, and their
                // content is kept only if it has the expected type, otherwise null.
                val locationBlock = category.contentJson.firstOrNull {
                    (it as RegionVoImpl).layoutCode == ActivityBlockEnum.LOCATION.value
                } as RegionVoImpl?
                val cachedLocation = locationBlock?.content as? ProductLocationVo
                val categoryBlock = category.contentJson.firstOrNull {
                    (it as RegionVoImpl).layoutCode == ActivityBlockEnum.REGION_CATEGORY.value
                } as RegionVoImpl?
                @Suppress("UNCHECKED_CAST")
                val cachedCategories = categoryBlock?.content as? List<RegionCategoryVo>
                // Cached content is published only when a location block was found. Without one,
                // the page stays loading until the fresh mapping finishes. Missing cached
                // categories become an empty list.
                if (cachedLocation != null) {
                    _uiState.value = state.copy(
                        regionData = category.contentJson,
                        isLoading = false,
                        regionCategoryData = cachedCategories ?: emptyList(),
                        regionLocation = cachedLocation,
                        ticketSection = data.ticketRedeemSection
                    )
                }
            }
        }

        // Checked after the cache path, so a stored copy may already be on screen when the page is
        // then hidden.
        if(!data.isShowPage) {
            _uiState.value = _uiState.value.copy(isLoading = false, isShowPage = false)
            return
        }

        _uiState.value = _uiState.value.copy(title = data.title)

        // Only the first breadcrumb of each type is used; a missing one leaves its fields as empty
        // strings.
        val sign = data.breadcrumbs.firstOrNull { it.type == "sign" }
        val region = data.breadcrumbs.firstOrNull { it.type == "region" }
        // Arguments are positional: sign path, sign name, sign path again, the region path's last
        // segment, region name and region path. For a region path "/region/abc" the fourth value
        // is "abc"; a path without a slash is used whole.
        val location = ProductLocationVo(
            sign?.path ?: "",
            sign?.name ?: "",
            sign?.path ?: "",
            region?.path?.substringAfterLast("/") ?: "",
            region?.name ?: "",
            region?.path ?: ""
        )

        // Each side menu becomes one category chosen by its type string, and an unknown type falls
        // to CategoryType.ALL. Activity and Coupon take their url from the first item, or an empty
        // string when there are none; the others take it from the menu. BestSellers has no item
        // list and takes its name, id and url from the first item, falling back to the menu name.
        // Only ALL items keep the server's isSelected flag, and ALL gets a code only when the menu
        // url is not blank.
        val categories = data.sideMenus.map { menu ->
            val items = menu.items
            // Newarrival and Coupon items carry this value in place of their own id; the other
            // menu types use the item id.
            val regionId = location.regionId
            when (menu.type) {
                "Activity" -> RegionCategoryVo(
                    name = menu.name,
                    type = CategoryType.ACTIVITY,
                    url = items.getOrNull(0)?.url ?: "",
                    items = items.map {
                        RegionCategoryItemVo(it.name, it.id, CategoryType.ACTIVITY, false, it.url, it.id)
                    }
                )
                "Newarrival" -> RegionCategoryVo(
                    name = menu.name,
                    type = CategoryType.NEW,
                    url = menu.url,
                    items = items.map {
                        RegionCategoryItemVo(it.name, regionId, CategoryType.NEW, false, it.url, it.id)
                    }
                )
                "Promotion" -> RegionCategoryVo(
                    name = menu.name,
                    type = CategoryType.PROMOTION,
                    url = menu.url,
                    items = items.map {
                        RegionCategoryItemVo(it.name, it.id, CategoryType.PROMOTION, false, it.url, it.id)
                    }
                )
                "BestSellers" -> RegionCategoryVo(
                    code = _activityCodeFlow.value,
                    name = items.firstOrNull()?.name ?: menu.name,
                    id = items.getOrNull(0)?.id ?: "",
                    type = CategoryType.BESTSELLERS,
                    url = items.getOrNull(0)?.url ?: ""
                )
                "Coupon" -> RegionCategoryVo(
                    name = menu.name,
                    type = CategoryType.COUPON,
                    url = items.getOrNull(0)?.url ?: "",
                    items = items.map {
                        RegionCategoryItemVo(it.name, regionId, CategoryType.COUPON, false, it.url, it.id)
                    }
                )
                else -> RegionCategoryVo(
                    code = if (!menu.url.isBlank()) menu.id else "",
                    name = menu.name,
                    type = CategoryType.ALL,
                    url = menu.url,
                    items = items.map {
                        RegionCategoryItemVo(it.name, it.id, CategoryType.ALL, it.isSelected, it.url, it.id)
                    }
                )
            }
        }

        // Records section i under page i + 2; for three sections the keys are 2, 3 and 4.
        data.sections?.forEachIndexed { index, section ->
            pageIndexes[index + 2] = section.rawLayoutCode
        }

        val sections = data.sections
        // Sections are mapped with categories present, so block prefixes start at 2, in step with
        // pageIndexes. The product map is empty, so CUSTOM_PRODUCT_LIST (needs 6) and BESTSELLERS
        // (needs 5) are dropped, and the other product blocks get empty item lists. Skipped
        // sections still advance the index, so prefixes can have gaps.
        val regionData: List<RegionVo> = if (sections != null && sections.isNotEmpty()) {
            // The mapping runs in ioScope's context, which carries the IO dispatcher;
            // HERO_BANNER_PRODUCT blocks suspend on a promo repository call inside it.
            withContext(ioScope.coroutineContext) {
                sections.mapIndexedNotNull { index, section ->
                    mapActivityBlock(section, location, categories, index, emptyMap())
                }
            }
        } else {
            emptyList()
        }

        // Stores the fresh blocks under the activity code, even an empty list when there are no
        // sections. The cache path reads this on the next first load.
        regionActivityDao.insert(RegionActivity(_activityCodeFlow.value, regionData))

        // Persists what _buttonTypes holds now. Within this method, only the cache restore changed
        // it.
        saveButtonTypes()

        // The final publish replaces any cached blocks, categories and location with the fresh
        // ones and ends loading.
        _uiState.value = _uiState.value.copy(
            regionData = regionData,
            isLoading = false,
            regionCategoryData = categories,
            regionLocation = location,
            ticketSection = data.ticketRedeemSection
        )
    }

    /**
     * Turns one section into a RegionVoImpl, or null when its layout code is unknown or a required
     * image or product list is missing. productMap resolves product ids to product/button pairs,
     * and ids absent from it are dropped without notice. Product blocks shorten ids to their first
     * 16 characters when building items and when matching them back to the section's entries.
     */
    suspend fun mapActivityBlock(
        section: SectionVo,
        location: ProductLocationVo,
        categories: List<RegionCategoryVo>?,
        index: Int,
        productMap: Map<String, Pair<ProductVo, ProductButtonVo>>
    ): RegionVoImpl? {
        // Section 0 gets prefix 2 when categories are passed and 1 when they are null.
        val prefix = index + if (categories != null) 2 else 1
        val layout = section.layoutCode
        val auto = section.isAutomatic
        val tmpl = section.templateName
        val title = section.contentTitle
        val schedName = section.scheduleName
        val raw = section.rawLayoutCode

        val first = section.contents.firstOrNull()
        // Picks the first image of the first content whose device is mobile or unset; the
        // single-image blocks below return null without it.
        val mobileImage = first?.image?.let { img ->
            img.img.firstOrNull { it.device == "mobile" || it.device == null }
        }

        return when (layout) {
            ActivityBlockEnum.BRAND_LOGO.value ->
                if (mobileImage == null) null else RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    BrandBannerVo(location.regionName, mobileImage.link, mobileImage.alt ?: ""),
                    raw
                )
            ActivityBlockEnum.BRAND_BANNER.value ->
                if (mobileImage == null) null else RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    PersistentBanner(mobileImage.link, mobileImage.alt ?: ""),
                    raw
                )

            // Uses every mobile or device-less image of the first content. The block is dropped
            // only when the first content has no image, so an empty filtered list still yields a
            // grid with no items.
            ActivityBlockEnum.FORE_IMAGE_GRID.value -> {
                val imgs = first?.image?.img?.filter { it.device == "mobile" || it.device == null }
                if (imgs == null) null else RegionVoImpl(
                    prefix,
                    layout, auto, tmpl, title, schedName,
                    FourImageVo(section.blockTitle ?: "", imgs.map {
                        FourImageItem(it.link, it.alt ?: "") }), raw
                )
            }

            ActivityBlockEnum.BIG_IMAGE.value ->
                if (mobileImage == null) null else RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    OneBannerVo(mobileImage.link, mobileImage.alt ?: ""),
                    raw
                )

            ActivityBlockEnum.HERO_BANNER.value -> {
                val imgs = first?.image?.img?.filter { it.device == "mobile" || it.device == null }
                if (imgs == null) null else RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    imgs.map { HeroBannerItemVo(it.link, it.alt ?: "") },
                    raw
                )
            }

            // Images from all contents are flattened and paired by position with product groups.
            // Groups come only from contents that have a product list, so image i meets the i-th
            // group, not necessarily one from the same content. An image with no group gets no
            // items, and the block is dropped only when there are no images.
            ActivityBlockEnum.ONE_B_TWO_P_X_TWO.value -> {
                val productItemGroups = section.contents.mapNotNull { content ->
                    content.product?.list?.map { it }
                }
                val images = section.contents.mapNotNull { content ->
                    content.image?.img?.filter { it.device == "mobile" || it.device == null }
                }.flatten()
                val productGroups = section.contents.mapNotNull { content ->
                    content.product?.list?.map { it.id }
                }.map { ids -> ids.mapNotNull { productMap[it] } }

                if (images.isEmpty()) null else RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    images.mapIndexed { groupIndex, image ->
                        val products = productGroups.getOrNull(groupIndex)
                        val items = if (products != null) {
                            products.mapIndexed { productIndex, (product, button) ->
                                // 同一商品重複出現時，依出現次序取對應的圖片類型
                                val occurrence = (productGroups.getOrNull(groupIndex)
                                    ?.take(productIndex + 1)
                                    ?.count { it.first.productId == product.productId } ?: 0) - 1
                                // Example: in the resolved group [A, B, A], the third entry has
                                // occurrence 1, so it takes the imgType of the second source entry
                                // whose first 16 id characters match A. A missing entry yields
                                // null and the default image rule.
                                val imgType = productItemGroups.getOrNull(groupIndex)
                                    ?.filter { it.id.take(16) == product.productId.take(16) }
                                    ?.getOrNull(occurrence)?.imgType
                                val priceInfo = button.priceInfo
                                // "w" takes widePic, and "s" or "b" takes mainPic. Otherwise a
                                // non-blank widePic wins, a blank widePic falls back to mainPic
                                // unless that is blank too, and a null widePic gives an empty
                                // string.
                                val img = when (imgType) {
                                    "w" -> product.widePic ?: ""
                                    "s" -> product.mainPic
                                    "b" -> product.mainPic
                                    else -> {
                                        val widePic = product.widePic
                                        if (widePic == null) {
                                            ""
                                        } else if (widePic.isBlank()) {
                                            (if (product.mainPic.isBlank()) product.widePic else product.mainPic) ?: ""
                                        } else {
                                            widePic
                                        }
                                    }
                                }
                                // Items are built for every resolved product, but only the first
                                // two per image are kept. Missing quantities and prices become 0,
                                // and nc17 equal to 1 sets the flag.
                                OneBannerTwoProductItemVo(
                                    product.productId.take(16),
                                    img,
                                    product.productName,
                                    button.qty ?: 0,
                                    button.maxQty,
                                    button.minQty,
                                    priceInfo.salePrice?.value ?: 0,
                                    priceInfo.listPrice?.value ?: 0,
                                    product.nc17 == 1
                                )
                            }.take(2)
                        } else {
                            emptyList()
                        }
                        OneBannerTwoProductVo(section.blockTitle, image.link, image.alt ?: "", items)
                    },
                    raw
                )
            }

            ActivityBlockEnum.CUSTOM_PRODUCT_LIST.value -> {
                val productList = first?.product
                if (productList == null) null else {
                    // Resolves at most 10 products from the first content; fewer than 6 drops the
                    // block, so a shown list has 6 to 10 items.
                    val pairs = productList.list.map { it.id }.mapNotNull { productMap[it] }.take(10)
                    if (pairs.size < 6) null else RegionVoImpl(
                        prefix,
                        layout,
                        auto,
                        tmpl,
                        title,
                        schedName,
                        ProductListSectionVo(
                            tmpl,
                            section.blockTitle ?: "",
                            pairs.mapIndexed { productIndex, (product, button) ->
                                val occurrence = pairs.take(productIndex + 1)
                                    .count { it.first.productId == product.productId } - 1
                                val imgType = productList.list
                                    .filter { it.id.take(16) == product.productId.take(16) }
                                    .getOrNull(occurrence)?.imgType
                                val priceInfo = button.priceInfo
                                // A product with frames and a non-blank widePic always shows
                                // widePic and ignores imgType; otherwise the imgType rule applies.
                                val framePic = if (!product.frameList.isNullOrEmpty()) {
                                    product.widePic?.takeIf { !it.isBlank() }
                                } else {
                                    null
                                }
                                val img = framePic ?: when (imgType) {
                                    "w" -> product.widePic ?: ""
                                    "s" -> product.mainPic
                                    "b" -> product.mainPic
                                    else -> {
                                        val widePic = product.widePic
                                        if (widePic == null) {
                                            ""
                                        } else if (widePic.isBlank()) {
                                            (if (product.mainPic.isBlank()) product.widePic else product.mainPic) ?: ""
                                        } else {
                                            widePic
                                        }
                                    }
                                }
                                ProductListItemVo(
                                    product.productId.take(16),
                                    img,
                                    product.productName,
                                    priceInfo.salePrice?.value ?: 0,
                                    product.nc17 == 1,
                                    FrameVo.toFrameVoList(product.frameList)
                                )
                            }
                        ),
                        raw
                    )
                }
            }

            // Takes up to 4 products with no minimum, so the item list can be empty.
            ActivityBlockEnum.HERO_BANNER_PRODUCT.value -> {
                val productItems = first?.product?.list
                if (productItems == null) null else {
                    val ids = productItems.map { it.id }
                    // Promo tags are requested for every section id, including ones not in
                    // productMap. They are looked up below by the 16-character id, and a null
                    // result or missing tag gives an empty string.
                    val promoTags = regionCouponRepository.getPromoTags(ids, productMap.mapValues { it.value.first })
                    val pairs = ids.mapNotNull { productMap[it] }.take(4)
                    RegionVoImpl(
                        prefix,
                        layout,
                        auto,
                        tmpl,
                        title,
                        schedName,
                        HeroBannerProductVo(
                            section.blockTitle ?: "",
                            pairs.mapIndexed { productIndex, (product, button) ->
                                val occurrence = pairs.take(productIndex + 1)
                                    .count { it.first.productId == product.productId } - 1
                                val imgType = productItems
                                    .filter { it.id.take(16) == product.productId.take(16) }
                                    .getOrNull(occurrence)?.imgType
                                val priceInfo = button.priceInfo
                                val framePic = if (!product.frameList.isNullOrEmpty()) {
                                    product.widePic?.takeIf { !it.isBlank() }
                                } else {
                                    null
                                }
                                // Unlike the list blocks, an unrecognized imgType here gives an
                                // empty image unless the frame rule applied.
                                val img = framePic ?: when (imgType) {
                                    "w" -> product.widePic ?: ""
                                    "s" -> product.mainPic
                                    "b" -> product.mainPic
                                    else -> ""
                                }
                                HeroBannerProductItemVo(
                                    product.productId.take(16),
                                    img,
                                    product.productName,
                                    button.qty ?: 0,
                                    button.maxQty,
                                    button.minQty,
                                    priceInfo.salePrice?.value ?: 0,
                                    priceInfo.listPrice?.value ?: 0,
                                    promoTags?.get(product.productId.take(16)) ?: "",
                                    product.label ?: "",
                                    product.nc17 == 1,
                                    FrameVo.toFrameVoList(product.frameList)
                                )
                            }
                        ),
                        raw
                    )
                }
            }

            // Built like CUSTOM_PRODUCT_LIST but without the six-product minimum, so it appears
            // with 0 to 10 items whenever the first content has a product list.
            ActivityBlockEnum.AUTO_STORE_PRODUCT_LIST.value -> {
                val productList = first?.product
                if (productList == null) null else {
                    val pairs = productList.list.map { it.id }.mapNotNull { productMap[it] }.take(10)
                    RegionVoImpl(
                        prefix,
                        layout,
                        auto,
                        tmpl,
                        title,
                        schedName,
                        ProductListSectionVo(
                            tmpl,
                            section.blockTitle ?: "",
                            pairs.mapIndexed { productIndex, (product, button) ->
                                val occurrence = pairs.take(productIndex + 1)
                                    .count { it.first.productId == product.productId } - 1
                                val imgType = productList.list
                                    .filter { it.id.take(16) == product.productId.take(16) }
                                    .getOrNull(occurrence)?.imgType
                                val priceInfo = button.priceInfo
                                val framePic = if (!product.frameList.isNullOrEmpty()) {
                                    product.widePic?.takeIf { !it.isBlank() }
                                } else {
                                    null
                                }
                                val img = framePic ?: when (imgType) {
                                    "w" -> product.widePic ?: ""
                                    "s" -> product.mainPic
                                    "b" -> product.mainPic
                                    else -> {
                                        val widePic = product.widePic
                                        if (widePic == null) {
                                            ""
                                        } else if (widePic.isBlank()) {
                                            (if (product.mainPic.isBlank()) product.widePic else product.mainPic) ?: ""
                                        } else {
                                            widePic
                                        }
                                    }
                                }
                                ProductListItemVo(
                                    product.productId.take(16),
                                    img,
                                    product.productName,
                                    priceInfo.salePrice?.value ?: 0,
                                    product.nc17 == 1,
                                    FrameVo.toFrameVoList(product.frameList)
                                )
                            }
                        ),
                        raw
                    )
                }
            }

            // Takes up to 15 products, and fewer than 5 drops the block. There is no frame
            // override here, only the imgType rule.
            ActivityBlockEnum.BESTSELLERS.value -> {
                val productItems = first?.product?.list
                if (productItems == null) null else {
                    val pairs = productItems.map { it.id }.mapNotNull { productMap[it] }.take(15)
                    if (pairs.size < 5) null else RegionVoImpl(
                        prefix,
                        layout,
                        auto,
                        tmpl,
                        title,
                        schedName,
                        pairs.mapIndexed { productIndex, (product, button) ->
                            val occurrence = pairs.take(productIndex + 1)
                                .count { it.first.productId == product.productId } - 1
                            val imgType = productItems
                                .filter { it.id.take(16) == product.productId.take(16) }
                                .getOrNull(occurrence)?.imgType
                            val priceInfo = button.priceInfo
                            val img = when (imgType) {
                                "w" -> product.widePic ?: ""
                                "s" -> product.mainPic
                                "b" -> product.mainPic
                                else -> {
                                    val widePic = product.widePic
                                    if (widePic == null) {
                                        ""
                                    } else if (widePic.isBlank()) {
                                        (if (product.mainPic.isBlank()) product.widePic else product.mainPic) ?: ""
                                    } else {
                                        widePic
                                    }
                                }
                            }
                            BestsellerItemVo(
                                product.productId.take(16),
                                img,
                                product.productName,
                                button.qty ?: 0,
                                button.maxQty,
                                button.minQty,
                                priceInfo.salePrice?.value ?: 0,
                                priceInfo.listPrice?.value ?: 0,
                                product.nc17 == 1
                            )
                        },
                        raw
                    )
                }
            }

            // Always yields a block; without a mobile image, link and alt are empty strings.
            ActivityBlockEnum.COUPONS.value ->
                RegionVoImpl(
                    prefix,
                    layout,
                    auto,
                    tmpl,
                    title,
                    schedName,
                    CouponBannerVo(mobileImage?.link ?: "", mobileImage?.alt ?: ""),
                    raw
                )

            else -> null
        }
    }

    fun updateTransferStatus(orderId: String, prodId: String, transferId: String, canceldt: String, giftStatus: Int, enddt: String, useddt: String) {
        viewModelScope.launch {

        }
    }

    /**
     * Writes each button type under its key as its enum name, which the valueOf restore in
     * loadRegionData reads back. apply updates memory at once and writes to disk asynchronously.
     * Any failure is logged instead of thrown.
     */
    private fun saveButtonTypes() {
        try {
            val json = JSONObject()
            _buttonTypes.forEach { (key, value) -> json.put(key, value.name) }
            val editor = sharedPreferences.edit()
            editor.putString(buttonTypeCacheKey, json.toString())
            editor.apply()
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(RegionViewModel::class, e)
        }
    }

    /**
     * Reloads in network mode, skipping the stored copy, then runs action. ETicketRepository is
     * refreshed only when the user was logged in both before and after the reload: false before
     * and true after, or null before the first load, gives no refresh.
     */
    suspend fun runSafely(action: () -> Unit) {
        try {
            val before = _loggedInFlow.value
            loadRegionData(true)
            val after = _loggedInFlow.value
            if (after == true && after == before) {
                ETicketRepository.refresh()
                ETicketRepository.refreshStatus()
            }
            // Invalidation makes the pager build a new RegionProductPagingSource, so products
            // reload after the page data changes.
            pagingInvalidator?.invalidate()
            action()
        } catch (e: Exception) {
            // When the reload fails, action still runs, before the error is logged, and the
            // exception is not rethrown.
            action()
            tw.com.quavazo.app24h.util.ErrorLogger.logError(RegionViewModel::class, e)
        }
    }
}
