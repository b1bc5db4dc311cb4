package tw.com.quavazo.app24h.ui.product

import android.app.Application
import android.content.Context
import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.vo.EanProductVo
import app.ui.vo.PageProductVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SEARCH_CONDITION
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.RegionPageClient
import tw.com.quavazo.shared24h.client.vo.product.BookProdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductButtonVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSearchResultVo
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import tw.com.quavazo.app24h.ui.product.tracking.EventTrackingBuffer

/*
 * View model of the product page.
 */
class ProductViewModel(
    private val pageId: String,
    private val referrer: String,
    private val amount: Double,
    private val isPreview: Boolean?,
    private val source: String,
    private val entryType: String,
    private val context: Context,
    private val cmsClient: RegionPageClient,
    private val repository: PromoRepository,
    private val productRepository: ProductRepository,
    private val couponRepository: ProductSearchClient,
) : ViewModel() {

    private val _buyState = MutableStateFlow<ProductSkuVo?>(null)

    /**
     * The upstream stays active for 5 seconds after the last collector leaves and starts as null.
     */
    val buyState: StateFlow<ProductSkuVo?> = _buyState.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val uiState = MutableStateFlow(ProductUiState())

    private var currentSku: ProductButtonVo? = null
    private var productMain: ProductVo? = null
    private var countDownTimer: CountDownTimer? = null
    private var cmsTitle: String? = null
    private lateinit var scope: CoroutineScope

    private val tracker = EventTrackingBuffer(context.applicationContext as Application)



    private fun startSearch(
        action: String,
        clickAt: Int = 0,
        eventSource: ClickButtonEventEnum? = null,
        moveId: Int? = null,
        customItemVo: RecommendItemVo? = null,
        ctype: Int=1,
        showSort: Boolean = false,
        selectedSku: BookProdVo? = null,
        isAddFavorite: Boolean = false,
    ) {
        // scope is lateinit and must be assigned before any action runs, or this throws
        // UninitializedPropertyAccessException.
        scope.launch {
            when (action) {
                ShareAction.GUARANTEE_CONTENT_BUTTON,
                ShareAction.SHIPPING_CONTENT_BUTTON,
                -> {
                    // When content is already loaded, this only toggles the slider and scrolls; no
                    // fetch happens.
                    if (uiState.value.hasCmsContent) {
                        uiState.update {
                            it.copy(
                                showSlider = !it.showSlider,
                                scrollToKey = "",
                                scrollTargetIndex = 1,
                                isLoading = false,
                                didSearch = false
                            )
                        }
                    } else {
                        uiState.update { it.copy(isLoading = true, didSearch = false) }
                        val productId = uiState.value.currentProduct?.productGroupId
                        // The fetch needs both a non-empty cmsTitle and a product group id. The
                        // loading flag is still cleared below either way.
                        if (!cmsTitle.isNullOrEmpty() && !productId.isNullOrEmpty()) {
                            val success = fetchAndMergeScreenData(productId)
                            if (success) {
                                uiState.update {
                                    it.copy(
                                        scrollToKey = "",
                                        scrollTargetIndex = 1,
                                    )
                                }
                            }
                        }
                        // Tracking needs both a product id and an event source, and it runs
                        // whether or not the fetch succeeded.
                        productId?.let {
                            eventSource?.let { source ->
                                trackGuaranteeContentClick(it, source)
                            }
                        }
                        uiState.update { it.copy(isLoading = false) }
                    }
                }

                ShareAction.DELIVERY_ITEM -> {
                    applyScrollTarget(targetKey = ProductDetailItemsConfig.KEY_DOOR_STATION_ALERT)
                    uiState.update { it.copy(scrollTargetIndex = 1) }
                }

                ShareAction.STORE_INFO_BUTTON -> {
                    applyScrollTarget(targetKey = ProductDetailItemsConfig.KEY_STORE_INFO)
                    uiState.update { it.copy(scrollTargetIndex = 1) }
                }

                ShareAction.KEYWORD_SEARCH_ACTION -> {
                    uiState.update { it.copy(isLoading = true, didSearch = false) }
                    // The action is dispatched on the runtime type of the result. null or any
                    // other type only clears the loading flag.
                    when (val result = searchByKeyword(
                        action, null, null, null)
                    ) {
                        is SnackState -> {
                            setSnackbar(result)
                        }

                        is ArrayList<*> -> {
                            // An empty list does not trigger navigation.
                            if (result.isNotEmpty()) {
                                uiState.update { it.copy(shouldNavigateToProduct = true) }
                            }
                        }

                        is CouponVo -> {
                            // 顯示優惠券資訊
                            uiState.update { it.copy(couponList = result.toUIState()) }
                            uiState.update { it.copy(showSlider = true) }
                        }
                    }
                    uiState.update { it.copy(isLoading = false) }
                }

                ShareAction.GET_COUPON_BUTTON -> {
                    val result = loadScreenData()

                    // 合併優惠券 UI 數據
                    uiState.value.couponList.couponUiList = result.couponUiList

                    val couponVo = result.copy(
                        shouldShow = true
                    )
                    uiState.update {
                        it.copy(
                            hasCoupon = true,
                            couponList = couponVo.toUIState(),
                            couponItemList = result.couponItemVoList,
                            selectedModification = if (result.couponItemVoList.size >= 2)CouponState.EDIT else CouponState.INFO)
                    }
                    val cmsId = uiState.value.currentProduct?.productGroupId ?: ""
                    // Only the first two keys in the map's iteration order are tracked. An empty
                    // string is used as pageId when there is no current product.
                    tracker.trackSelectPromotion(
                    promotionIds =  uiState.value.couponList.couponUiList.entries.take(2).map { it.key },
                    pageId = cmsId
                    ) // 追蹤優惠券顯示
                    checkForAutoRedirect()
                }

                ShareAction.COUPON_INFO_BUTTON -> {
                    printLog("COUPON_INFO_BUTTON")
                    uiState.update {
                        it.copy(
                            showSlider = true,
                            couponItemList = uiState.value.couponItemList,
                            selectedModification = if (uiState.value.couponItemList.size >= 2)CouponState.EDIT else CouponState.INFO)
                    }
                }

                ShareAction.BUY_GIFT_BUTTON -> {
                    // The first SKU selection key comes first, then the goods at selectedIndex.
                    // getOrNull makes an out-of-range index give null instead of throwing.
                    val gpnCode = uiState.value.purchaseSelection?.skuSelections?.getOrNull(0)?.key
                        ?: uiState.value
                            .products
                            .getOrNull(uiState.value.selectedIndex)
                            ?.goods
                            ?.key
                    addProduct(ShareAction.BUY_GIFT_BUTTON, AdapterLabelInfoVo(), action = action, gpnCode = gpnCode, isSubMain = true)
                }

                ShareAction.SOLD_OUT_FAVORITE -> {
                    val userNo = UserRepository.getUserId()
                    // Only a missing or empty user id produces the login prompt. A signed-in user
                    // gets no response here.
                    if (userNo.isNullOrEmpty()) {
                        setSnackbar(
                            SnackState(
                                messageType = MessageType.ALERT,
                                message = "請先登入會員",
                                canSwitchPage = true,
                                eventCode = action
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The three lookups run one after another in viewModelScope's context; each waits for the
     * previous one.
     */
    private suspend fun loadScreenData(): CouponVo {
        val currentPageId = pageId
        val labels =  withContext(viewModelScope.coroutineContext) {  cacheService.findLabateByGroupId(currentPageId) }
        val promoV2Data = withContext(viewModelScope.coroutineContext) {  cacheService.getPromoV2(currentPageId) }
        val couponCache = withContext(viewModelScope.coroutineContext) {   CouponUsageTracker.getCoupons(labels) }
        var autoContentBtn = false
        var descList = arrayListOf<String>()
        val couponUiList = arrayListOf<CouponItemVo>()
        val forbiddenList = arrayListOf<CouponItemVo>()
        // viewDesc flags from the previous state are carried over by coupon id. New coupons
        // default to false.
        val couponModify = uiState.value.couponList.couponUiList
        val usedCouponVoList = mutableMapOf<String, UsedCouponVo>()
        val labelIds = labels?.map { it.id }


        promoV2Data?.run {
            // Only the first two descriptions are kept.
            descList = ArrayList(detail.descriptions.take(2))
        }
        // 處理可用優惠券（couponList）
        val coupons = promoV2Data?.detail?.coupons
        if (promoV2Data != null&&coupons!=null) {
            for (coupon in coupons) {
                val couponKey: String = coupon.id
                val couponVo = couponCache[couponKey]
                val couponPageId = couponVo?.pageId?:""
                val viewDesc = couponModify[couponKey]?.viewDesc ?:false
                usedCouponVoList.put(couponKey, UsedCouponVo(
                    key = couponKey,
                    pageId = couponPageId,
                    countDownDate = couponVo?.countDownDate?:"",
                    viewDesc = viewDesc,
                    couponBrief = coupon.brief,
                    couponTerms = coupon.discount,
                    posCode = coupon.threshold,
                    itemScope = coupon.scope,
                    usedCount = coupon.usedCount,
                ))
                // This is false when labels is null or the coupon id is not among the label ids.
                val hasLabel = labelIds?.contains(couponKey)?:false
                couponUiList.add(CouponItemVo(
                    key = coupon.id,
                    type = coupon.type,
                    title = coupon.title,
                    desc = coupon.desc,
                    hasCategoryOrBrand = hasLabel,
                    countDownDate = couponCache[coupon.id]?.pageId ?:"",
                    displayCountdown = (couponCache[couponKey]?.pageId ?: "") == currentPageId
                ))
                // 當前商品的 pageId 命中優惠券的 pageId 時，改為顯示已使用的優惠券
                if (couponCache[couponKey]?.pageId == currentPageId) {
                    // Each coupon whose cached pageId matches this page clears descList first, so
                    // only the last matching coupon's line remains; for example, two matches leave
                    // one entry.
                    autoContentBtn = true
                    descList.clear() // 清空簡易說明
                    descList.add("\u5df2\u4f7f\u7528 "+coupon.name)
                }
            }
        }
        // 處理禁用優惠券（forbiddenList）
        val forbidden = promoV2Data?.detail?.forbiddenCoupons
        if (forbidden != null) {
            // The loop variable shadows the list. The list is evaluated once before iteration, so
            // this is well-defined.
            for (forbidden in forbidden) {
                forbiddenList.add(CouponItemVo(
                    key = forbidden.id,
                    type = forbidden.type,
                    title = forbidden.title,
                    desc = forbidden.desc,
                    displayDesc = forbidden.displayDesc
                ))
            }
        }

        return CouponVo(
            currentPageId = currentPageId,
            shouldShow = promoV2Data?.show?:false,
            descList = descList,
            couponUiList = usedCouponVoList,
            couponItemVoList = couponUiList,
            forbiddenList = forbiddenList,
            autoContentBtn = autoContentBtn
        )
    }

    private suspend fun searchProducts(
        goods: PageProductVo?,
        currentProduct: ProductVo?,
        mainProduct: PageProductVo?,
    ): Any? {
        return couponRepository.searchProducts(
            scene = SearchScope.ALL,
            query = goods?.keyword?.trim() ?: currentProduct?.name ?: goods?.name?:"",
            null,
            1,
            SortType.DEFAULT,
            null,
            null,
            null,
            null,
            null,
            conditions = listOf(SEARCH_CONDITION.SALEABLE),
            brands = mainProduct?.brand?.takeIf { it.isNotBlank() },
            pageSize = 40,
        )
    }

    private suspend fun loadRecommendations(ProductSearchResultVo: ProductSearchResultVo?): ArrayList<ProductSearchVo> {
        val productList = ArrayList<ProductSearchVo>().apply {
            ProductSearchResultVo?.items?.forEach { product ->
                add(
                    ProductSearchVo(
                        productId = product.productId,
                    )
                )
            }
        }
        // Items lacking a name or image are dropped after fetching, so fewer may come back. The
        // cast relies on filter building an ArrayList.
        return ETicketRepository.fetchProducts(6, productList).filter {
            it.name.isNotBlank() && it.imageUrl.isNotBlank()
        } as ArrayList<ProductSearchVo>
    }

    private fun buildPicItems(
        data: ProductVo?,
    ): ArrayList<PicsVo> {
        val picList = ArrayList<PicsVo>()
        val frames = FrameVo.toFrameVoList(data?.casVideos)
        val isCasVideoEmpty = frames.isNullOrEmpty()
        val isVideoEmpty = data?.originalVideo.isNullOrBlank()
        val isBigVideoEmpty = data?.bigVideo?.videoUrl.isNullOrBlank()
        // This is true when data or pics is null, so no gallery pictures are appended.
        val isPicsEmpty = data?.pics?.isEmpty() != false

        val picsVo: String = data?.bigVideo?.coverUrl?:""
        val videosVo: String = data?.bigVideo?.videoUrl?:""
        val originVideo: String = data?.originalVideo?:""
        var firstPic = data?.mainPic?:""
        // The cover entry prefers the original video when big video, frames and original video are
        // all present. Otherwise it uses the big video, then the original video with frames, then
        // the main picture.
        if (!isBigVideoEmpty && !isCasVideoEmpty && !isVideoEmpty) {
            picList.add(PicsVo(cover = true, url = originVideo, cover_url = picsVo, frames = frames))
        } else if (!isBigVideoEmpty && !isCasVideoEmpty) {
            picList.add(PicsVo(cover = true, url = videosVo, cover_url = picsVo, frames = frames))
        } else if (!isBigVideoEmpty) {
            picList.add(PicsVo(cover = true, url = videosVo, cover_url = picsVo))
        } else if (!isCasVideoEmpty && !isVideoEmpty) {
            picList.add(PicsVo(url = originVideo, frames = frames))
        } else if (!isCasVideoEmpty) {
            picList.add(PicsVo(url = firstPic, frames = frames))
        } else {
            // With no videos or frames, the list starts with mainPic, which may be "".
            picList.add(PicsVo(url = firstPic))
        }
        // The main picture is added a second time only when the cover entry took a video. When
        // only frames exist, the main picture already heads the list.
        if (!isBigVideoEmpty || (!isCasVideoEmpty && (!isVideoEmpty))) {
            picList.add(PicsVo(url = firstPic))
        }
        if (!isPicsEmpty) {
            data?.pics?.let { pics ->
                pics.forEach { pic ->
                    picList.add(PicsVo(url = pic))
                }
            }
        }
        return picList
    }

    private suspend fun loadItems(items: List<EanProductVo>?): ArrayList<ProductSearchVo> {
        val productList = ArrayList<ProductSearchVo>().apply {
            items?.forEach { product ->
                add(
                    ProductSearchVo().apply {
                        setEan(product.ean)
                    }
                )
            }
        }
        // The same name and image filter and ArrayList cast apply as in loadRecommendations.
        return ETicketRepository.fetchProducts(6, productList).filter {
            it.name.isNotBlank() && it.imageUrl.isNotBlank()
        } as ArrayList<ProductSearchVo>
    }

    /**
     * 以關鍵字搜尋商品。
     */
    private suspend fun searchByKeyword(
        action: String,
        goods: PageProductVo?,
        currentProduct: ProductVo?,
        mainProduct: PageProductVo?,
    ): Any? {
        // The query uses the same order as searchProducts: the trimmed keyword, then the current
        // product name, then the goods name, then "". A blank trimmed keyword does not fall
        // through.
        val query = goods?.keyword?.trim()
            ?: currentProduct?.name
            ?: goods?.name ?: ""
        // The brand is passed as is here. searchProducts passes null for a blank brand instead.
        return repository.searchKeyword(action, query, mainProduct?.brand)
    }
}
