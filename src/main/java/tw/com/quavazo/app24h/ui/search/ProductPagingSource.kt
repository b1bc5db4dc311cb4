package tw.com.quavazo.app24h.ui.search

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import io.sentry.android.core.SentryLogcatAdapter
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.VisionSearchClient
import tw.com.quavazo.shared24h.client.ProductRepository
import tw.com.quavazo.shared24h.client.vo.product.ProductVo
import vision.search.VisionSearchProdVo

/**
 * Pages through an in-memory list of search hits, fetching product details only for the current
 * slice. Keys are zero-based item offsets: the start of the slice, or its exclusive end when prepending.
 */
class ProductPagingSource(
    private val searchResult: List<VisionSearchProdVo>,
    visionSearchClient: VisionSearchClient,
    private val productClient: ProductRepository
) : PagingSource<Int, ProductSearchVo>() {

    companion object {
        /**
         * Maps each product to a search VO, with a missing store becoming an empty string, then
         * passes the list to display processing.
         */
        suspend fun buildProductPage(
            response: List<ProductVo>,
            page: Int
        ): List<ProductSearchVo> {
            val productList = mutableListOf<ProductSearchVo>()

            Log.d("PagingSource", "Preparing product list for page: $page, initial size: ${response.size}")

            response.forEach { it ->
                val productVo = ProductSearchVo().also { vo ->
                    vo.id = it.id
                    vo.prodName = it.name
                    vo.storeId = it.store ?: ""
                }

                productList.add(productVo)
            }

            Log.d("PagingSource", "Returning product list of size: ${productList.size}")
            return ProductDisplayHelper.buildDisplayProductVos(productList)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? {
        // With no anchor there is no position to restore, so paging restarts from its initial key.
        val anchorPosition = state.anchorPosition ?: return null
        val anchorPage = state.closestPageToPosition(anchorPosition)

        // 嘗試通過向前頁或向後頁返回一個合適的鍵來刷新
        return anchorPage?.prevKey ?: anchorPage?.nextKey?.minus(anchorPage.data.size)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        try {
            val key = params.key ?: 0
            // The offset is the key itself; when prepending, the slice ends just before the key,
            // for example key 40 with loadSize 20 starts at index 20.
            val loadSize = params.loadSize
            val page = if (params is LoadParams.Prepend) (key - loadSize).coerceAtLeast(0) else key

            Log.d("PagingSource", "Loading page: $page with size: $loadSize")

            // 直接從 searchResultList 的特定範圍獲取分頁數據，從索引 `page` 起取最多 `loadSize` 筆
            val paginatedResults = searchResult.drop(page).take(if (params is LoadParams.Prepend) key - page else loadSize)

            Log.d("PagingSource", "Fetched paginated results: ${paginatedResults.size}")

            // 如果沒有更多數據，返回空的分頁結束
            if (paginatedResults.isEmpty()) {
                Log.d("PagingSource", "No more data to load.")
                return LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            }

            // 提取即將要加載的商品 ID
            val productIdList = paginatedResults.map { it.productId }

            val productMap: Map<String, ProductVo>? = productClient.fetchProducts(productIdList)
            Log.d("PagingSource", "Fetched products: ${productMap?.values?.size ?: 0}")

            // A null map is treated as no products rather than as an error.
            val productVoList: List<ProductVo> = productMap?.values?.toList() ?: emptyList()
            // 返回加載的數據頁面
            val result = buildProductPage(productVoList, page)

            // Paging ends once the slice reaches the end of the search hits; for example, a slice
            // ending at the last hit gives a null next key.
            val nextKey = (page + paginatedResults.size).takeIf { it < searchResult.size }
            Log.d("PagingSource", "LoadResult nextKey: $nextKey")

            return LoadResult.Page(
                data = result,
                prevKey = if (page == 0) null else page,
                nextKey = nextKey
            )
        } catch (exception: Exception) {
            // Failures are logged and returned as an error result instead of being thrown out of
            // load.
            SentryLogcatAdapter.e("PagingSource", "Error loading data", exception)
            return LoadResult.Error(exception)
        }
    }
}
