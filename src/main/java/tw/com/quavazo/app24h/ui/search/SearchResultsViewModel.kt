package tw.com.quavazo.app24h.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryIdNameQtyVo

/**
 * What a search result page asks for, from the search/result route's arguments: the keyword, the
 * road sign (sign), the sort, the category, attributes, the price range, the conditions (pickup
 * methods, and "saleable" when only products on sale are wanted) and books only.
 */
data class SearchResultsQuery(
    val keyword: String,
    val roadSignId: String = "",
    val sort: SortType = SortType.DEFAULT,
    val scope: SearchScope = SearchScope.ALL,
    val categoryId: String = "",
    val attributes: List<String> = emptyList(),
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val conditions: List<String> = emptyList(),
    val isOnlyBook: Boolean = false,
) {
    companion object {
        /**
         * The query of the route's arguments: sort is the route's key ("rnk", "hot", "new",
         * "prcac", "prcdc"; any other is the default order), scope "24h" the 24-hour shop, pickup
         * a comma list of pickup methods, sale true for products on sale only.
         */
        fun fromRoute(
            keyword: String,
            roadSignId: String,
            sort: String,
            categoryFilterId: String,
            attributes: List<String>,
            sale: Boolean,
            scope: String,
            min: String,
            max: String,
            pickup: String,
            isOnlyBook: Boolean,
        ) = SearchResultsQuery(
            keyword = keyword,
            roadSignId = roadSignId,
            sort = sortOf(sort),
            scope = if (scope == SearchScope.H24.value) SearchScope.H24 else SearchScope.ALL,
            categoryId = categoryFilterId,
            attributes = attributes,
            minPrice = min.toIntOrNull(),
            maxPrice = max.toIntOrNull(),
            conditions = pickup.split(',').filter { it.isNotBlank() } + if (sale) listOf(SearchResultsViewModel.SALEABLE) else emptyList(),
            isOnlyBook = isOnlyBook,
        )

        /** The sort of a route's sort key, as SearchViewModel reads the same keys. */
        fun sortOf(key: String): SortType = when (key) {
            "hot" -> SortType.HOT
            "new" -> SortType.NEW
            "rnk" -> SortType.RNK
            "prcac" -> SortType.PRC_AC
            "prcdc" -> SortType.PRC_DC
            else -> SortType.DEFAULT
        }
    }
}

/**
 * The keyword result list of the search result page: the products of the pages loaded so far
 * (filled with product data, prices and tags), the total count, and, when the keyword finds
 * nothing, the spelling the search suggests.
 */
class SearchResultsViewModel : ViewModel() {
    private val client = ProductSearchClient()
    private var loadJob: Job? = null
    private var categoriesJob: Job? = null

    val queryState = MutableStateFlow<SearchResultsQuery?>(null)

    /** The route's query last searched; [queryState] also holds the sort and filter chosen since. */
    var routeQuery: SearchResultsQuery? = null
    private val productsState = MutableStateFlow<List<ProductSearchVo>>(emptyList())
    val products: StateFlow<List<ProductSearchVo>> = productsState.asStateFlow()
    private val totalRowsState = MutableStateFlow(0)
    val totalRows: StateFlow<Int> = totalRowsState.asStateFlow()
    private val loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = loadingState.asStateFlow()
    private val spellSuggestionState = MutableStateFlow<String?>(null)
    val spellSuggestion: StateFlow<String?> = spellSuggestionState.asStateFlow()
    private val failedState = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = failedState.asStateFlow()
    private val categoriesState = MutableStateFlow<List<SearchFilterCategoryIdNameQtyVo>>(emptyList())

    /** The categories the filter offers: those of the products the query finds with its other filters. */
    val categories: StateFlow<List<SearchFilterCategoryIdNameQtyVo>> = categoriesState.asStateFlow()

    private var page = 0
    private var totalPages = 0

    /** Starts [query] from its first page; the same query again keeps what is loaded. */
    fun search(query: SearchResultsQuery) {
        if (query == queryState.value) return
        queryState.value = query
        loadJob?.cancel()
        page = 0
        totalPages = 0
        productsState.value = emptyList()
        totalRowsState.value = 0
        spellSuggestionState.value = null
        failedState.value = false
        loadJob = viewModelScope.launch { loadPage(query, 1) }
        categoriesJob?.cancel()
        categoriesJob = viewModelScope.launch { categoriesState.value = client.fetchResultCategories(query.copy(categoryId = "")) }
    }

    /**
     * The current query with the filter's choices: a category ("" for all), the price range (null
     * for an open end) and whether only products on sale are shown; its pickup conditions stay.
     */
    fun applyFilter(categoryId: String, minPrice: Int?, maxPrice: Int?, saleOnly: Boolean) {
        val query = queryState.value ?: return
        val conditions = query.conditions.filter { it != SALEABLE } + if (saleOnly) listOf(SALEABLE) else emptyList()
        search(query.copy(categoryId = categoryId, minPrice = minPrice, maxPrice = maxPrice, conditions = conditions))
    }

    /** The current query in another sort. */
    fun sortBy(sort: SortType) {
        queryState.value?.let { search(it.copy(sort = sort)) }
    }

    /** Loads the next page unless one is loading or the last one is in. */
    fun loadNextPage() {
        val query = queryState.value ?: return
        if (loadingState.value || page >= totalPages) return
        loadJob = viewModelScope.launch { loadPage(query, page + 1) }
    }

    /** Loads [query] again from its first page (after a failure). */
    fun retry() {
        val query = queryState.value ?: return
        queryState.value = null
        search(query)
    }

    private suspend fun loadPage(query: SearchResultsQuery, number: Int) {
        loadingState.value = true
        try {
            val result = client.searchKeyword(query, number, PAGE_SIZE)
            if (result == null) {
                failedState.value = number == 1
                return
            }
            val hits = result.prods.orEmpty().map { hit -> ProductSearchVo().also { it.id = hit.id; it.prodName = hit.name } }
            val items = ProductDisplayHelper.buildDisplayProductVos(hits)
            items.forEachIndexed { index, item -> item.listSeq = productsState.value.size + index + 1 }
            productsState.update { it + items }
            page = number
            totalPages = result.totalPage
            totalRowsState.value = result.totalRows
            if (number == 1 && result.totalRows == 0 && query.keyword.isNotBlank()) {
                spellSuggestionState.value = client.fetchSpellCheck(query.keyword).firstOrNull()?.name
            }
        } finally {
            loadingState.value = false
        }
    }

    companion object {
        /** Products per page (guessed). */
        const val PAGE_SIZE = 20

        /** The condition of products that can be bought now. */
        const val SALEABLE = "saleable"
    }
}
