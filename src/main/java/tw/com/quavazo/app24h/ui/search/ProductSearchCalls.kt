package tw.com.quavazo.app24h.ui.search

import java.net.URLEncoder
import kotlinx.coroutines.CancellationException
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.BOOK_FILTER
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.vo.product.SearchFilterCategoryIdNameQtyVo
import tw.com.quavazo.shared24h.network.api.ProductSearchApi
import tw.com.quavazo.shared24h.network.model.product.ProductInfo
import tw.com.quavazo.shared24h.network.model.product.SpellCheck
import tw.com.quavazo.shared24h.network.model.product.SuggestionWord
import tw.com.quavazo.shared24h.network.model.product.search.SearchFilterCategoryNode

/**
 * The top categories of the 24-hour shop (the scopes the search page offers besides the whole
 * site): the first level of the category tree of a search with no keyword. Null when it fails.
 */
suspend fun ProductSearchClient.loadHome24Categories(): List<SearchFilterCategoryIdNameQtyVo>? = try {
    ProductSearchApi(networkClient).fetchCategories(SearchScope.H24).map { it.toVo() }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    tw.com.quavazo.shared24h.util.AppLogger.logError("ProductSearchCalls", "loadHome24Categories", e)
    null
}

/**
 * One page (from 1) of a keyword search with its filters, as ProductSearchApi.searchProducts
 * states it; null when it fails.
 */
suspend fun ProductSearchClient.searchKeyword(query: SearchResultsQuery, page: Int, count: Int): ProductInfo? = try {
    ProductSearchApi(networkClient).searchProducts(
        scope = query.scope,
        queryKey = query.keyword,
        sign = query.roadSignId.takeIf { it.isNotEmpty() },
        page = page,
        sort = query.sort.value,
        attr = query.attributes,
        start = query.minPrice,
        end = query.maxPrice,
        cond = query.conditions.joinToString(",").takeIf { it.isNotEmpty() },
        includeCateId = query.categoryId.takeIf { it.isNotEmpty() },
        count = count,
        isBook = if (query.isOnlyBook) BOOK_FILTER.ONLY else BOOK_FILTER.ALL,
    )
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    tw.com.quavazo.shared24h.util.AppLogger.logError("ProductSearchCalls", "searchKeyword", e)
    null
}

/** The spellings the search suggests for [keyword] (each with the products it finds); empty when it fails. */
suspend fun ProductSearchClient.fetchSpellCheck(keyword: String): List<SpellCheck> = try {
    ProductSearchApi(networkClient).fetchSpellCheck(URLEncoder.encode(keyword, "UTF-8"))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    emptyList()
}

/** The words and brands the search suggests while [text] is typed; empty when it fails. */
suspend fun ProductSearchClient.fetchSuggestWords(text: String): List<SuggestionWord> = try {
    ProductSearchApi(networkClient).fetchSuggestWordsCloud(URLEncoder.encode(text, "UTF-8"))
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    emptyList()
}

/**
 * The categories of the products a query finds (with the query's other filters but its own
 * category), each with the count it holds, top categories first and their sub-categories after
 * each; empty when it fails.
 */
suspend fun ProductSearchClient.fetchResultCategories(query: SearchResultsQuery): List<SearchFilterCategoryIdNameQtyVo> = try {
    fun flatten(nodes: List<SearchFilterCategoryNode>): List<SearchFilterCategoryIdNameQtyVo> =
        nodes.flatMap { listOf(it.toVo()) + flatten(it.Nodes.orEmpty()) }
    flatten(
        ProductSearchApi(networkClient).fetchCategories(
            scope = query.scope,
            queryKey = query.keyword,
            sign = query.roadSignId.takeIf { it.isNotEmpty() },
            start = query.minPrice,
            end = query.maxPrice,
            attr = query.attributes,
            cond = query.conditions.joinToString(",").takeIf { it.isNotEmpty() },
            isBook = if (query.isOnlyBook) BOOK_FILTER.ONLY else BOOK_FILTER.ALL,
        ),
    )
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    emptyList()
}
