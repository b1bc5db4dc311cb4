/*
 * Loads the member's traced products from MemberServiceClient page by page, keeping only id and
 * pCateId before ProductDisplayHelper fills in the display fields. Each load also reconciles the
 * shared traced count in ETicketRepository and then calls onLoaded. Keys are zero-based page
 * indexes sent as 1-based pageNo. Paging only moves forward and ends at the first empty page.
 */
package tw.com.quavazo.app24h.ui.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tw.com.quavazo.app24h.service.ETicketRepository
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.MemberProductsType
import tw.com.quavazo.shared24h.client.MemberServiceClient

class TraceHistoryPagingSource(
    private val memberService: MemberServiceClient,
    private val memberId: String?,
    private val onLoaded: HistoryTaskRunner,
) : PagingSource<Int, ProductSearchVo>() {

    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? {
        // A null refresh key makes refresh start again from key 0.
        return null
    }

    // 最近一次成功取到的 API totalProducts；讓取不到件數時仍能維持追蹤件數，不歸 0。
    private var knownTotal = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        return try {
            val page = params.key ?: 0
            val pageSize = params.loadSize

            // pageNo is 1-indexed
            val response = memberService.fetchTracedProducts(MemberProductsType.TRACE, page + 1, pageSize, memberId)

            // 只取 id 與 pcateId
            val products = (response?.rows ?: emptyList()).filterNotNull().map {
                ProductSearchVo(id = it.id.orEmpty(), pCateId = it.pCateId ?: "")
            }

            // 件數解析優先序：
            //   1) API totalProducts（>0）；
            //   2) 否則使用目前的追蹤件數（>0）；
            //   3) 兩者都沒有 → 維持上次成功取得的值，不歸 0。
            val totalProducts = response?.totalProducts
            val inMemoryCount = ETicketRepository.trackedRowNum.value
            // For example, a null totalProducts with trackedRowNum 4 gives 4, and both being 0
            // with knownTotal 7 gives 7.
            val total = when {
                totalProducts != null && totalProducts > 0 -> totalProducts
                inMemoryCount > 0                  -> inMemoryCount
                else                               -> knownTotal.takeIf { it > 0 } ?: 0
            }
            // knownTotal is only overwritten by a positive API value, so a failed or empty count
            // never erases it.
            if (totalProducts != null && totalProducts > 0) knownTotal = totalProducts
            // 與目前的追蹤件數不同時才更新
            if (ETicketRepository.trackedRowNum.value != total) {
                // The shared count is written only when it differs from the resolved total.
                ETicketRepository._trackedRowNum.value = total
            }
            // Called after the count is reconciled, on empty pages too, and before the display
            // fill.
            onLoaded.invoke()

            // An empty page skips the product-data fill.
            val pagePatched: List<ProductSearchVo> = if (products.isEmpty()) {
                emptyList()
            } else {
                // originPrice is blanked on every displayed item.
                ProductDisplayHelper.buildDisplayProductVos(products).onEach { it.originPrice = "" }
            }

            LoadResult.Page(
                data = pagePatched,
                prevKey = null,
                nextKey = if (pagePatched.isNotEmpty()) page + 1 else null,
            )
        } catch (e: Exception) {
            e.stackTraceToString()
            LoadResult.Error(e)
        }
    }
}
