package tw.com.quavazo.shared24h.client

import search.HotKeywordData
import tw.com.quavazo.shared24h.network.api.ProductSearchApi
import tw.com.quavazo.shared24h.util.AppLogger

/**
 * Product search client over ProductSearchApi.
 */
class ProductSearchClient : BaseClient() {
    private val tag = "[ShareLib][${ProductSearchClient::class.simpleName}]"
    private val searchApi = lazy { R3ApiLambda(this).invoke() as ProductSearchApi }

    /**
     * The hot and suggested keywords of the search keyword cloud; null on failure. The list
     * endpoint has no paging, so [page] is not sent.
     */
    suspend fun querySearchKeywordData(page: Int): HotKeywordData? = try {
        searchApi.value.fetchHotKeywordCloud()
    } catch (e: Exception) {
        AppLogger.logError(tag, null, e)
        null
    }
}
