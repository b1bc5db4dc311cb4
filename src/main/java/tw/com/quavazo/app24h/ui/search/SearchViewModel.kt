/*
 * Backs a product search screen by keeping query, sort order, filters, category tree, promotions
 * and paged results in StateFlows for the UI to observe. A refresh starts the promotion and
 * category requests, then asks the paginator for the next page, which calls loadPage. loadPage
 * picks a plain or filtered search from queryType, turns each returned product into a
 * ProductItemVo and stores it in productsState under its page number. When a search comes back
 * empty, it either falls back to a search without the advanced conditions or loads
 * recommendations. The log methods read the same shared state to build analytics bundles.
 */
package tw.com.quavazo.app24h.ui.search

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import app.home.data.RoadSignRepository as RoadSignDao
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.TrackingInfo
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.AppInfo
import tw.com.quavazo.app24h.model.entity.RoadSign
import tw.com.quavazo.app24h.service.SessionManager
import tw.com.quavazo.app24h.service.SignService
import tw.com.quavazo.app24h.service.event.AnalyticsLogger
import tw.com.quavazo.app24h.service.event.EventTracker
import tw.com.quavazo.app24h.ui.common.BookMergeInfo
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductItemVo
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.shared24h.client.AdClient
import tw.com.quavazo.shared24h.client.BrandClient
import tw.com.quavazo.shared24h.client.CategoryClient
import tw.com.quavazo.shared24h.client.ConfigClient
import tw.com.quavazo.shared24h.client.ProductClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.SearchClient
import tw.com.quavazo.shared24h.client.vo.product.CategoryCountVo

class SearchViewModel(
    val app: App24hApplication,
    private val roadSignDao: RoadSignDao,
    sortKey: String,
    val isOnlyBook: Boolean,
    context: Context,
    private val lastPath: String,
    private val lastTitle: String
) : ViewModel(), DefaultLifecycleObserver {
    /**
     * Held so that startSearch can cancel an unfinished promotion request before starting a new
     * one.
     */
    private var promotionJob: Job? = null
    private var filterJob: Job? = null
    private var pendingJob: Job? = null
    private var resultFlag = false
    /**
     * Set from the last non-empty search result and reported as "quantity" by logViewItemList.
     */
    private var totalCount = 0
    private var initialized = false
    private var viewTracked = false

    /**
     * Adds the IO dispatcher to viewModelScope's context. The scope keeps that Job, so coroutines
     * started here are cancelled along with the ViewModel.
     */
    val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    private val prefs: SharedPreferences = com.google.android.gms.internal.mlkit_vision_common.A_2.a(app)
    private val searchClient = SearchClient()
    private val productClient = ProductClient()
    private val categoryClient = CategoryClient()
    private val brandClient = BrandClient()
    private val adClient = AdClient()
    private val configClient = ConfigClient()
    /**
     * Each value sent here triggers a refresh, handled one at a time by collectJob.
     */
    val closeChannel = Channel<Unit>(Channel.BUFFERED)

    /**
     * Reads the channel in order on the IO dispatcher. The loop ends when onCleared cancels the
     * channel.
     */
    private val collectJob: Job? = viewModelScope.launch(Dispatchers.IO) {
        for (event in closeChannel) {
            refresh()
        }
    }

    val queryState = MutableStateFlow("")
    val queryFlow: StateFlow<String> = queryState.asStateFlow()
    val itemListState = MutableStateFlow<List<Any>>(emptyList())
    val recentSearches = ArrayList<String>()

    val signNameState = MutableStateFlow("")
    val signNameFlow: StateFlow<String> = signNameState.asStateFlow()
    val signIdState = MutableStateFlow("")
    val signIdFlow: StateFlow<String> = signIdState.asStateFlow()

    /**
     * Maps the incoming sort key to an order, so "prcac" gives PriceAsc. Both "rnk" and any
     * unknown key give Mix.
     */
    val orderState = MutableStateFlow(
        when (sortKey) {
            "hot" -> SearchOrderState.Hot
            "new" -> SearchOrderState.NewArrival
            "rnk" -> SearchOrderState.Mix
            "prcac" -> SearchOrderState.PriceAsc
            "prcdc" -> SearchOrderState.PriceDesc
            else -> SearchOrderState.Mix
        }
    )
    val orderFlow: StateFlow<SearchOrderState> = orderState.asStateFlow()
    val expandedState = MutableStateFlow(false)
    val expandedFlow: StateFlow<Boolean> = expandedState.asStateFlow()
    val presentTypeState = MutableStateFlow(SearchResultPresentType.List)
    val presentTypeFlow: StateFlow<SearchResultPresentType> = presentTypeState.asStateFlow()
    val promotionsState = MutableStateFlow<List<Any>>(emptyList())
    val promotionsFlow: StateFlow<List<Any>> = promotionsState.asStateFlow()
    private var lastKeyword = ""

    val filterState = MutableStateFlow(AdvancedSearchFilter())
    val filterFlow: StateFlow<AdvancedSearchFilter> = filterState.asStateFlow()
    val productsState = MutableStateFlow<Map<Int, List<ProductItemVo>>>(emptyMap())
    val productsFlow: StateFlow<Map<Int, List<ProductItemVo>>> = productsState.asStateFlow()
    val uiState = MutableStateFlow(SearchResultParam())
    val uiFlow: StateFlow<SearchResultParam> = uiState.asStateFlow()
    val showFallbackState = MutableStateFlow(false)
    val showFallbackFlow: StateFlow<Boolean> = showFallbackState.asStateFlow()
    val isFirstLoadingState = MutableStateFlow(true)
    val isFirstLoadingFlow: StateFlow<Boolean> = isFirstLoadingState.asStateFlow()
    /**
     * The map inside is a Compose snapshot map, so entries can change without the StateFlow
     * emitting a new value.
     */
    val attributeMapState = MutableStateFlow(SnapshotStateMap<AttributeKey, List<AttributeFilterVo>>())
    val attributeMapFlow: StateFlow<SnapshotStateMap<AttributeKey, List<AttributeFilterVo>>> =
        attributeMapState.asStateFlow()
    val selectedCategoryState = MutableStateFlow<CategoryNode?>(null)
    val selectedCategoryFlow: StateFlow<CategoryNode?> = selectedCategoryState.asStateFlow()
    val categoryTreeState = MutableStateFlow(CategoryNode())
    val categoryTreeFlow: StateFlow<CategoryNode> = categoryTreeState.asStateFlow()
    val attrQueryState = MutableStateFlow("")
    val attrQueryFlow: StateFlow<String> = attrQueryState.asStateFlow()
    val attrNameState = MutableStateFlow("")

    /**
     * Changed in place by setAttributeItems, and its ids are sent as attribute filters in filter
     * searches.
     */
    private val attributeItemsState = MutableStateFlow(SnapshotStateList<AttributeFilterVo>())
    val attributeItemsFlow: StateFlow<SnapshotStateList<AttributeFilterVo>> = attributeItemsState.asStateFlow()

    val categoryPathState = MutableStateFlow<List<CategoryPath>>(emptyList())
    val categoryPathFlow: StateFlow<List<CategoryPath>> = categoryPathState.asStateFlow()
    val showFilterState = MutableStateFlow(false)
    val showFilterFlow: StateFlow<Boolean> = showFilterState.asStateFlow()

    private var signPath = ""
    private var queryType = SearchQueryType.Normal
    private var relatedKeywords: MutableList<String> = ArrayList()
    private var displayKeyword = ""
    private var searchId = ""
    private var resultSource = "unknown"

    /**
     * The remote config value is read once, when the ViewModel is built. Later changes take effect
     * only in a new instance.
     */
    private val isBookCollapseEnabled =
        Firebase.remoteConfig["ab_test_search_book_collapse_ui"].asString() == "treatment"

    /**
     * Once isCollapsed is set, loadPage asks for BOOK_FILTER.EXCLUDE, and checkBookMerge stops
     * triggering reloads.
     */
    private var bookMergeInfo = BookMergeInfo()
    private var bookFilter = BOOK_FILTER.ALL

    /**
     * Starts from the page number in the initial uiState. loadPage is used to fetch a page, and
     * the other lambdas copy loading status and the current page into uiState, or clear isLoading.
     */
    val paginator = Paginator(
        uiState.value.currentPage,
        { page -> loadPage(page) },
        { loading -> uiState.value = uiState.value.copy(isLoading = loading) },
        { page -> uiState.value = uiState.value.copy(currentPage = page) },
        { uiState.value = uiState.value.copy(isLoading = false) }
    )

    /** Breadcrumb from the root down to [categoryId], or only the root when no id is given. */
    fun buildCategoryPath(root: CategoryNode, categoryId: String?): List<CategoryPath> {
        // Searches the tree depth-first. When the id is not found, the returned list is empty
        // rather than the root.
        if (!categoryId.isNullOrEmpty()) {
            val path = ArrayList<CategoryPath>()
            collectCategoryPath(root, categoryId, path, emptyList())
            return path
        }
        // With no id given, the list holds only the root entry, labelled with the fixed root text.
        return listOf(CategoryPath(root.id, root.level, "\u5168\u90e8\u5206\u985e"))
    }

    fun buildCategoryTree(categories: List<CategoryCountVo>): CategoryNode {
        // Top-level nodes get parentId "0" and depth 0, so toCategoryNode makes them level 1.
        // Their children become level 2, with the parent's id as parentId.
        val children = categories.map { toCategoryNode(it, "0", 0) }
        return CategoryNode(level = 0, id = "", name = "\u5546\u54c1\u5206\u985e", children = children)
    }

    /**
     * Puts the paginator key back to its initial value and shows page 1. Loaded products are left
     * in place.
     */
    suspend fun resetPaging() {
        paginator.currentKey = paginator.initialKey
        uiState.value = uiState.value.copy(currentPage = 1)
    }

    fun logViewItemList() {
        // Every filter and list flag is sent as the string "true" or "false". Brand and attribute
        // count as selected only when the first entry under that key has selected values.
        val attributes = attributeMapState
        val bundle = Bundle().apply {
            putString("item_list_name", "recommendation_app_pch_search")
            putString("item_list_id", "recommendation_app_pch_search")
        }
        bundle.putString("sign", signPath.removePrefix("h24/"))
        bundle.putString("search_term", queryState.value)
        bundle.putString("location_page", "searchresult")
        bundle.putString("promotion_list", promotionsState.value.isNotEmpty().toString())
        bundle.putString("filter_pcategory", (selectedCategoryState.value != null).toString())
        val brandSelected =
            attributes.value[AttributeKey.Brand]?.firstOrNull()?.selectedValues?.isNotEmpty() == true
        bundle.putString("filter_brand", brandSelected.toString())
        val attributeSelected =
            attributes.value[AttributeKey.Attribute]?.firstOrNull()?.selectedValues?.isNotEmpty() == true
        bundle.putString("filter_attr", attributeSelected.toString())
        bundle.putString("product_list", productsState.value.isNotEmpty().toString())
        // This is the total from the most recent non-empty result, so it can be left over from an
        // earlier search.
        bundle.putInt("quantity", totalCount)
        bundle.putString("url", uiState.value.url)
        AnalyticsLogger.logEvent("view_item_list", bundle)
    }

    fun logFilterClick(
        userId: String?,
        locationBlock: String?,
        attrName: String
    ) {
        val params = Bundle().apply {
            putString("user_id", userId)
            putString("location_page", "searchresult")
        }
        params.putString("sign", signPath.removePrefix("h24/"))
        params.putString("location_block", locationBlock)
        params.putString("name", attrName)
        AnalyticsLogger.logEvent("click_searchresult_filter", params)
    }

    override fun onCleared() {
        // Cancelling the channel ends the loop in collectJob. The job is cancelled as well, in
        // case it is in the middle of a refresh.
        closeChannel.cancel()
        collectJob?.cancel()
    }

    suspend fun loadRoadSign(path: String) {
        signPath = path
        // "all" stands for the whole site. It gets the fixed name, and no lookup is done.
        if (path == "all") {
            signNameState.value = "\u5168\u7ad9"
            signIdState.value = path
            return
        }
        val sign: RoadSign? = roadSignDao.getById(path)
        // When the id is unknown, the old sign name stays in signNameState while the id is still
        // updated.
        if (sign != null) {
            signNameState.value = sign.roadSignName
        }
        signIdState.value = path
    }

    suspend fun changeOrder(state: SearchOrderState) {
        orderState.value = state
        // Clears the loaded pages and resets the paginator before refreshing, so results in the
        // old order are not mixed with the new ones.
        clearProducts()
        refresh()
    }

    fun setAttributeItems(actualAttrItems: List<AttributeFilterVo>) {
        val items = attributeItemsState
        // Changes the snapshot list in place, sorted by id in ascending order. The StateFlow keeps
        // the same list object and does not emit.
        items.value.clear()
        items.value.addAll(actualAttrItems.sortedWith(compareBy { it.id }))
    }

    fun startSearch() {
        // The query is captured before launching, so a later change to the query does not affect
        // this request.
        val currentQuery = queryState.value
        promotionJob?.cancel()
        // Clears the old promotions first, so none from a previous query show while the new
        // request is running.
        promotionsState.value = ArrayList()
        promotionJob = viewModelScope.launch(Dispatchers.IO) {
            promotionsState.value = adClient.getPromotions(currentQuery)
        }
    }

    suspend fun loadPage(page: Int) {
        // Page 1 starts a new search, with a fresh random searchId and the first-load indicator
        // on. Later pages reuse the same searchId.
        if (page == 1) {
            isFirstLoadingState.value = true
            searchId = UUID.randomUUID().toString()
        }
        uiState.value = uiState.value.copy(isLoading = true, searchId = searchId)
        val session = SessionManager.getSession()
        val sortType = when (orderState.value) {
            SearchOrderState.Hot -> SortType.HOT
            SearchOrderState.Mix -> SortType.RNK
            SearchOrderState.PriceAsc -> SortType.PRC_AC
            SearchOrderState.PriceDesc -> SortType.PRC_DC
            SearchOrderState.NewArrival -> SortType.NEW
        }
        // Book-only mode takes priority. Otherwise books are excluded only after checkBookMerge
        // has marked them collapsed.
        val filter = when {
            isOnlyBook -> BOOK_FILTER.ONLY
            bookMergeInfo.isCollapsed -> BOOK_FILTER.EXCLUDE
            else -> BOOK_FILTER.ALL
        }
        val result = when (queryType) {
            SearchQueryType.Normal -> {
                val keyword = queryState.value
                val sign = signPath
                val foldBooks = isPriceSortEnabled()
                val trackingInfo =
                    TrackingInfo(queryState.value, AppInfo.deviceId, session.visitorId, AppInfo.appVersion)
                // Tracking information is sent only for a non-blank query.
                searchClient.search(
                    keyword, sign, page, sortType, "",
                    trackingInfo = if (!queryState.value.isBlank()) trackingInfo else null,
                    bookFilter = filter,
                    foldBooks = foldBooks
                )
            }
            SearchQueryType.Filter -> {
                // Having both bounds at "0" is treated as no price bound, so both are cleared
                // before they are read below.
                if (filterState.value.maxPrice == "0" && filterState.value.minPrice == "0") {
                    filterState.value = filterState.value.copy(minPrice = "", maxPrice = "")
                }
                val query = queryState.value
                val keyword = if (query.isBlank()) null else query
                val sign = signPath
                val opValue = filterState.value.toOpValue()
                // Only the keyword for the current include or exclude mode is sent, and only when
                // it is not blank.
                val advancedKeyword = when (filterState.value.advancedType) {
                    AdvancedSearchType.Include -> filterState.value.includeKeyword
                    AdvancedSearchType.Exclude -> filterState.value.excludeKeyword
                }.takeUnless { it.isBlank() }
                // Blank, non-numeric or out-of-range text means no bound.
                val minPrice = filterState.value.minPrice.takeUnless { it.isBlank() }?.toIntOrNull()
                val maxPrice = filterState.value.maxPrice.takeUnless { it.isBlank() }?.toIntOrNull()
                val searchScope = filterState.value.toSearchScope()
                val pickupTypes = filterState.value.toPickupList()
                val attributeIds = attributeItemsState.value.map { it.id }
                val attributeQuery = attrQueryState.value
                val foldBooks = isPriceSortEnabled()
                val trackingInfo =
                    TrackingInfo(queryState.value, AppInfo.deviceId, session.visitorId, AppInfo.appVersion)
                searchClient.filterSearch(
                    searchScope, keyword, sign, page, sortType, opValue, attributeIds, advancedKeyword,
                    minPrice, maxPrice, pickupTypes, attributeQuery,
                    trackingInfo = if (queryState.value.isBlank()) null else trackingInfo,
                    bookFilter = filter,
                    foldBooks = foldBooks
                )
            }
        }

        // No result ends paging. The products are cleared and the page is marked as the last one.
        if (result == null) {
            productsState.value = emptyMap()
            isFirstLoadingState.value = false
            uiState.value = uiState.value.copy(isLoading = false, isLastPage = true)
            return
        }
        // When a reload for collapsed books happens, that nested call has already updated the
        // state, so this call stops here.
        if (checkBookMerge(result.hasBookResult, result.bookMessage, page)) {
            return
        }
        val products = result.products
        // A full page is 20 products. With 20 products there may be more pages, while with 13 the
        // page is marked as the last one.
        uiState.value = uiState.value.copy(isLastPage = products.size < 20)
        if (products.isNotEmpty()) {
            relatedKeywords = result.relatedKeywords
            resultFlag = result.resultType == 1
            totalCount = result.totalCount
            val corrected = result.correctedKeyword
            // The corrected keyword is shown when the service gives one. Otherwise the keyword the
            // service echoes back is shown.
            displayKeyword = if (corrected.isBlank()) result.keyword else corrected
            resultSource = result.searchSource ?: "unknown"
            val items = ArrayList<ProductItemVo>()
            for (product in products) {
                val item = ProductItemVo()
                item.id = product.id
                item.productKey = product.productKey
                item.isActive = product.statusCode == 1
                item.badges = product.toBadges()
                item.name = product.name
                item.originPrice = product.originalPrice.toString()
                item.salePrice = product.price.toString()
                item.originPriceLabel = product.originalPrice.toString()
                item.salePriceLabel = product.price.toString()
                item.pictureUrl = product.imageUrl
                item.hasSpecs = product.hasSpecs
                val specIds = product.specIds
                item.specIds = specIds
                item.brand = product.brand
                item.category = product.category
                item.promotion = product.promotion
                item.shipping = product.shipping
                if (item.hasSpecs && specIds != null) {
                    scope.launch {
                        productClient.getProducts(specIds)
                    }
                }
                items.add(item)
            }
            // The "search" event is tracked only for a non-blank query, and only when the result
            // has products.
            if (!queryState.value.isBlank()) {
                EventTracker.trackEvent(
                    app.applicationContext,
                    "search",
                    mapOf("searchTerm" to queryState.value)
                )
            }
            coroutineScope {
                showPage(page, items)
            }
            return
        }

        // Only an empty first page of a filtered search leads to the fallback below. Any other
        // empty page shows recommendations instead.
        if (queryType != SearchQueryType.Filter || page != 1) {
            loadRecommendations()
            isFirstLoadingState.value = false
            uiState.value = uiState.value.copy(isLoading = false)
            return
        }

        // A filtered first page came back empty: search again without the advanced conditions.
        filterState.value = AdvancedSearchFilter(mode = filterState.value.mode)
        // With a blank query, it runs a filtered search over the whole scope that keeps only the
        // sign and the attribute ids. With a non-blank query, it runs a plain keyword search for
        // page 1.
        val fallback = if (queryState.value.isBlank()) {
            val query = queryState.value
            val keyword = if (query.isBlank()) null else query
            val sign = signPath
            val attributeIds = attributeItemsState.value.map { it.id }
            val foldBooks = isPriceSortEnabled()
            val trackingInfo =
                TrackingInfo(queryState.value, AppInfo.deviceId, session.visitorId, AppInfo.appVersion)
            searchClient.filterSearch(
                SearchScope.ALL, keyword, sign, page, sortType, null, attributeIds, null,
                null, null, null, null,
                trackingInfo = if (!queryState.value.isBlank()) trackingInfo else null,
                bookFilter = filter,
                foldBooks = foldBooks
            )
        } else {
            val keyword = queryState.value
            val sign = signPath
            val foldBooks = isPriceSortEnabled()
            val trackingInfo =
                TrackingInfo(queryState.value, AppInfo.deviceId, session.visitorId, AppInfo.appVersion)
            searchClient.search(
                keyword, sign, 1, sortType, "",
                trackingInfo = if (!queryState.value.isBlank()) trackingInfo else null,
                bookFilter = filter,
                foldBooks = foldBooks
            )
        }

        if (fallback == null) {
            productsState.value = emptyMap()
            isFirstLoadingState.value = false
            uiState.value = uiState.value.copy(isLoading = false)
            return
        }
        if (checkBookMerge(fallback.hasBookResult, fallback.bookMessage, page)) {
            return
        }
        val fallbackProducts = fallback.products
        // The same 20-product page size decides whether the fallback page is the last one.
        uiState.value = uiState.value.copy(isLastPage = fallback.products.size < 20)
        attrQueryState.value = ""
        attrNameState.value = ""
        // The attribute name and query are always cleared. The selected attribute items are
        // cleared only for a non-blank query.
        if (!queryState.value.isBlank()) {
            attributeItemsState.value.clear()
        }
        if (fallbackProducts.isNotEmpty()) {
            relatedKeywords = fallback.relatedKeywords
            resultFlag = fallback.resultType == 1
            totalCount = fallback.totalCount
            val corrected = result.correctedKeyword
            displayKeyword = if (corrected.isBlank()) result.keyword else corrected
            resultSource = result.searchSource ?: "unknown"
            val items = ArrayList<ProductItemVo>()
            for (product in fallbackProducts) {
                val item = ProductItemVo()
                item.id = product.id
                item.productKey = product.productKey
                item.isActive = product.statusCode == 1
                item.badges = product.toBadges()
                item.name = product.name
                item.originPrice = product.originalPrice.toString()
                item.salePrice = product.price.toString()
                item.originPriceLabel = product.originalPrice.toString()
                item.salePriceLabel = product.price.toString()
                item.pictureUrl = product.imageUrl
                item.hasSpecs = product.hasSpecs
                item.specIds = product.specIds
                item.brand = product.brand
                item.category = product.category
                item.promotion = product.promotion
                item.shipping = product.shipping
                items.add(item)
            }
            // These values from the fallback result replace the display keyword and source set a
            // few lines above.
            val fallbackCorrected = fallback.correctedKeyword
            displayKeyword = if (fallbackCorrected.isBlank()) fallback.keyword else fallbackCorrected
            resultSource = fallback.searchSource ?: "unknown"
            // Tells the UI that the products shown come from the fallback search, not from the
            // filtered search.
            showFallbackState.value = true
            coroutineScope {
                showPage(page, items)
            }
            return
        }
        loadRecommendations()
        isFirstLoadingState.value = false
        uiState.value = uiState.value.copy(isLoading = false)
    }

    private fun showPage(page: Int, items: List<ProductItemVo>) {
        // Results are stored by page number. Loading a page again replaces that page's entry
        // instead of adding a second copy.
        productsState.value = productsState.value + (page to items)
        isFirstLoadingState.value = false
        uiState.value = uiState.value.copy(isLoading = false)
    }

    /**
     * Book folding is requested only in the ascending price order, with the remote config flag on
     * and outside book-only mode.
     */
    fun isPriceSortEnabled(): Boolean =
        !isOnlyBook && isBookCollapseEnabled && orderState.value == SearchOrderState.PriceAsc

    /** Reloads the page once with books collapsed when the result reports book matches. */
    suspend fun checkBookMerge(hasBooks: Boolean?, message: String?, page: Int): Boolean {
        // Book-only searches never collapse books.
        if (isOnlyBook) {
            return false
        }
        // It reloads only once: after books are collapsed, or when the result reports no books
        // (false or null), it returns false.
        if (bookMergeInfo.isCollapsed || hasBooks != true) {
            return false
        }
        // Keeps the service's message, or an empty string when the message is null, together with
        // the book flag.
        bookMergeInfo = BookMergeInfo(message ?: "", hasBooks)
        // The page is reloaded through loadPage. The next request uses BOOK_FILTER.EXCLUDE only if
        // the new BookMergeInfo reports isCollapsed.
        loadPage(page)
        return true
    }

    suspend fun refresh() {
        // The try covers only the code running directly in this method. The category request runs
        // in its own launched coroutine, outside it.
        try {
            startSearch()
            val currentQuery = queryState.value
            // Launched without waiting, so the category tree can arrive before or after the first
            // page of products.
            viewModelScope.launch {
                val categories = categoryClient.getCategories(currentQuery)
                // Categories sharing an id are merged before the tree is built, so each id appears
                // once at each level.
                categoryTreeState.value = buildCategoryTree(mergeCategories(ArrayList(categories)))
            }
            paginator.loadNextItems()
        } catch (e: Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchViewModel::class, e)
        }
    }

    /** Fills the recommendation list shown when a search has no products. */
    suspend fun loadRecommendations() {
        val recommendations = searchClient.getRecommendations(queryState.value)
        // With no recommendations, it returns before relatedKeywords is cleared, so the earlier
        // keywords and recommended products stay.
        if (recommendations.isNullOrEmpty()) {
            return
        }
        val items = ArrayList<ProductItemVo>()
        // The related keywords are replaced with the keyword of each recommendation group.
        relatedKeywords.clear()
        for (recommendation in recommendations) {
            relatedKeywords.add(recommendation.keyword)
            var addedCount = 0
            for (productId in recommendation.productIds) {
                // Each product id is fetched with its own request, and ids that return nothing are
                // skipped.
                val products = productClient.getProducts(listOf(productId))
                if (products.isNullOrEmpty()) {
                    continue
                }
                val prices = productClient.getProductPrices(products)
                for ((key, product) in products) {
                    val frames = FrameVo.fromList(product.frames)
                    // The frame picture is used only when the product has frames and a frame
                    // picture that is not blank. Otherwise the plain picture is used.
                    val picture = if (!frames.isNullOrEmpty()) {
                        product.framePicture?.takeUnless { it.isBlank() } ?: product.picture
                    } else {
                        product.picture
                    }
                    // The sale amount is used when a price is found for the product's key.
                    // Otherwise the price is "0".
                    val price = prices?.get(key)?.priceDetail()?.sale?.amount?.toString() ?: "0"
                    val item = ProductItemVo()
                    item.id = product.id
                    item.name = product.name
                    item.pictureUrl = picture
                    item.price = price
                    item.frames = frames
                    items.add(item)
                    addedCount++
                }
            }
        }
        uiState.value = uiState.value.copy(recommendProducts = items)
    }

    suspend fun clearProducts() {
        productsState.value = emptyMap()
        // Resetting the paginator along with the products means the next load starts again from
        // its initial key.
        paginator.reset()
    }

    /**
     * Goes back to a plain search with a fresh default filter. The attribute items and attribute
     * query are left as they are.
     */
    fun resetFilters() {
        queryType = SearchQueryType.Normal
        showFallbackState.value = false
        showFilterState.value = false
        filterState.value = AdvancedSearchFilter()
        attrNameState.value = ""
        selectedCategoryState.value = null
    }

    suspend fun logSelectItem(item: ProductItemVo) {
        val sign = SignService.getSign(item.signId)
        val signName = sign?.path?.removePrefix("h24/") ?: ""
        val bundle = Bundle()
        bundle.putString("item_id", item.productId)
        bundle.putString("item_name", item.productName)
        bundle.putString("price", item.price)
        bundle.putString("currency", "TWD")
        if (!item.signId.isBlank()) {
            // The category is added only when the item has a sign id, in the form
            // signName_signId_subSignId.
            bundle.putString("item_category", signName + "_" + item.signId + "_" + item.subSignId)
        }
        bundle.putString("item_list_name", "recommendation_app_pch_search")
        bundle.putString("item_list_id", "recommendation_app_pch_search")
        bundle.putString("sign", signPath.removePrefix("h24/"))
        bundle.putString("search_term", queryState.value)
        // Hot order sends an empty sort code, so its field is empty in the condition string.
        val sortCode = when (orderState.value) {
            SearchOrderState.Hot -> ""
            SearchOrderState.Mix -> "rnk"
            SearchOrderState.PriceAsc -> "prcAc"
            SearchOrderState.PriceDesc -> "prcDc"
            SearchOrderState.NewArrival -> "new"
        }
        val filter = filterState
        val sbCode = if (filter.value.sbEnabled) "sbOn" else "sbOff"
        val keywordCode = if (!filter.value.excludeKeyword.isBlank()) "exclu"
        else if (!filter.value.includeKeyword.isBlank()) "inclu" else ""
        var keyword = filter.value.excludeKeyword
        if (keyword.isBlank()) {
            keyword = filter.value.includeKeyword
        }
        val minCode = if (!filter.value.minPrice.isBlank()) "l" else ""
        var minPrice = filter.value.minPrice
        if (minPrice.isBlank()) {
            minPrice = ""
        }
        val maxCode = if (!filter.value.maxPrice.isBlank()) "h" else ""
        var maxPrice = filter.value.maxPrice
        if (maxPrice.isBlank()) {
            maxPrice = ""
        }
        val sourceCode = when (filter.value.source) {
            PChomeSource.All -> "all"
            PChomeSource.PChome24h -> "sp"
        }
        val cvsCode = if (filter.value.pickupTypes.contains(PickupType.Cvs)) "cvs" else ""
        val postCode = if (filter.value.pickupTypes.contains(PickupType.Post)) "ezp" else ""
        // Always has eleven fields joined by underscores, and unused fields are left empty. For
        // example, PriceAsc with sb on, excluded keyword "abc", minimum "100" and a
        // convenience-store pickup gives "prcAc_sbOn_exclu_abc_l_100___all_cvs_".
        bundle.putString(
            "condition",
            "${sortCode}_${sbCode}_${keywordCode}_${keyword}_${minCode}_${minPrice}_${maxCode}_" +
                "${maxPrice}_${sourceCode}_${cvsCode}_${postCode}"
        )
        bundle.putString("index", item.index.toString())
        AnalyticsLogger.logEvent("select_item", bundle)
    }

    fun logAttributeFilterClick(
        userId: String?,
        attrName: String,
        locationBlock: String?,
        itemName: String?,
        selectedAttributes: List<AttributeFilterVo>
    ) {
        val bundle = Bundle().apply {
            putString("user_id", userId)
            putString("location_page", "searchresult")
        }
        bundle.putString("sign", signPath.removePrefix("h24/"))
        bundle.putString("location_block", locationBlock)
        bundle.putString("location_node", attrName)
        // The selected attribute ids are joined with ", ", and their count is sent as a string.
        bundle.putString("name", selectedAttributes.joinToString(", ") { it.id })
        bundle.putString("quantity", selectedAttributes.size.toString())
        bundle.putString("item_name", itemName)
        AnalyticsLogger.logEvent("click_searchresult_filter", bundle)
    }

    companion object {
        /** Finds [categoryId] in the tree; a leaf is returned with its siblings as children. */
        fun findCategory(node: CategoryNode, categoryId: String): CategoryNode? {
            // A node that matches itself is returned as it is, even when it is a leaf at the top
            // of the call.
            val children = node.children
            if (node.id == categoryId) {
                return node
            }
            if (children != null) {
                for (child in children) {
                    val found = findCategory(child, categoryId)
                    if (found != null) {
                        if (!found.children.isNullOrEmpty()) {
                            return found
                        }
                        // A matching leaf is returned with this node's children, so it arrives
                        // holding its siblings and itself. For example, a search for leaf B under
                        // parent P with children [A, B, C] returns B with children [A, B, C].
                        return found.copy(children = children)
                    }
                }
            }
            return null
        }

        fun collectCategoryPath(
            node: CategoryNode,
            categoryId: String,
            result: ArrayList<CategoryPath>,
            parents: List<CategoryPath>
        ) {
            // Level 0 nodes always get the fixed root label instead of their own name.
            val name = if (node.level == 0) "\u5168\u90e8\u5206\u985e" else node.name
            // The path is a new list for each node, so the paths of sibling branches do not share
            // entries.
            val path = parents + CategoryPath(node.id, node.level, name)
            if (node.id == categoryId) {
                // Every branch that matches adds its own full path, so a duplicate id would put
                // two paths into the result.
                result.addAll(path)
                return
            }
            node.children?.forEach { child ->
                collectCategoryPath(child, categoryId, result, path)
            }
        }

        fun toCategoryNode(category: CategoryCountVo, parentId: String, depth: Int): CategoryNode {
            // Levels count from 1 below the caller's depth, and each child gets this category's id
            // as its parentId.
            val level = depth + 1
            val children = category.children.map { toCategoryNode(it, category.id, level) }
            return CategoryNode(
                level = level,
                parentId = parentId,
                id = category.id,
                name = category.name,
                children = children
            )
        }

        /** Merges categories sharing an id, summing counts and merging their children recursively. */
        fun mergeCategories(categories: ArrayList<CategoryCountVo>): ArrayList<CategoryCountVo> {
            // groupBy keeps the order in which ids first appear. For example, [A(3), B(2), A(5)]
            // becomes [A(8), B(2)].
            val grouped = categories.groupBy { it.id }
            val merged = ArrayList<CategoryCountVo>(grouped.size)
            for ((_, group) in grouped) {
                // Each group has at least one entry, so first() always succeeds. The name comes
                // from the first entry with that id.
                val first = group.first()
                val children = ArrayList<CategoryCountVo>()
                for (category in group) {
                    children.addAll(category.children)
                }
                val id = first.id
                val name = first.name
                var count = 0
                for (category in group) {
                    count += category.count
                }
                // The merged children of every entry in the group are merged again, so the same id
                // is combined at every depth. An empty input list returns an empty list.
                val mergedChildren = if (children.isEmpty()) ArrayList() else mergeCategories(children).toMutableList()
                merged.add(CategoryCountVo(count, id, name, mergedChildren))
            }
            return merged
        }
    }
}
