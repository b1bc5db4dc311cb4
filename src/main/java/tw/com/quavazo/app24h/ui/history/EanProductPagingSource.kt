/*
 * Supplies up to three pages of for-sale products to Paging by merging the given EAN ids with
 * ProductSearchClient results for the trimmed salesName and optional pCateId. Page 1 starts with
 * the EAN ids, and search results whose 16-character id prefix is already in that list are
 * dropped. The pageCount field is set from each response's totalPage and ends paging early
 * together with the three-page cap.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlin.coroutines.cancellation.CancellationException
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.app24h.ui.common.SalesStatus
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SearchScope
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import app.ui.vo.PageProductVo

/**
 * Paging 來源：合併 EAN 商品清單與 ProductSearch API 的搜尋結果。
 */
class EanProductPagingSource(
    private val eanProductIds: List<String>,
    private val pageData: PageProductVo,
    private val pCateId: String
) : PagingSource<Int, ProductSearchVo>() {

    private val searchClient = ProductSearchClient()

    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? {
        // The refresh key is derived from the page nearest the anchor. For example, prevKey 1
        // gives 2, and with no prevKey a nextKey of 4 gives 3.
        return state.anchorPosition?.let { anchor -> state.closestPageToPosition(anchor)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1) }
    }

    /**
     * -1 means no response has arrived yet. Once it is set, it bounds both the stop check and
     * nextKey.
     */
    private var pageCount = -1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        // A null key on the initial load starts at page 1.
        val page = params.key ?: 1

        return try {
            // EAN ids and search ids are compared by their first 16 characters only.
            val eanSet = HashSet(eanProductIds.map { it.take(16) })
            val products = mutableListOf<ProductSearchVo>()


            // 第一頁：先放入已知的商品
            if (page == 1) {
                // EAN ids are added only on page 1, so they appear once in the whole list.
                eanProductIds.forEach { id ->
                    products.add(ProductSearchVo(id = id.take(16)))
                }
            }

            // stop load
            if (pageCount != -1 && page > pageCount || page > 3) {
                // && binds tighter than ||. With totalPage 2, page 3 stops here; with pageCount
                // still -1, only pages beyond 3 stop.
                return LoadResult.Page(listOf(), if (page == 1) null else page - 1, null)
            }

            // 呼叫 ProductSearch API 取得完整資訊
            val response = searchClient.searchWithOperator(
                SearchScope.ALL,
                pageData.salesName.trim(),
                null,
                page,
                SortType.RNK,
                null,
                null,
                null,
                null,
                null,
                pCateId = pCateId.takeIf { it.isNotBlank() }
            )

            // 加入不在 EAN 清單中的搜尋結果
            response?.let { itResponses ->
                pageCount = itResponses.totalPage
                // A null prods list adds nothing, but pageCount is still updated.
                itResponses.prods?.forEach { prod ->
                    val productId = prod.productId.take(16)
                    if (!eanSet.contains(productId)) {
                        products.add(ProductSearchVo(id = productId))
                    }
                }
            }

            // An empty merge ends paging with a null nextKey.
            if (products.isEmpty()) {
                return LoadResult.Page(listOf(), if (page == 1) null else page - 1, null)
            }

            // Removes repeats within the EAN list itself or within one search page.
            val filtered = products.distinctBy { it.id }

            // Only the status returned for each item decides what is kept. Items not ForSale are
            // dropped after the page is built, so a page may hold fewer items.
            val list = ETicketRepository.runCoroutineScope(6, filtered)
            // 只保留販售中的商品
            val response2 = list.filter { it.salesStatus == SalesStatus.ForSale }

            // With totalPage 5, pages 1 and 2 get next keys 2 and 3, and page 3 gets null from the
            // cap.
            val nextKey = if ((pageCount == -1 || page < pageCount) && page < 3) page + 1 else null
            LoadResult.Page(
                data = response2,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextKey
            )
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation propagates instead of becoming a
            // LoadResult.Error.
            throw e
        } catch (e: Exception) {
            // Any other exception becomes an error result instead of propagating out of load.
            LoadResult.Error(e)
        }
    }
}
