package tw.com.quavazo.shared24h.client

import tw.com.quavazo.shared24h.network.api.ProductSearchApi
import tw.com.quavazo.shared24h.util.AppLogger

/** Product lists behind the dynamic widgets' data sources. */
class ProductSearchRepository : BaseClient() {

    private val logTag = "[ShareLib][ProductSearchRepository]"

    private val api: ProductSearchApi by lazy { ProductSearchApi(networkClient) }

    /**
     * The products of [dataSource], a product search URL (guessed: the widget config gives the
     * search URL itself). Null when it can't be loaded.
     */
    suspend fun fetchSearchResultVo(dataSource: String): SearchResultVo? = try {
        api.queryProduct(dataSource)?.let { result ->
            SearchResultVo(prods = result.prods?.map { SearchResultProdVo(productId = it.id, name = it.name) })
        }
    } catch (e: Exception) {
        AppLogger.logError(logTag, throwable = e)
        null
    }
}
