/*
 * Loads pages of hot-sorted product search results for one storeId and turns them into
 * ProductSearchVo rows for Paging. Each load caches rating and review counts by product id, hands
 * the page's ids to fetchBlock, then builds the rows and passes them through
 * ETicketRepository.runCoroutineScope. Page keys are page numbers starting at 1, and any exception
 * becomes a LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.categories.region.active

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.ProductSearchClient
import tw.com.quavazo.shared24h.client.ProductSearchServiceClient.SortType
import tw.com.quavazo.shared24h.client.vo.product.ProdVo2

internal class RegionProductPagingSource(
    private val storeId: String,
    private val fetchBlock: suspend (List<String>) -> Unit,
) : PagingSource<Int, ProductSearchVo>() {
    private val client = ProductSearchClient()
    private val prices = mutableMapOf<String, Double>()
    private val ranks = mutableMapOf<String, Int>()

    /**
     * With no refresh key, a refresh starts again from a null key, which load reads as page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        return try {
            val page = params.key ?: 1
            // A blank store id, or a null search result, ends with an empty page that has no
            // neighbouring keys.
            if (storeId.isBlank()) {
                LoadResult.Page(emptyList(), null, null)
            } else {
                val result = client.searchProducts(
                    page = page,
                    prodCategoryKey = storeId,
                    sort = SortType.HOT
                ) ?: return LoadResult.Page(emptyList(), null, null)

                result.prods.forEach { prod ->
                    prices[prod.productId] = prod.ratingValue?.toDouble() ?: 0.0
                    ranks[prod.productId] = prod.reviewCount ?: 0
                }

                val vos = toItemVos(result.prods)
                // Used as prevKey: page 1 has none, and page n points back to n-1.
                val next = if (page == 1) null else page - 1
                // Used as nextKey: pages 1 to 9 point to the next page, while page 10 gives 100,
                // which is not below 100, so paging stops there.
                val prev = if (page * 10 < 100) page + 1 else null
                LoadResult.Page(vos, next, prev)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    private suspend fun toItemVos(list: List<ProdVo2>): List<ProductSearchVo> {
        val productIds = list.map { it.productId }
        if (productIds.isNotEmpty()) {
            // 失敗時略過，不影響本頁結果
            runCatching { fetchBlock(productIds) }
        }

        return list.map { prod ->
            ProductSearchVo().apply {
                id = prod.productId
                isAdultProduct = prod.isNC17 == 1
                isTraceButtonVisible = prod.isCommonBu
                prodName = prod.name
                mainPrice = prod.price.toString()
                salePrice = prod.price.toString()
                originPrice = prod.originPrice.toString()
                deletePrice = prod.originPrice.toString()
                // Read from the maps filled in load for this same page, so each product finds its
                // entry.
                ratingValue = prices[prod.productId]
                reviewCount = ranks[prod.productId]
            }
        }.let { ETicketRepository.runCoroutineScope(6, it) }
    }
}
