package tw.com.quavazo.app24h.ui.categories.region.product

import tw.com.quavazo.app24h.R
import app.ui.vo.PageStoreVo
import kotlinx.coroutines.CancellationException
import tw.com.quavazo.app24h.ui.product.ProductLocationVo
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient
import tw.com.quavazo.shared24h.client.vo.product.GroupAttrDataVo
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterNodeVo
import tw.com.quavazo.shared24h.network.HttpClientHandler
import tw.com.quavazo.shared24h.network.api.ProductSearchApi
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterCategoryNode
import tw.com.quavazo.shared24h.util.AppLogger
import storevo.BidOffer
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.search.AdvancedSearchType
import tw.com.quavazo.app24h.ui.search.SearchFilter
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.RegionDataLoader
import tw.com.quavazo.shared24h.client.vo.product.ProdVo
import tw.com.quavazo.shared24h.client.vo.product.ProductSearchResultVo
import tw.com.quavazo.shared24h.client.vo.product.RegionProduct
import tw.com.quavazo.shared24h.client.vo.product.RegionProductNode
import tw.com.quavazo.shared24h.client.vo.product.RegionProductPrice
import tw.com.quavazo.shared24h.network.model.product.ProductDescription
import tw.com.quavazo.shared24h.network.model.product.ProductDescriptionMetaData
import tw.com.quavazo.shared24h.network.model.product.ProductMarcoMatchInfoConversionData
import tw.com.quavazo.shared24h.network.model.product.ProductMarcoMatchInfoData
import tw.com.quavazo.shared24h.network.model.product.ProductSearchResult

// Members the region product list's own code reads on classes whose files hold no such member.

/** The label of a sort, as the sort menu and the sort events show it. */
val ProductSortState.stringRes: Int
    get() = when (this) {
        ProductSortState.RNK -> R.string.sort_default
        ProductSortState.HOT -> R.string.hot
        // guess: the release's own labels of these sorts are not among the app's strings
        ProductSortState.PRC_AC, ProductSortState.PRC_DC -> R.string.price
        ProductSortState.TOP, ProductSortState.SALE, ProductSortState.NEW -> R.string.sort_default
    }

/** The brand's name (the title of its banner). */
val BrandVo.name: String get() = title

/** The category (id) of a product's location, as select_item reports it. */
val ProductLocationVo.category: String get() = categoryId

/** The search API the region list's filter sheet reads (brands, attribute groups, category tree). */
private val filterSearchApi by lazy { ProductSearchApi(HttpClientHandler()) }

private fun List<ProductSearchServiceClient.SEARCH_CONDITION>.toCond(): String? =
    joinToString(",") { it.value }.takeIf { it.isNotEmpty() }

/**
 * The brands of the products a store, promotion or list holds, with the filter sheet's keyword,
 * price and conditions; empty when it fails. (guess: the store id is sent as the category id of
 * the search, the promotion id as actid and the list id as listid.)
 */
suspend fun ProductSearchServiceClient.searchProducts(
    scope: ProductSearchServiceClient.SearchScope,
    op: ProductSearchServiceClient.SearchFilterOpValue,
    kw: String,
    minPrice: Int?,
    maxPrice: Int?,
    conditions: List<ProductSearchServiceClient.SEARCH_CONDITION>,
    storeId: String?,
    promoStoreId: String?,
    listSaleStoreId: String?,
): List<SearchFilterNodeVo> = try {
    filterSearchApi.searchByFilterType(
        scope = scope,
        filterType = ProductSearchApi.SearchFilterType.BRAND,
        op = op.value,
        subq = kw.takeIf { it.isNotBlank() },
        start = minPrice,
        end = maxPrice,
        cond = conditions.toCond(),
        includeCateId = storeId,
        actid = promoStoreId,
        listid = listSaleStoreId,
    ).map { it.toFilterVo() }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    AppLogger.logError("ProductListMembers", "searchProducts brands", e)
    emptyList()
}

/**
 * The attribute groups (size, colour ...) of the products a store, promotion or list holds;
 * empty when it fails.
 */
suspend fun ProductSearchServiceClient.searchAttributeGroups(
    scope: ProductSearchServiceClient.SearchScope,
    op: ProductSearchServiceClient.SearchFilterOpValue,
    kw: String,
    minPrice: Int?,
    maxPrice: Int?,
    conditions: List<ProductSearchServiceClient.SEARCH_CONDITION>,
    storeId: String?,
    promoStoreId: String?,
    listSaleStoreId: String?,
): List<GroupAttrDataVo> = try {
    filterSearchApi.fetchGroupAttrSearch(
        scope = scope,
        op = op.value,
        subq = kw.takeIf { it.isNotBlank() },
        start = minPrice,
        end = maxPrice,
        cond = conditions.toCond(),
        includeCateId = storeId,
        actid = promoStoreId,
        listid = listSaleStoreId,
    ).map { it.toVo() }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    AppLogger.logError("ProductListMembers", "searchAttributeGroups", e)
    emptyList()
}

/**
 * The category tree of the products a promotion or list holds, with the filter sheet's keyword,
 * price and conditions; empty when it fails. ruleKey, pageNum and pageSize are not sent by this
 * search (its callers pass null).
 */
suspend fun ProductSearchServiceClient.searchProducts(
    searchScope: ProductSearchServiceClient.SearchScope,
    ruleKey: String?,
    filterOp: ProductSearchServiceClient.SearchFilterOpValue,
    searchKey: String,
    minPrice: Int?,
    maxPrice: Int?,
    priceRange: List<ProductSearchServiceClient.SEARCH_CONDITION>,
    pageNum: Int?,
    pageSize: Int?,
    promoId: String?,
    listId: String?,
): List<SearchFilterCategoryNode> = try {
    filterSearchApi.fetchCategories(
        scope = searchScope,
        op = filterOp.value,
        subq = searchKey.takeIf { it.isNotBlank() },
        start = minPrice,
        end = maxPrice,
        cond = priceRange.toCond(),
        actid = promoId,
        listid = listId,
    )
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    AppLogger.logError("ProductListMembers", "searchProducts categories", e)
    emptyList()
}

/**
 * The page data of the list's store, category or region (title, breadcrumb, side menu), read
 * before the products; null when it fails or the id is of no known length.
 */
suspend fun ProductLoadCoroutine(currentState: ProductUiState, viewModel: ProductListViewModel): PageStoreVo? =
    viewModel.categoryClient.fetchStoreDate(currentState.storeId)

/**
 * The pick-up cart of a 2-hour pick-up store: its subtotal, the free-delivery base and fee (the
 * store's own amount and fee when the cart gives none or 0) and its items.
 */
suspend fun StoreDeliveryFeeLoader(viewModel: ProductListViewModel, deliverBase: Int, fee: Int, storeId: String) {
    val cart = viewModel.categoryApi.fetchStoreProducts(storeId)
    viewModel._uiState.value = viewModel._uiState.value.copy(
        pickData = PickVo(
            isLoading = false,
            cartAmount = cart?.subTotal ?: 0,
            deliverBase = cart?.deliverBase?.takeIf { it != 0 } ?: deliverBase,
            fee = cart?.deliverFee?.takeIf { it != 0 } ?: fee,
            cartUrl = cart?.link ?: "",
            // guess: the popup lists the cart's items by their pictures
            cartItems = cart?.items?.map { it.img } ?: emptyList(),
            isUpdating = false,
        )
    )
}

// Members ProductRepository (the region list's paging source) reads, under the names it uses.

/** A store's original id, which the list of an ALL page searches by. */
val BidOffer.value: String get() = originalId

/** The nodes (products) of a page. */
val RegionProduct.nodes: List<RegionProductNode> get() = prods

/** The price a product sells at (the high end of its range, as the coupon list fills it). */
fun RegionProductPrice.getSalePrice(): Int = high

fun ProductSearchVo.setId(value: String) {
    id = value
}

/** A page of new arrivals of a region (1-based page). */
suspend fun RegionDataLoader.fetchProductPageCount(regionId: String, page: Int, pageSize: Int): RegionProduct? =
    fetchNewProductPages(regionId, page, pageSize)

val SearchFilter.searchType: AdvancedSearchType get() = searchAdvancedType
val SearchFilter.includeKeyword: String get() = searchIncludeKeyword
val SearchFilter.excludeKeyword: String get() = searchExcludeKeyword
val SearchFilter.minPrice: String get() = searchMinPrice
val SearchFilter.maxPrice: String get() = searchMaxPrice
fun SearchFilter.toConditionList(): List<ProductSearchServiceClient.SEARCH_CONDITION> = toSearchConditions()

val ProdVo.productId: String get() = id

/** A product description's Meta and its ad-conversion rules, as the session_start report reads them. */
val ProductDescription.meta: ProductDescriptionMetaData get() = Meta
val ProductDescriptionMetaData.groups: List<ProductMarcoMatchInfoData> get() = MarcoMatchInfo
val ProductMarcoMatchInfoData.events: List<ProductMarcoMatchInfoConversionData> get() = Conversion
val ProductMarcoMatchInfoConversionData.eventName: String get() = Type
val ProductMarcoMatchInfoConversionData.linkId: String get() = LinkIdAndroid

/**
 * One page of a store's (showStore, sent as the category id as the filter sheet does), promotion's
 * (searchKeyword, sent as actid) or list's (searchStore, sent as listid) products; topValue caps
 * the count. Null when it fails.
 */
suspend fun ProductSearchClient.searchProducts(
    page: Int,
    sortType: ProductSearchServiceClient.SortType,
    showStore: String?,
    topValue: Int?,
    searchKeyword: String?,
    searchStore: String?,
): ProductSearchResultVo? = searchProductsWithFilter(
    scope = ProductSearchServiceClient.SearchScope.ALL, rdsType = null, rdsTagName = null, page = page,
    sortType = sortType, filterOperation = null, filterCategory = emptyList(), filterKeyword = null,
    minPrice = null, maxPrice = null, condition = emptyList(), showCategory = null, showStore = showStore,
    searchKeyword = searchKeyword, searchStore = searchStore, count = topValue,
)

/**
 * The same with the filter sheet's choices: the keyword to include or exclude, attribute values,
 * price range and conditions; showCategory (a category of a sale) takes the place of the store.
 * The search takes no RDS tag, so rdsType and rdsTagName are not sent.
 */
suspend fun ProductSearchClient.searchProductsWithFilter(
    scope: ProductSearchServiceClient.SearchScope,
    rdsType: String?,
    rdsTagName: String?,
    page: Int,
    sortType: ProductSearchServiceClient.SortType,
    filterOperation: ProductSearchServiceClient.SearchFilterOpValue?,
    filterCategory: List<String>,
    filterKeyword: String?,
    minPrice: Int?,
    maxPrice: Int?,
    condition: List<ProductSearchServiceClient.SEARCH_CONDITION>,
    showCategory: String?,
    showStore: String?,
    searchKeyword: String?,
    searchStore: String?,
    count: Int? = null,
): ProductSearchResultVo? = try {
    ProductSearchApi(networkClient).searchProducts(
        scope = scope,
        page = page,
        sort = sortType.value.takeIf { it.isNotEmpty() },
        op = filterOperation?.value?.takeIf { filterKeyword != null },
        subq = filterKeyword,
        attr = filterCategory.takeIf { it.isNotEmpty() },
        start = minPrice,
        end = maxPrice,
        cond = condition.toCond(),
        includeCateId = showCategory ?: showStore,
        count = count,
        actid = searchKeyword,
        listid = searchStore,
    )?.toResultVo(showStore)
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    AppLogger.logError("ProductListMembers", "searchProductsWithFilter", e)
    null
}

/**
 * The search reply as the list reads it. The reply names each product by id, name and copy only;
 * pictures, prices and ratings come later from the product data (ProductDisplayHelper).
 */
private fun ProductSearchResult.toResultVo(storeId: String?) = ProductSearchResultVo(
    qTime = qTime,
    isMust = isMust,
    prods = prods.orEmpty().map {
        ProdVo(
            bu = "", id = it.id, couponActids = null, describe = it.copywrite, isNC17 = 0, isPchome = 0,
            name = it.name, originPrice = 0, picB = "", picS = "", price = 0, publishDate = "",
            ratingValue = null, reviewCount = null,
        )
    },
    q = q,
    sign = null,
    subq = subq,
    totalPage = totalPage,
    totalRows = totalRows,
    keyword = q,
    spellCheckedKeyword = null,
    spellCheckedKeywordList = ArrayList(),
    spellCheckRelateProdIdList = ArrayList(),
    experiment = experiment,
    eventTrackingOriUrl = requestUrl.orEmpty(),
    eventTrackingFixUrl = requestUrl.orEmpty(),
    storeId = storeId,
    isHotKeyword = isHotKeyword == true,
)
