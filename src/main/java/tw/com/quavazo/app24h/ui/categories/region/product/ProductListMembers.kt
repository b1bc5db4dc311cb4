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
