/*
 * Pages the member's bought products from the member service and turns the returned rows into
 * display product objects with the original price blanked. Each load calls the HistoryTaskRunner
 * passed as onLoaded, and any exception becomes LoadResult.Error.
 */
package tw.com.quavazo.app24h.ui.history

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import tw.com.quavazo.app24h.service.ProductDisplayHelper
import tw.com.quavazo.app24h.ui.common.ProductSearchVo
import tw.com.quavazo.shared24h.client.MemberProductsType
import tw.com.quavazo.shared24h.client.MemberServiceClient

class PurchasedProductPagingSource (private val memberServiceClient: MemberServiceClient, private val memberId: String?, private val onLoaded : HistoryTaskRunner)
    : PagingSource<Int, ProductSearchVo>() {

    /**
     * Returning null makes a refresh start again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductSearchVo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductSearchVo> {
        return try {
            val currentKey = params.key ?: 0
            // Server pages count from 1. A null key fetches page 1 and returns next key 1, and key
            // 1 then fetches page 2. This lines up only because initial and later loads both use
            // 20 items.
            val nextKey = currentKey + 1

            Log.d(PurchasedProductPagingSource::class.simpleName, "load=> ${params.loadSize} x ${params.key} = $nextKey")

            val webResult = memberServiceClient.fetchTracedProducts(MemberProductsType.BOUGHT, nextKey, params.loadSize, memberId)
            Log.d(PurchasedProductPagingSource::class.simpleName, webResult.toString())
            val products = (webResult?.rows ?: emptyList()).filterNotNull().map { item ->
                ProductSearchVo(item.id.orEmpty(), pCateId = item.pCateId ?: "")
            }

            onLoaded()

            val productVos = mutableListOf<ProductSearchVo>()
            // An empty page ends paging, because nextKey becomes null below.
            if(products.isNotEmpty()) {
                productVos.addAll(ProductDisplayHelper.buildDisplayProductVos(products))
                productVos.forEach { it.originPrice = "" }
            }

            LoadResult.Page(
                data = productVos,
                prevKey = null,
                nextKey = if (productVos.isNotEmpty()) nextKey else null
            )

        } catch (e: Exception) {
            Log.e(PurchasedProductPagingSource::class.simpleName, e.stackTraceToString())
            LoadResult.Error(e)
        }
    }
}
