/*
 * Backs a product search screen whose results are limited to one coupon, and loads that coupon's
 * details for display. A paginator calls search for each page. search picks the normal or the
 * filtered query, turns returned products into display objects and merges them into a page-keyed
 * map. Empty results fall back to fetchPage's grouped recommendations. The coupon side runs
 * fetchCoupon, then buildCouponVo and isOutsideValidPeriod to set the coupon, not-started and
 * expired flows, and getCoupon claims it. Other helpers build category breadcrumbs, read stored
 * recent keywords and send analytics bundles.
 */
package tw.com.quavazo.app24h.ui.customer.coupon.product

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.R
import tw.com.quavazo.app24h.service.AppStartupManager
import tw.com.quavazo.app24h.service.LoginManager
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.StateFlowFactory
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracker3
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.product.CouponEnum
import tw.com.quavazo.app24h.ui.customer.coupon.CouponStatus
import tw.com.quavazo.app24h.ui.customer.coupon.CouponVo
import tw.com.quavazo.app24h.ui.customer.coupon.ResVo
import tw.com.quavazo.app24h.ui.customer.coupon.addCouponCalendarEvent
import tw.com.quavazo.app24h.ui.customer.coupon.buildCouponDescription
import tw.com.quavazo.app24h.ui.customer.coupon.isExpiringSoon
import tw.com.quavazo.app24h.ui.customer.coupon.isStarted
import tw.com.quavazo.app24h.ui.customer.coupon.toDiscountPercent
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchPaginator
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.app24h.util.DateTimeFormats
import tw.com.quavazo.app24h.util.formatCurrencyFloat
import tw.com.quavazo.app24h.util.formatIntWithPrefix
import tw.com.quavazo.shared24h.client.ApiClient
import tw.com.quavazo.shared24h.client.CouponActService
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.SingleFetcher
import sign.model.CategoryNodeVo
import coupon.CouponVo as ApiCouponVo
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * 優惠券適用商品搜尋頁的 ViewModel。
 * 管理搜尋結果、篩選條件、分類麵包屑與優惠券資訊。
 */
class ProductSearchViewModel(
    private val app: App24hApplication,
    private val channelId: String,
    order: String,
) : ViewModel(), DefaultLifecycleObserver {
    var searchJob: Job? = null

    /**
     * Adds Dispatchers.IO to viewModelScope's context, which includes the ViewModel's Job, so ad
     * impression reports launched here are cancelled when the ViewModel is cleared.
     */
    private val ioScope: CoroutineScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    private val searchClient = ProductSearchClient()
    private val productRepository = ProductRepository()
    private val regionDataLoader = RegionDataLoader()

    private val promoRepository = PromoRepository()
    private val couponActService = CouponActService()

    private val authClient = ApiClient()
    private val searchServiceClient = SingleFetcher()

    /**
     * Buffered so senders don't suspend while a search is running; each Unit queued here later
     * causes one performPageSearch call.
     */
    private val couponEventChannel = Channel<Unit>(Channel.BUFFERED)
    private var job: Job? = null

    init {
        job?.cancel()
        // consumeEach handles one element at a time, so queued triggers run their page searches
        // one after another, never at the same time.
        job = viewModelScope.launch(Dispatchers.IO) {
            couponEventChannel.consumeEach {
                performPageSearch()
            }
        }
    }

    private val _keywordFlow = MutableStateFlow("")
    val keywordFlow = _keywordFlow.asStateFlow()

    private val _searchStateFlow = StateFlowFactory.create()

    val cachedItems = ArrayList<Any>()

    /**
     * Maps the order code given at construction to a sort state, with Hot as the fallback. For
     * example, "prcac" gives PriceAsc, and an unknown code such as "abc" gives Hot.
     */
    private val _orderFlow =
        MutableStateFlow(
            when (order) {
                "hot" -> SearchOrderState.Hot
                "new" -> SearchOrderState.NewArrival
                "rnk" -> SearchOrderState.Mix
                "prcac" -> SearchOrderState.PriceAsc
                "prcdc" -> SearchOrderState.PriceDesc
                else -> SearchOrderState.Hot
            }
        )
    val orderFlow: StateFlow<SearchOrderState> = _orderFlow.asStateFlow()

    private val _loadingFlow = MutableStateFlow(false)
    val loadingFlow = _loadingFlow.asStateFlow()

    private val _presentType = MutableStateFlow(SearchResultPresentType.List)
    val presentType = _presentType.asStateFlow()

    private val _filterFlow = MutableStateFlow(SearchFilter())
    val filterFlow = _filterFlow.asStateFlow()

    // 以頁碼為 key 的搜尋結果
    private val _productFlow = MutableStateFlow<Map<Int, List<ProductSearchVo>>>(emptyMap())
    val productFlow = _productFlow.asStateFlow()

    private val _uiState = MutableStateFlow(SearchResultParam())
    val uiState = _uiState.asStateFlow()

    private val _isEmptyFlow = MutableStateFlow(false)
    val isEmptyFlow = _isEmptyFlow.asStateFlow()

    /**
     * Starts as true so the screen shows a refreshing state before the first search has finished.
     */
    private val _isRefreshingFlow = MutableStateFlow(true)
    val isRefreshingFlow = _isRefreshingFlow.asStateFlow()

    private val _filterSelectionFlow = MutableStateFlow(androidx.compose.runtime.snapshots.SnapshotStateList<AttributeVo>())
    val filterSelectionFlow = _filterSelectionFlow.asStateFlow()

    private val _selectedCategoryAttr = MutableStateFlow<AttributeVo?>(null)
    val selectedCategoryAttr = _selectedCategoryAttr.asStateFlow()

    private val _categoryFlow = MutableStateFlow(CategoryAllVo())
    val categoryFlow = _categoryFlow.asStateFlow()

    private val _attributeQueryFlow = MutableStateFlow("")

    private val _attrItemsFlow = MutableStateFlow(SnapshotStateList<AttributeVo>())
    val attrItemsFlow = _attrItemsFlow.asStateFlow()

    private val _relatedKeywordFlow = MutableStateFlow<List<String>>(emptyList())
    val relatedKeywordFlow = _relatedKeywordFlow.asStateFlow()

    private val _couponInfoFlow = MutableStateFlow(CouponVo())
    val couponInfoFlow = _couponInfoFlow.asStateFlow()

    private val _disclaimerFlow = MutableStateFlow<List<String>>(emptyList())
    val disclaimerFlow = _disclaimerFlow.asStateFlow()

    private val _isNotStartedFlow = MutableStateFlow(false)
    val isNotStartedFlow = _isNotStartedFlow.asStateFlow()

    private val _isExpiredFlow = MutableStateFlow(false)
    val isExpiredFlow = _isExpiredFlow.asStateFlow()

    private val _eventStateFlow = StateFlowFactory.create()
    val eventStateFlow = _eventStateFlow.asStateFlow()

    private val _isFilterResetEnabled = MutableStateFlow(false)
    val isFilterResetEnabled = _isFilterResetEnabled.asStateFlow()

    /**
     * Selects which branch search takes: Normal uses only the keyword, and Filter also sends the
     * filter, attribute and price options.
     */
    private val _queryTypeFlow = MutableStateFlow(SearchQueryType.Normal)

    /**
     * These five values are overwritten only when a search returns at least one product, so they
     * describe the latest non-empty result.
     */
    var suggestKeywords: MutableList<String> = ArrayList()
    var isCorrectedQuery = false
    var totalRows = 0
    var isInitialized = false
    var displayKeyword = ""
    var searchSessionId = ""

    /**
     * The paginator is given the current page as its first key, a loader that runs search for a
     * page, a next-key rule of page + 1, a callback that stores the new page in uiState, and a
     * callback that clears isLoading.
     */
    private val searchPager = SearchPaginator(
        _uiState.value.page,
        { page -> search(page) },
        { _uiState.value.page + 1 },
        { nextPage -> _uiState.value = _uiState.value.copy(page = nextPage) },
        { _uiState.value = _uiState.value.copy(isLoading = false) },
    )

    private suspend fun search(page: Int) {
        // Only page 1 starts a new search session, so every later page of the same search reuses
        // its UUID. The id is copied into uiState on every call.
        if (page == 1) {
            _isRefreshingFlow.value = true
            searchSessionId = UUID.randomUUID().toString()
        }
        _uiState.value = _uiState.value.copy(isLoading = true, searchSessionId = searchSessionId)
        // The when is exhaustive over SearchOrderState, so each sort state maps to exactly one
        // client sort type.
        val sortType = when (_orderFlow.value) {
            SearchOrderState.Hot -> ProductSearchServiceClient.SortType.HOT
            SearchOrderState.Mix -> ProductSearchServiceClient.SortType.RNK
            SearchOrderState.PriceAsc -> ProductSearchServiceClient.SortType.PRC_AC
            SearchOrderState.PriceDesc -> ProductSearchServiceClient.SortType.PRC_DC
            SearchOrderState.NewArrival -> ProductSearchServiceClient.SortType.NEW
        }
        val result = when (_queryTypeFlow.value) {
            // In this branch the category id is always empty and channelId is sent as the coupon
            // id.
            SearchQueryType.Normal -> searchClient.searchProducts(
                _keywordFlow.value,
                page = page,
                sortType = sortType,
                categoryId = "",
                couponId = channelId,
            )

            SearchQueryType.Filter -> {
                // 價格區間皆為 0 時視為未設定
                if (_filterFlow.value.maxPrice == "0" && _filterFlow.value.minPrice == "0") {
                    // Writes the cleared values back to the filter flow, so the UI shows empty
                    // fields. With min "0" and max "0", both bounds become null below. With min
                    // "0" and max "500", the values are kept and sent as 0 and 500.
                    _filterFlow.value = _filterFlow.value.copy(minPrice = "", maxPrice = "")
                }
                val keyword = _keywordFlow.value.takeUnless { it.isBlank() }
                val opValue = _filterFlow.value.toOpValue()
                // Only one of the include or exclude keywords is sent, chosen by the filter's
                // searchType. A blank keyword is sent as null.
                val advancedKeyword = when (_filterFlow.value.searchType) {
                    AdvancedSearchType.Include -> _filterFlow.value.includeKeyword
                    AdvancedSearchType.Exclude -> _filterFlow.value.excludeKeyword
                }.takeUnless { it.isBlank() }
                // Blank, non-numeric or out-of-range text means no bound.
                val minPrice = _filterFlow.value.minPrice.takeUnless { it.isBlank() }?.toIntOrNull()
                val maxPrice = _filterFlow.value.maxPrice.takeUnless { it.isBlank() }?.toIntOrNull()
                val scope = _filterFlow.value.toSearchScope()
                val categories = _filterFlow.value.categoryList()
                // Sends the ids of every item currently in the attribute list built by
                // buildAttributeItems.
                val attrIds = _attrItemsFlow.value.map { it.attrId }
                searchClient.searchProductsWithFilter(
                    scope,
                    keyword,
                    "",
                    page,
                    sortType,
                    opValue,
                    attrIds,
                    advancedKeyword,
                    minPrice,
                    maxPrice,
                    categories,
                    _attributeQueryFlow.value,
                    couponId = channelId,
                )
            }
        }
        // A null result clears the whole page map, including pages loaded earlier, and marks the
        // end so the paginator stops.
        if (result == null) {
            _productFlow.value = emptyMap()
            _isRefreshingFlow.value = false
            _uiState.value = _uiState.value.copy(isLoading = false, endReached = true)
            return
        }
        val prods = result.prods
        // A page with fewer than 20 products counts as the last one. For example, 20 items leave
        // endReached false and 7 items set it to true. An empty list also sets it to true before
        // the fallback below runs.
        _uiState.value = _uiState.value.copy(endReached = prods.isEmpty() || prods.size < 20)
        if (prods.isNotEmpty()) {
            suggestKeywords = result.suggestKeywords
            // Marks the query as corrected when the result's queryType is 1. The keyword shown is
            // the corrected keyword when it isn't blank, and the requested keyword otherwise.
            isCorrectedQuery = result.queryType == 1
            totalRows = result.totalRows
            displayKeyword = if (result.correctedKeyword.isBlank()) result.keyword else result.correctedKeyword
            val products = ArrayList<ProductSearchVo>()
            for (prod in prods) {
                ProductSearchVo().apply {
                    setId(prod.id)
                    itemNo = prod.itemNo
                    isPromoted = prod.promotionFlag == 1
                    label = prod.buildLabel()
                    setProdName(prod.name)
                    setOriginPrice(prod.originPrice.toString())
                    setPrice(prod.price.toString())
                    setProdImg(prod.pic)
                    isAd = prod.isAd
                    val trackUrls = prod.adTrackUrls
                    adTrackUrls = trackUrls
                    adId = prod.adId
                    adSource = prod.adSource
                    adPosition = prod.adPosition
                    adCampaignId = prod.adCampaignId
                    // Each ad with tracking URLs reports its impression in a separate coroutine,
                    // so building the list doesn't wait for these network calls.
                    if (prod.isAd && trackUrls != null) {
                        ioScope.launch {
                            productRepository.reportAdImpression(trackUrls)
                        }
                    }
                }.also { products.add(it) }
            }
            // A "search" event is sent for every non-empty page, later pages included, but only
            // when a keyword was typed.
            if (!_keywordFlow.value.isBlank()) {
                EventTracker3.trackEvent(
                    app.applicationContext,
                    "search",
                    mapOf("searchTerm" to _keywordFlow.value)
                )
            }
            coroutineScope {
                // Adding a pair to the map replaces any list already stored for that page, so
                // reloading page 2 overwrites page 2 and keeps the other pages.
                _productFlow.value = _productFlow.value + (page to products)
                _isRefreshingFlow.value = false
                _uiState.value = _uiState.value.copy(isLoading = false)
            }
            return
        }
        // An empty first page of a filtered search sets the empty flag and loads recommendations
        // in the background, so this call returns without waiting. In every other empty case,
        // search waits for fetchPage before clearing the loading flags.
        if (_queryTypeFlow.value == SearchQueryType.Filter && page == 1) {
            _isEmptyFlow.value = true
            // 篩選無結果時改取推薦商品
            viewModelScope.launch(Dispatchers.IO) {
                fetchPage()
            }
        } else {
            fetchPage()
        }
        _isRefreshingFlow.value = false
        _uiState.value = _uiState.value.copy(isLoading = false)
    }

    /**
     * Moves the paginator back to the key it was built with and sets uiState's page to 1. Loaded
     * products are kept; clearData is the call that empties them.
     */
    suspend fun resetPage() {
        searchPager.currentKey = searchPager.initialKey
        _uiState.value = _uiState.value.copy(page = 1)
    }

    suspend fun fetchDisclaimer() {
        // The disclaimer list is replaced as a whole on each call.
        val disclaimers = couponActService.fetchContent("disclaimer")
        _disclaimerFlow.value = disclaimers
    }

    /**
     * Fixed prefix placed first in claimHint, before the spending threshold and discount texts.
     */
    private val couponCreditText = "[折價券使用提醒]  "
    suspend fun fetchCoupon(context: Context) {
        // Loads the disclaimer first, then the coupon state. A user without a uuid is queried with
        // an empty id.
        fetchDisclaimer()
        val uid = LoginManager.getUserInfo().uuid ?: ""
        val coupon = couponActService.checkCouponState(channelId, uid)
        if (coupon == null) {
            // When no coupon comes back, both flags are set, so the screen treats the coupon as
            // both not started and expired.
            _isNotStartedFlow.value = true
            _isExpiredFlow.value = true
            return
        }
        val memberId = authClient.fetchMemberId()
        _couponInfoFlow.value = buildCouponVo(coupon, memberId, context)

        // Each flag checks only one edge of the validity period by passing null for the other. The
        // start check gives not-started and the end check gives expired.
        _isNotStartedFlow.value = isOutsideValidPeriod(_couponInfoFlow.value.startTime, null)
        _isExpiredFlow.value = isOutsideValidPeriod(null, _couponInfoFlow.value.endTime)
    }

    /**
     * Builds the display coupon from the API coupon. In "Amount" mode sendAmt must not be null,
     * because the !! throws otherwise. Other modes show sendAmt as a discount percentage followed
     * by 折.
     */
    suspend fun buildCouponVo(coupon: ApiCouponVo, memberId: String, context: Context): CouponVo {
        // The user counts as logged in if either LoginManager check says so. This value is used
        // only for isShowExclusive.
        val isLogin = LoginManager.isLoggedIn() || LoginManager.getUserInfo().isLogin
        val couponDiscountText = when (coupon.sendAmtMode) {
            COUPON_MODE_AMOUNT -> COUPON_VALUE_AMOUNT.format(coupon.sendAmt!!.formatCurrencyFloat())
            else -> "${coupon.sendAmt.toDiscountPercent()} 折"
        }
        // "Item" coupons use the per-item spending limit (useAmtLimit) and all others use the
        // order limit (useLimit). The same choice picks couponFixture below.
        val couponUseMoneyText = if (coupon.useType == COUPON_CATEGORY_USE_TYPE_ITEM) {
            COUPON_FIXTURE_MONEY_USE_VALUE.format(
                coupon.useAmtLimit?.formatIntWithPrefix("$")
            )
        } else {
            COUPON_FIXTURE_MONEY_VALUE.format(coupon.useLimit?.formatIntWithPrefix("$"))
        }
        val couponOffMoneyUseText = when (coupon.sendAmtMode) {
            COUPON_MODE_AMOUNT -> COUPON_OFF_VALUE_AMOUNT.format(
                coupon.sendAmt!!.formatCurrencyFloat()
            )
            else -> COUPON_OFF_VALUE_PERCENT.format(
                coupon.sendAmt.toDiscountPercent()
            )
        }
        // UNUSED coupons that have not started yet call addCouponCalendarEvent, a side effect,
        // while the status is being worked out. A true result gives ADDED_CALENDAR and false gives
        // ADD_CALENDAR. Any status code not matched here becomes UNCOLLECTED.
        val status = if (coupon.status == CouponStatus.USE_FINISH.value) {
            CouponStatus.USE_FINISH
        } else if (coupon.status == CouponStatus.UNCOLLECTED.value) {
            CouponStatus.UNCOLLECTED
        } else if (coupon.status == CouponStatus.UNUSED.value) {
            if (isStarted(memberId, coupon.useStartDate)) {
                CouponStatus.COLLECTED
            } else {
                if (addCouponCalendarEvent(
                        context,
                        coupon
                    )
                ) {
                    CouponStatus.ADDED_CALENDAR
                } else {
                    CouponStatus.ADD_CALENDAR
                }
            }
        } else {
            CouponStatus.UNCOLLECTED
        }
        return CouponVo(
            couponValue = couponDiscountText,
            couponFixture = when (coupon.useType) {
                COUPON_CATEGORY_USE_TYPE_ITEM ->
                    COUPON_FIXTURE_PRODUCT.format(coupon.useAmtLimit?.formatIntWithPrefix(("$")))
                else ->
                    COUPON_FIXTURE_TOTAL.format(coupon.useLimit?.formatIntWithPrefix("$"))
            },
            couponName = coupon.actName,
            couponUseType = if (coupon.useType == CouponEnum.ITEM.value) {
                CouponEnum.ITEM
            } else {
                CouponEnum.CART
            },
            couponContent = buildCouponDescription(coupon),
            couponStatus = mutableStateOf(status),
            couponId = coupon.id,
            couponType = coupon.actId,
            cartId = coupon.orderId ?: "",
            memberId = "",
            isStart = isStarted(memberId, coupon.useStartDate),
            startTime = coupon.useStartDate,
            endTime = coupon.expireDate,
            isDialogOpen = false,
            couponDetail = false,
            isUseLimit = coupon.isUseLimit == 1,
            isForApp = coupon.useDevice == "APP",
            claimHint = "$couponCreditText$couponUseMoneyText$couponOffMoneyUseText",
            isExpiring = isExpiringSoon(memberId, coupon.expireDate),
            isShowExclusive = coupon.sendType == "Url" && coupon.isPublic == 1 && isLogin,
        )
    }

    suspend fun isOutsideValidPeriod(
        startTime: String?,
        expireDate: String?
    ): Boolean {
        // With no start and no end, the coupon counts as inside its period. Otherwise, the current
        // time comes from AppStartupManager and is parsed with the plain date-time format, while
        // both bounds are parsed with the slash format.
        if (startTime.isNullOrBlank() && expireDate.isNullOrBlank()) return false
        val currentTimeString = AppStartupManager.fetchCurrentTimeDefault()
        val currentTime =
            LocalDateTime.parse(currentTimeString, DateTimeFormats.dateTimeFormat)
        if (startTime != null) {
            val startTime = LocalDateTime.parse(startTime, DateTimeFormats.slashDateTimeFormat)
            // Returns true as soon as the current time is before the start or after the end. A
            // time equal to either bound counts as inside.
            if (currentTime.isBefore(startTime)) return true
        }
        if (expireDate != null) {
            val endTime = LocalDateTime.parse(expireDate, DateTimeFormats.slashDateTimeFormat)
            if (currentTime.isAfter(endTime)) return true
        }
        return false
    }

    suspend fun getCoupon(itemVo: CouponVo): ResVo {
        try {
            val ids = listOf(itemVo.couponId)
            val uid = LoginManager.getUserInfo().uuid ?: ""
            val result = couponActService.fetchStatusItems(uid, ids)
            // Only the first returned item's message is used. A null result, an empty list or an
            // unknown message gives the failure text.
            return when (result?.firstOrNull()?.msg) {
                "Sent" -> ResVo(R.string.coupon_get_already_sent, false)
                "Success" -> {
                    // On success the passed-in coupon's status is changed in place: COLLECTED if
                    // it has started, otherwise ADD_CALENDAR, which offers a calendar reminder.
                    itemVo.couponStatus.value =
                        if (itemVo.isStart) CouponStatus.COLLECTED else CouponStatus.ADD_CALENDAR
                    ResVo(R.string.coupon_get_success, true)
                }

                "Finished" -> ResVo(R.string.coupon_get_null, false)
                else -> ResVo(R.string.coupon_get_fail, false)
            }
        } catch (e: Exception) {
            // 發生錯誤時視為領取失敗
        }
        // Reached only when the try block throws, because every normal path returns earlier.
        return ResVo(R.string.coupon_get_fail, false)
    }

    fun getRecentlySearchedKeywords(): ArrayList<String> {
        // The stored value is a JSON array of strings. A missing or blank value gives an empty
        // list.
        val json = prefs.getString("recentlySearchedKeyword", "") ?: ""
        val list: ArrayList<String> = if (json.isNotBlank()) {
            Json.decodeFromString<ArrayList<String>>(json)
        } else {
            ArrayList()
        }
        // Reversed so the entry stored last comes first.
        list.reverse()
        return list
    }

    suspend fun applySortAndReset(order: SearchOrderState) {
        // The new order is set before clearing and searching, because search reads the sort from
        // _orderFlow.
        _orderFlow.value = order
        clearData()
        performPageSearch()
    }

    /**
     * Only resets the state. No search is started here.
     */
    fun resetAllFilters() {
        _isEmptyFlow.value = false
        _filterFlow.value = SearchFilter()
    }

    fun buildAttributeItems(actualAttrItems: List<AttributeVo>) {
        // Changes the SnapshotStateList held by the flow in place. Compose readers of the list see
        // the change, but the StateFlow emits nothing because its value is the same object. Items
        // are sorted by attrName.
        _attrItemsFlow.value.clear()
        val sortedItems = actualAttrItems.sortedWith(compareBy { it.attrName })
        _attrItemsFlow.value.addAll(sortedItems)
    }

    suspend fun clearData() {
        _productFlow.value = emptyMap()
        searchPager.reset()
    }

    fun fetchCategoryToBreadcrumb(categories: CategoryAllVo, targetId: String?): List<BreadcrumbsVo> {
        // A null or empty target gives a single root crumb with the "all categories" label.
        // Otherwise the tree is searched, and an id that isn't found gives an empty list.
        return if (!targetId.isNullOrEmpty()) {
            val targetIdResult = ArrayList<BreadcrumbsVo>()
            targetIdList(categories, targetId, targetIdResult, emptyList())
            targetIdResult
        } else {
            listOf(BreadcrumbsVo(
                    categories.categoryId,
                    categories.level,
                    "全部分類"
                ))
        }
    }

    /**
     * Searches the tree depth first, passing each branch its own copy of the path. When the id
     * matches, the full path from the root is appended to targetIdResult. For example, root(0) >
     * A(1) > B(2) with target B gives [all categories, A, B]. Sibling branches are still searched
     * after a match, so an id that appears twice adds both paths.
     */
    fun targetIdList(
        categories: CategoryAllVo,
        targetId: String,
        targetIdResult: ArrayList<BreadcrumbsVo>,
        path: List<BreadcrumbsVo>,
    ) {
        val level = categories.level
        val id = categories.categoryId
        val name = if (level == 0) "全部分類" else categories.categoryName
        val categoryList = path + BreadcrumbsVo(id, level, name)
        if (id == targetId) {
            targetIdResult.addAll(categoryList)
            return
        }
        categories.subCategories?.forEach { child ->
            targetIdList(child, targetId, targetIdResult, categoryList)
        }
    }

    /**
     * Returns the matching node. When the match has no children, the parent above it returns a
     * copy whose children are the parent's child list, so a leaf comes back with its siblings. For
     * example, A > [B, C] with target B gives B with children [B, C]. A match at the top node is
     * returned unchanged.
     */
    fun findThirdAttributeNode(parentNode: CategoryAllVo, targetId: String): CategoryAllVo? {
        if (parentNode.categoryId == targetId) {
            return parentNode
        }
        parentNode.subCategories?.forEach { child ->
            val found = findThirdAttributeNode(child, targetId)
            if (found != null) {
                return if (found.subCategories.isNullOrEmpty()) found.copy(subCategories = parentNode.subCategories)
                else found
            }
        }
        return null
    }

    suspend fun performPageSearch() {
        try {
            // Errors from the paginator or from search are logged and not rethrown, so callers and
            // the channel consumer keep running.
            searchPager.loadNextItems()
        } catch (e: Exception) {
            AppLogger.logError(ProductSearchViewModel::class.java.simpleName, null, e)
        }
    }

    suspend fun fetchPage() {
        // Returns early on a null or empty result, leaving the previous recommendation list and
        // suggestKeywords unchanged.
        val result = searchClient.fetchProductGroups(_keywordFlow.value)
        if (result.isNullOrEmpty()) return
        val prod = ArrayList<ProductSearchVo>()
        // Replaced with the group names of this result.
        suggestKeywords.clear()
        for (group in result) {
            suggestKeywords.add(group.name)
            for (prodId in group.prodIdList) {
                // Sends one product request per id, plus one button request for each non-empty
                // response.
                val response = productRepository.fetchProductMap(listOf(prodId))
                if (response.isNullOrEmpty()) continue
                val response2 = productRepository.fetchProductButtons(response)
                for ((key, value) in response) {
                    val frames = FrameVo.toFrameVoList(value.frames)
                    // 有外框圖時優先使用外框用圖片
                    val image = if (!frames.isNullOrEmpty()) {
                        value.framePic?.takeUnless { it.isBlank() } ?: value.pic
                    } else {
                        value.pic
                    }
                    // The price comes from the product's button data. It falls back to "0" when
                    // any part of that chain is missing.
                    val price = response2?.get(key)?.buildPrices()?.price?.amount?.toString() ?: "0"
                    ProductSearchVo().apply {
                        setId(value.id)
                        setProdName(value.name)
                        setProdImg(image)
                        salePrice = price
                        frameList = frames
                    }.also { prod.add(it) }
                }
            }
        }
        // The results go to uiState as the recommendation list and never to the page-keyed product
        // map.
        _uiState.value = _uiState.value.copy(
            spellCheckProductVoList = prod
        )
    }

    suspend fun trackSelectItem(userId: String?, product: ProductSearchVo) {
        val roadSign = RoadSignFinder.findRoadSign(product.storeId)
        // Removes the "h24/" prefix from the store's road sign link. With no road sign the path is
        // empty.
        val path = roadSign?.link?.removePrefix("h24/") ?: ""
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("location_page", "coupon_product")
        }
        bundle.putString("location_id", "productdetail_app_relatedgoods")
        bundle.putString("item_id", product.id)
        bundle.putString("item_name", product.prodName)
        bundle.putString("price", product.salePrice)
        bundle.putString("currency", "TWD")
        bundle.putString("index", product.index.toString())
        bundle.putString("item_brand", "undefined")
        // Added only for a non-blank storeId, in the form path_storeId_storeName. For example,
        // link "h24/abc", store "S1" and name "X" give "abc_S1_X".
        if (!product.storeId.isBlank()) {
            bundle.putString("item_category", "${path}_${product.storeId}_${product.storeName}")
        }
        bundle.putString("quantity", "1")
        AnalyticsTracker.logEvent("select_item", bundle)
    }

    fun trackFilterAttributes(
        userId: String?,
        attrName: String,
        locationBlock: String?,
        itemName: String?,
        selectedAttributes: List<AttributeVo>,
    ) {
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("location_page", "coupon_product")
        }
        bundle.putString("location_block", locationBlock)
        bundle.putString("location_node", attrName)
        // Joins the selected attribute names with ", " and sends their count as quantity. For
        // example, Red and Blue give "Red, Blue" and "2".
        bundle.putString("name", selectedAttributes.joinToString(", ") { it.attrName })
        bundle.putString("quantity", selectedAttributes.size.toString())
        bundle.putString("item_name", itemName)
        AnalyticsTracker.logEvent("click_searchresult_filter", bundle)
    }

    /**
     * Sends the same event name as trackFilterAttributes but without the node, quantity and item
     * values.
     */
    fun trackFilterClick(userId: String?, locationBlock: String?, attrName: String) {
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("location_page", "coupon_product")
        }
        bundle.putString("location_block", locationBlock)
        bundle.putString("name", attrName)
        AnalyticsTracker.logEvent("click_searchresult_filter", bundle)
    }

    /**
     * Closes the channel and stops its consumer.
     */
    override fun onCleared() {
        couponEventChannel.cancel()
        job?.cancel()
    }

    /**
     * Converts a category node and all of its children into search nodes. Each level is one more
     * than the caller's, and the children get this node's id as their parent. Called with level 0,
     * it gives a node at level 1 with children at level 2.
     */
    private fun CategoryNodeVo.toSearchNode(parentId: String, level: Int): CategoryAllVo {
        val newLevel = level + 1
        return CategoryAllVo(
            level = newLevel,
            parentId = parentId,
            categoryId = this.id,
            categoryName = this.name,
            subCategories = this.nodes.map { childNode ->
                childNode.toSearchNode(this.id, newLevel)
            }
        )
    }

    /**
     * "Item" and "Amount" are compared with the coupon's useType and sendAmtMode. The other
     * constants are format patterns that take one formatted amount or percentage.
     */
    private companion object {
        private const val COUPON_CATEGORY_USE_TYPE_ITEM = "Item"
        private const val COUPON_FIXTURE_TOTAL = "結帳金額滿 %s 使用"
        private const val COUPON_OFF_VALUE_AMOUNT = " 折 %s"
        private const val COUPON_OFF_VALUE_PERCENT = "享%s折"
        private const val COUPON_FIXTURE_PRODUCT = "單品滿 %s 使用"
        private const val COUPON_FIXTURE_MONEY_VALUE = "消費滿 %s"
        private const val COUPON_FIXTURE_MONEY_USE_VALUE = "單品消費滿 %s"
        private const val COUPON_VALUE_AMOUNT = "現折 %s"
        private const val COUPON_MODE_AMOUNT = "Amount"
    }
}
