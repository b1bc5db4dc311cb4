/*
 * Backs a product search results screen: it turns the keyword, sort order and advanced filter held
 * in its state flows into paged product searches, and exposes results, loading flags, attribute
 * options and a category tree to the UI as read-only flows. runSearch is the main path: it picks a
 * sort type and either a keyword search or a filtered search, maps the returned products into
 * ProductSearchVo items, and replaces or extends the result list. When a page comes back empty,
 * runSearch either watches the search status or loads product groups for the keyword. Attribute
 * filter options come from attrLoader, which the init block drives from searchClient's status
 * stream and which setOrderState resets and reruns. Helper methods build category breadcrumbs and
 * trees, read recent keywords from preferences, and send analytics events.
 */
package tw.com.quavazo.app24h.ui.search.registerActivity

import app.base.CategorySortComparator
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import marketing2.NotesItem
import tw.com.quavazo.app24h.App24hApplication
import tw.com.quavazo.app24h.service.RoadSignFinder
import tw.com.quavazo.app24h.service.createEmptyFlow
import tw.com.quavazo.app24h.service.event.AnalyticsTracker
import tw.com.quavazo.app24h.service.event.EventTracker3
import tw.com.quavazo.app24h.ui.common.FrameVo
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SearchQueryType
import tw.com.quavazo.app24h.ui.common.SearchResultParam
import tw.com.quavazo.app24h.ui.product.MarketingLinkVo
import tw.com.quavazo.app24h.ui.product.MarketingNoteItemVo
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.product.AttributeVo
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.ResettableTask
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.app24h.ui.search.SearchOrderState
import tw.com.quavazo.app24h.ui.search.SearchResultPresentType
import tw.com.quavazo.shared24h.client.MarketingActivityClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient
import tw.com.quavazo.shared24h.client.PromoRepository
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.SingleFetcher
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryNodeVo
import unnamed.TextUtils2
import kotlinx.serialization.builtins.serializer

/**
 * Takes the application for analytics context and preferences, a session id sent with search
 * requests, and a sort code string that sets the initial order.
 */
class SearchViewModel(
    private val app: App24hApplication,
    private val sessionId: String,
    initialSortType: String
) : ViewModel(), DefaultLifecycleObserver {


    /**
     * Coroutines launched here run on the IO dispatcher but share viewModelScope's job, so they
     * are cancelled when that scope is. runSearch uses this scope to report ad impressions.
     */
    private val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    /**
     * Only loadRecentKeywords reads this, through getString.
     */
    private val prefs = com.google.android.gms.internal.mlkit_vision_common.A_2.a(app)

    private val productSearchClient = ProductSearchClient()
    private val attributeClient = ProductRepository()
    private val historyClient = RegionDataLoader()
    private val categoryClient = PromoRepository()
    private val utilClient = MarketingActivityClient()

    private val searchClient = SingleFetcher()
    private val searchChannel = Channel<Any>(Channel.BUFFERED)

    /**
     * Holds the collector started in init so that onCleared can cancel it.
     */
    private var loadJob: Job? = null
    private var pendingJob: Job? = null

    private val keywordState = MutableStateFlow("")
    val keywordFlow = keywordState.asStateFlow()

    private val attrItemsState = createEmptyFlow()
    private val categoryItems = ArrayList<AttributeVo>()

    /**
     * Maps the sort code from the constructor to an order. Any unrecognised code, for example
     * "xyz", falls back to Mix, the same as "rnk".
     */
    private val orderState = MutableStateFlow(
        when (initialSortType) {
            "hot" -> SearchOrderState.Hot
            "new" -> SearchOrderState.NewArrival
            "rnk" -> SearchOrderState.Mix
            "prcac" -> SearchOrderState.PriceAsc
            "prcdc" -> SearchOrderState.PriceDesc
            else -> SearchOrderState.Mix
        }
    )
    val orderFlow = orderState.asStateFlow()

    private val presentTypeState = MutableStateFlow(false)
    val presentTypeFlow = presentTypeState.asStateFlow()

    private val filterState = MutableStateFlow(SearchResultPresentType.List)
    val filterFlow = filterState.asStateFlow()

    private val advancedFilterState = MutableStateFlow(SearchFilter())
    val advancedFilterFlow = advancedFilterState.asStateFlow()

    private val attrOptionsState = MutableStateFlow<List<AttributeVo>>(emptyList())
    val attrOptionsFlow = attrOptionsState.asStateFlow()

    private val uiState = MutableStateFlow(SearchResultParam())
    val uiFlow = uiState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()

    private val firstPageState = MutableStateFlow(true)
    val firstPageFlow = firstPageState.asStateFlow()

    private val snapshotState = MutableStateFlow(androidx.compose.runtime.snapshots.SnapshotStateList<Any?>())
    val snapshotFlow = snapshotState.asStateFlow()

    private val selectedItemState = MutableStateFlow<Any?>(null)
    val selectedItemFlow = selectedItemState.asStateFlow()

    private val categoryTreeState = MutableStateFlow(CategoryAllVo())
    val categoryTreeFlow = categoryTreeState.asStateFlow()

    private val keywordInputState = MutableStateFlow("")

    /**
     * In filtered searches, runSearch sends the attrId of each item here as attrIdList.
     * setActualAttrItems refills this same list instance in place.
     */
    private val attrItemsSnapshot = MutableStateFlow(
        SnapshotStateList<AttributeVo>()
    )
    val attrItemsFlow = attrItemsSnapshot.asStateFlow()

    private val resultListState = MutableStateFlow<List<ProductSearchVo>>(emptyList())
    val resultListFlow = resultListState.asStateFlow()

    private val errorState = MutableStateFlow<Any?>(null)
    val errorFlow = errorState.asStateFlow()

    private val activityStatusState = MutableStateFlow(ActivityStatus.NOT_STARTED_OR_INACTIVE)
    val activityStatusFlow = activityStatusState.asStateFlow()

    private val historyState = createEmptyFlow()
    val historyFlow = historyState.asStateFlow()

    private val queryState = MutableStateFlow(false)
    val queryFlow = queryState.asStateFlow()

    private val queryTypeState = MutableStateFlow(SearchQueryType.Normal)

    /**
     * These fields are filled from the latest non-empty search page. loadCategoryCounts replaces
     * spellCheckKeywords with product group names.
     */
    private var spellCheckKeywords: MutableList<String> = mutableListOf()
    private var hasMore = false
    private var totalPages = 0
    private var isFiltering = false
    private var lastKeyword = ""
    /**
     * Generated once for each page-1 search and reused on later pages, so every page of one search
     * carries the same searchId in uiState.
     */
    private var requestId = ""

    /**
     * The first lambda fetches products grouped by attributes for the given category id. It passes
     * the current keyword, the session id and the fields of the advanced filter, then publishes
     * the filtered attributes as filter options. The next lambda resets the category tree to an
     * empty CategoryAllVo. The third publishes filtered attributes from a finished query and sets
     * loadingState. The last stores any error in errorState.
     */
    private val attrLoader = ResettableTask(
        initialValue = uiState.value.page,
        onLoaded = { state: Int ->
            val products = attributeClient.fetchProductsByAttrGroups(
                categoryId = state,
                keyword = keywordState.value,
                sessionId = this.sessionId,
                fromPage = true,
                conds = advancedFilterState.value.toSearchConditions(),
                fullCategoryGroup = advancedFilterState.value.fullCategoryGroup,
                regionIds = advancedFilterState.value.regionCodes,
                shipCategories = advancedFilterState.value.shipCategories,
                attrValues = advancedFilterState.value.selectedAttributeIds,
                prodClass = advancedFilterState.value.prodClass
            )
            attrOptionsState.value = products!!.getFilteredAttributes()
        },
        onInitialized = {
            categoryTreeState.value = CategoryAllVo()
        },
        onSettled = { query ->
            attrOptionsState.value = query.prodSearchAttributes.getFilteredAttributes()
            loadingState.value = true
        },
        { errorState.value = it }
    )

    /**
     * Each non-null value from searchClient's status stream is handed to attrLoader.execute, so
     * attribute loading follows that stream while the job runs. Null values are ignored.
     */
    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            searchClient.fetchSearchStatus().collect { categoryId ->
                categoryId?.let {
                    attrLoader.execute(it)
                }
            }
        }
    }

    /**
     * Page 1 marks a new search and replaces the result list; higher pages append to it.
     */
    suspend fun runSearch(page: Int) {
        if (page == 1) {
            firstPageState.value = true
            requestId = UUID.randomUUID().toString()
        }

        uiState.value = uiState.value.copy(
            isLoading = true,
            searchId = requestId
        )

        // Every SearchOrderState value maps to a sort type. The when has no else branch, so any
        // new order state needs a case here.
        val sortBy = when (orderState.value) {
            SearchOrderState.Hot -> ProductSearchServiceClient.SortType.HOT
            SearchOrderState.Mix -> ProductSearchServiceClient.SortType.RNK
            SearchOrderState.PriceAsc -> ProductSearchServiceClient.SortType.PRC_AC
            SearchOrderState.PriceDesc -> ProductSearchServiceClient.SortType.PRC_DC
            SearchOrderState.NewArrival -> ProductSearchServiceClient.SortType.NEW
        }

        // Filter queries send the whole advanced filter and the selected attribute ids. Normal
        // queries send only the keyword and the sort.
        val searchResult = when (queryTypeState.value) {
            SearchQueryType.Filter -> {
                // A 0 to 0 price range is cleared instead of being sent as a filter
                if (
                    advancedFilterState.value.searchMaxPrice == "0" &&
                    advancedFilterState.value.searchMinPrice == "0"
                ) {
                    // The cleared range is written back to advancedFilterState, so the UI and
                    // later pages also see empty prices instead of 0.
                    advancedFilterState.value = advancedFilterState.value.copy(
                        searchMinPrice = "",
                        searchMaxPrice = ""
                    )
                }

                productSearchClient.searchWithOperator(
                    qryScope = advancedFilterState.value.toSearchScope(),
                    qryKeyword = keywordState.value.ifBlank { null },
                    isSearch = "",
                    fromPage = page,
                    sort = sortBy,
                    filterOp = advancedFilterState.value.toFilterOpValue(),
                    attrIdList = attrItemsSnapshot.value.map { it.attrId },
                    excludeKeyword = when (advancedFilterState.value.searchAdvancedType) {
                        // The keyword that matches the chosen advanced type is sent, and a blank
                        // one becomes null. Prices likewise go out as null when they are blank or
                        // not a whole number, so "abc" or "12.5" sends no bound.
                        AdvancedSearchType.Include -> advancedFilterState.value.searchIncludeKeyword.ifBlank { null }
                        AdvancedSearchType.Exclude -> advancedFilterState.value.searchExcludeKeyword.ifBlank { null }
                    },
                    priceMin = advancedFilterState.value.searchMinPrice.ifBlank { null }?.toIntOrNull(),
                    priceMax = advancedFilterState.value.searchMaxPrice.ifBlank { null }?.toIntOrNull(),
                    searchConditions = advancedFilterState.value.toSearchConditions(),
                    searchId = keywordInputState.value,
                    sessionId = sessionId
                )

            }

            SearchQueryType.Normal -> {
                productSearchClient.searchKeywordProducts(
                    keyword = keywordState.value,
                    fromPage = page,
                    sort = sortBy,
                    isSearch = "",
                    filterOp = null,
                    sessionId = sessionId
                )
            }
        }

        // A null result ends paging: endReached blocks further loads, the attribute options are
        // cleared and loading stops.
        if (searchResult == null) {
            attrOptionsState.value = emptyList()
            firstPageState.value = false
            uiState.value = uiState.value.copy(
                isLoading = false,
                endReached = true
            )
            return
        }

        val results = searchResult.prods
        // A page with fewer than 20 products counts as the last one. For example, 12 results set
        // endReached, while exactly 20 leave it false so that another page can be requested.
        uiState.value = uiState.value.copy(endReached = results.isEmpty() || results.size < 20)

        if (results.isNotEmpty()) {
            // These fields keep the values of the last non-empty page; an empty page leaves them
            // unchanged.
            spellCheckKeywords = searchResult.spellCheckedKeywordList
            hasMore = searchResult.isMust == 1
            totalPages = searchResult.totalRows
            // Uses eventTrackingFixUrl unless it is blank, in which case eventTrackingOriUrl is
            // used.
            lastKeyword = searchResult.eventTrackingFixUrl.ifBlank {
                searchResult.eventTrackingOriUrl
            }

            val mapped = results.map { item ->
                ProductSearchVo(listSeq = -1).apply {
                    setId(item.productId)
                    prodBu = item.bu
                    isAdultProduct = item.isNC17 == 1
                    isTraceButtonVisible = item.isCommonBu()
                    setProdName(item.name)
                    setOriginPrice("${item.originPrice}")
                    setSalePrice("${item.price}")
                    setProdImg(item.picB)
                    isAdProduct = item.isRmnAd
                    adProdInQuery = item.rmnImpressions
                    adProdIsShow = item.rmnViewableImpressions
                    adProdClick = item.rmnClicks
                    ratingValue = item.ratingValue
                    reviewCount = item.reviewCount

                    // Each ad product with impression data is reported in its own coroutine on
                    // scope, so the report does not hold up building the list.
                    if (item.isRmnAd && item.rmnImpressions != null) {
                        scope.launch {
                            utilClient.reportAdImpression(item.rmnImpressions)
                        }
                    }
                }
            }

            // A search event is tracked only when the keyword is not blank, so a filter search
            // with an empty keyword sends none.
            if (keywordState.value.isNotBlank()) {
                EventTracker3.trackEvent(
                    app.applicationContext,
                    "search",
                    mapOf("searchTerm" to keywordState.value)
                )
            }

            // Page 1 replaces the list and later pages append to it. For example, 20 items already
            // shown plus a second page of 20 gives 40.
            coroutineScope {
                resultListState.value =
                    if (page == 1) mapped else resultListState.value + mapped
            }
        } else {
            // With no products, a page-1 filter search sets loadingState and then copies each
            // non-null status value into it. Every other case loads product groups for the keyword
            // instead.
            if (
                queryTypeState.value == SearchQueryType.Filter && page == 1
            ) {
                loadingState.value = true
                // A new collector is launched for each such search, and it is not stored in
                // loadJob.
                viewModelScope.launch(Dispatchers.IO) {
                    searchClient.fetchSearchStatus().collect {
                        it?.let { status ->
                            loadingState.value = status
                        }
                    }
                }
            } else {
                loadCategoryCounts()
            }
            firstPageState.value = false
            uiState.value = uiState.value.copy(isLoading = false)
        }
    }

    /**
     * Builds breadcrumbs for a category. With no id, it returns only the given node, titled 全部分類.
     * Otherwise it returns the path from the root to each node whose id matches, which is empty
     * when nothing matches.
     */
    private fun flattenCategories(
        category: CategoryAllVo,
        categoryId: String?
    ): List<BreadcrumbsVo> {
        if (categoryId == null || categoryId.isEmpty()) {
            val level = category.level

            val id = category.categoryId
            return listOf(BreadcrumbsVo(level = level, id = id, title = "全部分類"))
        } else {
            val result = mutableListOf<BreadcrumbsVo>()
            collectCategories(category, categoryId, result, emptyList())
            return result
        }
    }

    /**
     * Walks the tree depth-first, carrying the path built so far. On a match, the whole path is
     * appended and that branch stops, but sibling branches are still searched. For root (level 0)
     * > A > B with target B, the list becomes 全部分類, A, B. Nodes at level 0 always get the title
     * 全部分類.
     */
    private fun collectCategories(
        category: CategoryAllVo,
        targetId: String,
        list: MutableList<BreadcrumbsVo>,
        parentPath: List<BreadcrumbsVo>
    ) {
        val currentLevel = category.level
        val currentCode = category.categoryId

        val currentName = if (currentLevel == 0) "全部分類" else category.categoryName

        val path = parentPath + BreadcrumbsVo(level = currentLevel, id = currentCode, title = currentName)

        if (currentCode == targetId) {
            list += path
            return
        }

        category.subCategories?.let { children ->
            for (child in children) {
                collectCategories(child, targetId, list, path)
            }
        }
    }

    /**
     * Depth-first search that returns the first node whose id equals code, or null. When the match
     * has no children, the parent that found it returns a copy whose subCategories are that
     * parent's own children, meaning the match and its siblings. Ancestors above then see a
     * non-empty list and pass it on unchanged. For root > A > leaf B, searching for B returns B
     * with subCategories [B]. A matching root is returned as it is.
     */
    private fun findCategoryByCode(
        category: CategoryAllVo,
        code: String
    ): CategoryAllVo? {
        val currentCode = category.categoryId
        val children = category.subCategories

        if (currentCode == code) {
            return category
        }

        children?.let { nodes ->
            for (node in nodes) {
                val matched = findCategoryByCode(node, code)

                if (matched != null) {
                    val matchedChildren = matched.subCategories

                    return if (matchedChildren.isNullOrEmpty()) {
                        matched.copy(subCategories = children)
                    } else {
                        matched
                    }

                }
            }
        }

        return null
    }

    /**
     * Rewinds attrLoader to its starting value and sets uiState back to page 1. Nothing is fetched
     * here.
     */
    suspend fun refreshAttributes() {
        attrLoader.currentValue = attrLoader.initialValue
        uiState.value = uiState.value.copy(page = 1)
    }

    /**
     * Stops the channel and the status collector started in init.
     */
    public override fun onCleared() {
        searchChannel.cancel()
        loadJob?.cancel()
    }

    /**
     * Options are cleared and the loader reset before loadFilterOptions runs it again, so options
     * from the old order do not stay visible while the new ones load.
     */
    suspend fun setOrderState(state: SearchOrderState) {
        orderState.value = state
        resetAttributeState()
        loadFilterOptions()
    }

    /**
     * Changes the list held by attrItemsSnapshot instead of assigning a new one, so attrItemsFlow
     * keeps the same instance and changes reach readers through the SnapshotStateList itself.
     * Items are stored sorted by CategorySortComparator.
     */
    fun setActualAttrItems(actualAttrItems: List<AttributeVo>) {
        attrItemsSnapshot.value.clear()
        attrItemsSnapshot.value.addAll(actualAttrItems.sortedWith(CategorySortComparator(order = 27)))
    }


    /**
     * Reads the JSON string array saved under recentlySearchedKeyword; a missing or blank value
     * gives an empty list. The list is then sorted in place in natural string order, so the saved
     * order is not kept.
     */
    fun loadRecentKeywords(): ArrayList<String> {
        val str = prefs.getString("recentlySearchedKeyword", "").orEmpty()
        val list: ArrayList<String> =
            if (str.isNotBlank()) {
                kotlinx.serialization.json.Json.Default.decodeFromString(
                    kotlinx.serialization.builtins.ListSerializer(String.serializer()),
                    str
                ) as ArrayList<String>
            } else {
                ArrayList()
            }
        return list.apply { sort() }
    }

    /**
     * Converts a filter category node and its descendants into CategoryAllVo, one level deeper
     * than the level passed in. Called with 0, the node gets level 1 and its children level 2.
     * Each child's parentId is its parent's id; the given parentId is used only for the top node.
     */
    private fun toCategoryTree(
        node: SearchFilterCategoryNodeVo,
        parentId: String,
        level: Int
    ): CategoryAllVo {
        val newLevel = level + 1
        val currentNode = node
        val id = currentNode.id
        val name = currentNode.name
        val nodes = currentNode.nodes
        val mapped = nodes.map {
            toCategoryTree(
                node = it,
                parentId = currentNode.id,
                level = newLevel
            )
        }
        return CategoryAllVo(
            level = newLevel,
            parentId = parentId,
            categoryId = id,
            categoryName = name,
            subCategories = mapped
        )
    }

    /**
     * Converts marketing notes recursively and keeps null as null at every depth. A note without
     * links gets an empty link list.
     */
    private fun toProductGroups(list: List<NotesItem>?): ArrayList<MarketingNoteItemVo>? {
        if (list == null) return null
        val result = ArrayList<MarketingNoteItemVo>(list.size)
        for (note in list) {
            val text = note.text
            val links = note.links?.let { sourceLinks ->
                val mappedLinks = ArrayList<MarketingLinkVo>(sourceLinks.size)
                for (link in sourceLinks) {
                    val linkTxt = link.text
                    val linkUrl = link.link
                    val linkColor = link.color
                    mappedLinks.add(MarketingLinkVo(linkTxt, linkUrl, linkColor))
                }
                mappedLinks
            } ?: emptyList()
            val subItems = toProductGroups(note.subItems)
            result.add(MarketingNoteItemVo(text, links, subItems))
        }
        return result
    }

    /**
     * Loads product groups for the current keyword and publishes their products as
     * spellCheckProductVoList. If no groups come back, it returns before touching
     * spellCheckKeywords or uiState. Otherwise the keywords become the group names, in group
     * order.
     */
    private suspend fun loadCategoryCounts() {
        val groups = productSearchClient.fetchProductGroups(
            keywordState.value
        )

        if (groups.isNullOrEmpty()) return

        val mapped = mutableListOf<ProductSearchVo>()
        spellCheckKeywords.clear()

        groups.forEach { group ->
            spellCheckKeywords.add(group.name)
            var addedCount = 0

            // Products are fetched with one id per request. An id with no product is skipped, and
            // the loop moves on to the next id.
            group.prodIdList.forEach { productId ->
                val products = attributeClient.fetchProductsByIds(
                    ids = listOf(productId)
                )

                if (products.isNullOrEmpty()) return@forEach

                val buttonMap = attributeClient.fetchButtonInfo(products)

                products.forEach { (key, base) ->
                    val frameVoList = FrameVo.toFrameVoList(base.frameList)

                    // Products with frames use fallbackPic when it is not blank. Products without
                    // frames, and framed ones without a fallbackPic, use bigPic.
                    val picUrl = if (!frameVoList.isNullOrEmpty()) {
                        base.fallbackPic?.takeIf { it.isNotBlank() } ?: base.bigPic
                    } else {
                        base.bigPic
                    }

                    // The price comes from the button info for the same key; if any step is
                    // missing, the price is "0".
                    val price = buttonMap
                        ?.get(key)
                        ?.buildPrices()
                        ?.priceVo
                        ?.price
                        ?.toString() ?: "0"

                    mapped += ProductSearchVo(listSeq = -1).apply {
                        setId(base.productId)
                        setProdName(base.productName)
                        setProdImg(picUrl)
                        salePrice = price
                        frameList = frameVoList
                    }
                    addedCount++
                }
            }
        }

        uiState.value = uiState.value.copy(
            spellCheckProductVoList = mapped
        )
    }


    /**
     * Any exception from attrLoader is logged and swallowed, so callers such as setOrderState
     * carry on normally.
     */
    suspend fun loadFilterOptions() {
        try {
            attrLoader.run()
        } catch (e: java.lang.Exception) {
            tw.com.quavazo.app24h.util.ErrorLogger.logError(SearchViewModel::class, e)
        }
    }

    /**
     * Clears the options at once, before the loader is reset.
     */
    suspend fun resetAttributeState() {
        attrOptionsState.value = emptyList()
        attrLoader.reset()
    }

    /**
     * Restores a default SearchFilter and clears loadingState.
     */
    fun resetFilter() {
        loadingState.value = false
        advancedFilterState.value = SearchFilter()
    }

    /**
     * Logs a select_item event for a tapped product, with fixed currency, brand and quantity
     * values.
     */
    suspend fun sendSelectItemEvent(userId: String, item: ProductSearchVo) {
        val roadSignItem = RoadSignFinder.findRoadSignByKey(
            key = item.regionId
        )
        // Keeps the part of the road sign id after "h24/". An id without that marker is kept
        // whole, and when no road sign is found the value is an empty string.
        val roadSignStr = roadSignItem?.roadSignId?.substringAfter("h24/") ?: ""
        val bundle = TextUtils2.pairStringBundle(
            "user_id",
            userId,
            "location_page",
            "order-event"
        ).apply {
            putString("location_id", "productdetail_app_relatedgoods")
            putString("item_id", item.fullProductId)
            putString("item_name", item.prodName)
            putString("price", item.salePrice)
            putString("currency", "TWD")
            putString("index", item.listSeq.toString())
            putString("item_brand", "undefined")
            // item_category is sent only when the item has a region, in the form
            // roadSign_regionId_storeId.
            if (item.regionId.isNotBlank()) {
                putString("item_category", roadSignStr + "_" + item.regionId + "_" + item.storeId)
            }
            putString("quantity", "1")
        }
        AnalyticsTracker.logEvent2("select_item", bundle)
    }

    /**
     * Sends click_searchresult_filter with the chosen values joined by ", " and their count. For
     * example, Red and Blue give the name "Red, Blue" and the quantity "2".
     */
    fun sendFilterSelectedEvent(
        userId: String?,
        attrName: String,
        block: String?,
        itemName: String?,
        selectedAttributes: List<String>
    ) {
        val bundle = TextUtils2.pairStringBundle(
            "user_id",
            userId,
            "location_page",
            "order-event"
        ).apply {
            putString("location_block", block)
            putString("location_node", attrName)
            putString("name", selectedAttributes.joinToString(", ") { it.toString() })
            putString("quantity", selectedAttributes.size.toString())
            putString("item_name", itemName)
        }
        AnalyticsTracker.logEvent2("click_searchresult_filter", bundle)
    }

    /**
     * Sends the same event name as sendFilterSelectedEvent, but with only the block and the
     * attribute name, without node, quantity or item_name.
     */
    fun sendFilterClickEvent(
        userId: String?,
        block: String?,
        attrName: String
    ) {
        val bundle = TextUtils2.pairStringBundle(
            "user_id",
            userId,
            "location_page",
            "order-event"
        ).apply {
            putString("location_block", block)
            putString("name", attrName)
        }
        AnalyticsTracker.logEvent2("click_searchresult_filter", bundle)
    }

}
