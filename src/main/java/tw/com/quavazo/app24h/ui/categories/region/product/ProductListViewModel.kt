package tw.com.quavazo.app24h.ui.categories.region.product

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.paging.PagingSource
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import tw.com.quavazo.app24h.ui.categories.region.category.CategoryType
import tw.com.quavazo.app24h.ui.common.ProductItem
import tw.com.quavazo.app24h.ui.search.BreadcrumbsVo
import tw.com.quavazo.app24h.ui.search.CategoryAllVo
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.RegionPageClient
import tw.com.quavazo.shared24h.client.DetailFetcher
import tw.com.quavazo.shared24h.client.vo.product.BreadcrumbVo
import app.ui.vo.PageStoreVo
import app.ui.vo.SideMenuVo
import tw.com.quavazo.app24h.ui.categories.region.category.RegionCategoryVo
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.SingleFetcher
import tw.com.quavazo.shared24h.util.AppLogger
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterCategoryNode

/**
 * Product list of a region, store, category, promotion or list page. The screen's loaders and
 * event helpers in this package read and write the flows below directly.
 */
class ProductListViewModel(
    regionId: String,
    val application: Application,
    regionName: String,
    storeId: String,
    categoryType: String,
    flag: Boolean,
    pageTitle: String,
    pageUrl: String,
    source: String,
    campaign: String,
    channel: String,
    tag: String,
    regionBrands: List<BrandVo>,
    regionAttributes: List<AttributesVo>
) : ViewModel() {

    val context: Context get() = application

    /** The store id the page was opened with; later store switches only change uiState. */
    val keyword: String = storeId

    val regionId = MutableStateFlow(regionId)

    /** The ad click id the page was opened with (the route's saved "gclid"); ProductRepository reports a session start with it. */
    var gclid: String? = null

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    /** Shares viewModelScope's Job, so its work is cancelled with the view model. */
    val scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    val coroutineScope: CoroutineScope get() = scope

    val searchClient = RegionPageClient()
    val memberApi = ProductSearchServiceClient()
    val categoryClient = RegionDataLoader()
    val brandClient = DetailFetcher()
    val categoryApi = RegionDataLoader()
    val storeApi = SingleFetcher()

    /** An unknown type name opens the page as ALL. */
    val _uiState = MutableStateFlow(
        ProductUiState(
            storeId,
            CategoryType.entries.firstOrNull { it.name == categoryType } ?: CategoryType.ALL,
            ProductSortState.RNK
        )
    )
    val uiState: MutableStateFlow<ProductUiState> get() = _uiState
    val mutableUiState: MutableStateFlow<ProductUiState> get() = _uiState
    val uiStateFlow: MutableStateFlow<ProductUiState> get() = _uiState

    val title = MutableStateFlow(pageTitle.ifBlank { regionName })
    val searchKeyword = MutableStateFlow("")

    /** Whether the page itself is shown (PageStoreVo.isShowPage). */
    val loadingFlow = MutableStateFlow(true)

    /** Whether the store is a pick (2-hour pick-up) store. */
    val loadingState = MutableStateFlow(false)

    /** Whether the store is for adults only (PageStoreVo.isNC17). */
    val refreshing = MutableStateFlow(false)

    /** Whether the region is an adult region. */
    val errorMessage = MutableStateFlow(false)

    /** The store banner from NorteFenClient.fetchTicket711StoreTopPermanentBanner; null when it failed. */
    val message = MutableStateFlow<Any?>(null)

    /** The selected category id of the filter tree. */
    val query = MutableStateFlow("")
    val queryFlow: MutableStateFlow<String> get() = query

    val filterTree = MutableStateFlow(CategoryAllVo())

    /** The breadcrumb from the tree's root down to the selected category. */
    val brands = MutableStateFlow<List<BreadcrumbsVo>>(emptyList())

    /** Brand and attribute groups the filter sheet offers. */
    val categories = MutableStateFlow<List<AttributesVo>>(regionAttributes)

    /** The attributes chosen in the filter sheet; changed in place. */
    val filterItems = MutableStateFlow<MutableList<AttributesVo>>(ArrayList())
    val searchParams = MutableStateFlow(SearchFilter())
    val hasFilters = MutableStateFlow(false)

    /** Blocks already reported by view_block, so each is reported once. */
    val cartId = MutableStateFlow<MutableSet<String>>(HashSet())

    /**
     * The paging source built last by ProductSearchRequestFactory (a ProductRepository); typed by
     * its base so the view model builds while ProductRepository waits for its search clients.
     */
    var pendingCallback: PagingSource<Int, ProductSearchVo>? = null

    val recentSearchState = MutableStateFlow<List<String>>(ArrayList())

    /** Newest first. */
    fun getRecentKeywords(): List<String> {
        val json = preferences.getString("recentlySearchedKeyword", "") ?: ""
        val list: ArrayList<String> = if (json.isNotBlank()) Json.decodeFromString(json) else ArrayList()
        list.reverse()
        return list
    }

    /** Logs an analytics event of this page in the background; the fields are read when it runs. */
    fun openProductList(
        eventName: String,
        listType: ProductListEnum? = null,
        url: String = "",
        title: String = "",
        product: ProductItem? = null,
        recommendItem: ProductItem? = null,
        regionRecommend: RegionRecommendVo? = null,
        position: Int? = null,
        cardSort: String? = null,
        filterType: ProductAttributeFilterType? = null,
        filterText: String? = null,
    ) {
        scope.launch {
            CategoryEventLambda(
                this@ProductListViewModel, eventName, listType, url, title, product, recommendItem,
                regionRecommend, position, cardSort, filterType, filterText
            ).invoke(this)
        }
    }

    /** Calls the click trackers of a sponsored (RMN) product. */
    suspend fun reportClicks(clicks: List<String>) = storeApi.submitAll(clicks)

    /** Calls the impression trackers of sponsored (RMN) products. */
    suspend fun logImpressions(impressions: List<String>) = storeApi.submitAll(impressions)

    /** Loads the header, page data and products of the current store. */
    suspend fun loadRegionInfo() = coroutineScope {
        CategoryLoadCoroutine(this@ProductListViewModel, uiState.value).invoke(this)
    }

    /** Loads brands, attributes and the category tree the filter sheet offers. */
    suspend fun loadProductList() = coroutineScope {
        loadProductSections(this@ProductListViewModel)
    }

    /** loadProductList in the background, with its duration in the test log. */
    fun loadWithTiming() {
        scope.launch {
            val start = System.currentTimeMillis()
            loadProductList()
            AppLogger.logToTestLog("loadProductList: ${System.currentTimeMillis() - start} ms")
        }
    }

    /** Reloads the filter data; showLoading shows the loading state meanwhile. */
    suspend fun loadProducts(showLoading: Boolean) {
        if (showLoading) _uiState.value = _uiState.value.copy(isLoading = true)
        loadProductList()
        if (showLoading) _uiState.value = _uiState.value.copy(isLoading = false)
    }

    /**
     * The store id, breadcrumb location and side-menu categories of a store page (PageStoreVo).
     * Each crumb of categoryPath is found by its type ("sign", "region", "category", "store"), and
     * its id is the last "/" segment of its url, but the sign's id is its whole url (the wishlist
     * events cut it down), as the scanner's region preview reads them.
     */
    fun CategoryProductPageModelBuilder(
        categoryPath: List<BreadcrumbVo>?,
        sideMenu: List<SideMenuVo>?,
        categoryJson: PageStoreVo?,
        isPick: Boolean?,
        keyword: String,
    ): Triple<String, ProductLocationVo?, List<RegionCategoryVo>> {
        val location = categoryPath?.let { path ->
            fun crumb(type: String) = path.firstOrNull { it.type == type }
            fun idOf(type: String) = crumb(type)?.url?.substringAfterLast("/") ?: ""
            ProductLocationVo(
                signId = crumb("sign")?.url ?: "",
                signName = crumb("sign")?.name ?: "",
                signUrl = crumb("sign")?.url ?: "",
                regionId = idOf("region"),
                regionName = crumb("region")?.name ?: "",
                regionUrl = crumb("region")?.url ?: "",
                categoryId = idOf("category"),
                categoryName = crumb("category")?.name ?: "",
                categoryUrl = crumb("category")?.url ?: "",
                // guess: a page with no store crumb names itself by its own title
                storeId = idOf("store").ifEmpty { uiState.value.storeId },
                storeName = crumb("store")?.name ?: categoryJson?.title ?: "",
                storeUrl = crumb("store")?.url ?: "",
                storeIsPick = isPick == true,
            )
        }
        return Triple(uiState.value.storeId, location, sideMenuCategories(sideMenu, keyword))
    }

    /**
     * The same for a region page (RegionDataVo): its target url, when it has one, names the store
     * the page stands for (guess); its path holds names only, so there is no location.
     */
    fun CategoryProductPageModelBuilder(
        targetUrl: String?,
        sideMenu: List<SideMenuVo>?,
        categoryJson: PageStoreVo?,
        isPick: Boolean,
        keyword: String,
    ): Triple<String, ProductLocationVo?, List<RegionCategoryVo>> =
        Triple(
            targetUrl?.substringAfterLast("/")?.takeIf { it.isNotBlank() } ?: uiState.value.storeId,
            null,
            sideMenuCategories(sideMenu, keyword),
        )

    /**
     * Side-menu groups as category tabs; unknown types are ALL, and the best-sellers group keeps
     * its first entry as its top-30 list (as the scanner's region preview maps them).
     */
    private fun sideMenuCategories(sideMenu: List<SideMenuVo>?, keyword: String): List<RegionCategoryVo> =
        sideMenu.orEmpty().map { item ->
            val type = when (item.type) {
                "Coupon" -> CategoryType.COUPON
                "Newarrival" -> CategoryType.NEW
                "Promotion" -> CategoryType.PROMOTION
                "Activity" -> CategoryType.ACTIVITY
                "BestSellers" -> CategoryType.BESTSELLERS
                else -> CategoryType.ALL
            }
            if (type == CategoryType.BESTSELLERS) {
                RegionCategoryVo(
                    id = keyword,
                    title = item.list.firstOrNull()?.name ?: item.name,
                    isTop30 = true,
                    top30Id = item.list.firstOrNull()?.id ?: "",
                    type = type,
                    path = item.list.firstOrNull()?.path ?: "",
                )
            } else {
                RegionCategoryVo(
                    id = item.id,
                    title = item.name,
                    type = type,
                    path = item.path,
                    items = item.list.map { RegionCategoryVo(id = it.id, title = it.name, type = type, path = it.path) },
                )
            }
        }

    /** The promotion of a promotion or activity page, ready to show; an empty one when there is none. */
    fun FiltersParser(pageData: PageStoreVo?): PromotionVo {
        val promotion = pageData?.promotion ?: return PromotionVo(isLoading = false)
        return PromotionVo(
            isLoading = false,
            actId = promotion.actId ?: "",
            actName = promotion.actName ?: "",
            startDate = promotion.startDate ?: "",
            endDate = promotion.endDate ?: "",
            region = promotion.region ?: "",
            url = promotion.url ?: "",
            descriptionFull = promotion.descriptionFull ?: "",
            descriptionMin = promotion.descriptionMin ?: "",
            descriptionShort = promotion.descriptionShort ?: "",
            descriptionDetail = promotion.descriptionDetail ?: emptyList(),
        )
    }

    fun getFilterItems(categories: CategoryAllVo, targetId: String?): List<BreadcrumbsVo> =
        Companion.getFilterItems(categories, targetId)

    companion object {
        /**
         * The breadcrumb from the root of categories down to targetId. A null or empty target gives
         * the root crumb alone; an id not in the tree gives an empty list.
         */
        fun getFilterItems(categories: CategoryAllVo, targetId: String?): List<BreadcrumbsVo> {
            if (targetId.isNullOrEmpty()) {
                return listOf(BreadcrumbsVo(level = categories.level, attrId = categories.categoryId, attrName = "全部分類"))
            }
            val result = ArrayList<BreadcrumbsVo>()
            collectPath(categories, targetId, result, emptyList())
            return result
        }

        private fun collectPath(
            node: CategoryAllVo,
            targetId: String,
            result: ArrayList<BreadcrumbsVo>,
            path: List<BreadcrumbsVo>,
        ) {
            val name = if (node.level == 0) "全部分類" else node.categoryName
            val nodePath = path + BreadcrumbsVo(level = node.level, attrId = node.categoryId, attrName = name)
            if (node.categoryId == targetId) {
                result.addAll(nodePath)
                return
            }
            node.subCategories?.forEach { collectPath(it, targetId, result, nodePath) }
        }

        /**
         * One node of the filter sheet's category tree (and its sub-categories below it) from the
         * search's category list: a node under parentId sits one level below parentLevel.
         */
        fun buildFilterTree(node: SearchFilterCategoryNode, parentId: String, parentLevel: Int): CategoryAllVo =
            CategoryAllVo(
                level = parentLevel + 1,
                parentId = parentId,
                categoryId = node.Id,
                categoryName = node.Name ?: "",
                subCategories = node.Nodes?.takeIf { it.isNotEmpty() }?.map { buildFilterTree(it, node.Id, parentLevel + 1) },
            )
    }
}
